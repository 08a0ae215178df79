/*
 * Integer ids for data-binding variable and property names, numbered consecutively from 0 to 30.
 * Each name maps to exactly one id, and the constants hold no state. Code that refers to a binding
 * variable by id uses one of these constants, so two names must never share a value.
 */
package com.telnoria.mpos;

public class BR {
  /**
   * The id 0 is reserved for "all properties", so the named variables start at 1.
   */
  public static final int _all = 0;

  public static final int msg = 1;

  public static final int reason = 2;

  public static final int salesReport = 3;

  public static final int modifier = 4;

  public static final int discount = 5;

  public static final int cashImageDetail = 6;

  public static final int entrySum = 7;

  public static final int cartItem = 8;

  public static final int cart = 9;

  public static final int kot = 10;

  public static final int total = 11;

  public static final int isSelected = 12;

  public static final int payment = 13;

  public static final int comboItem = 14;

  public static final int pushNotification = 15;

  public static final int qtyText = 16;

  public static final int allowedDiscount = 17;

  public static final int denominationDetail = 18;

  public static final int selectedItem = 19;

  public static final int cartComboItemDetail = 20;

  public static final int salesMaster = 21;

  public static final int menu = 22;

  public static final int group2 = 23;

  public static final int group1 = 24;

  public static final int subheader = 25;

  public static final int qty = 26;

  public static final int shopname = 27;

  public static final int subitem = 28;

  public static final int msgTime = 29;

  public static final int username = 30;
}
