/*
 * Translates between Android layout resources and this app's data binding classes for the Data
 * Binding library. A getDataBinder call maps an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small internal id and reads the root view's tag. It then passes both to one of two switch
 * methods, chosen by (internalId - 1) / 50, which match the tag and construct the binding.
 * getLayoutId works the other way, from a tag string through InnerLayoutIdLookup to an R.layout
 * id, and convertBrIdToString names binding variable ids through InnerBrLookup. All three tables
 * are static, filled once in static initializers and afterwards only read by the methods here.
 */
package com.telnoria.mpos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.databinding.ActivityPushnotificationBindingImpl;
import com.telnoria.mpos.databinding.ActivitySplashScreenBindingImpl;
import com.telnoria.mpos.databinding.AllowedDiscountHolderLayoutBindingImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillActivityBindingImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillCartitemsBindingImpl;
import com.telnoria.mpos.databinding.CancelReasonDetailBindingImpl;
import com.telnoria.mpos.databinding.CarddetailUserinputFragmentBindingImpl;
import com.telnoria.mpos.databinding.CartItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBindingImpl;
import com.telnoria.mpos.databinding.CartModiferItemBindingImpl;
import com.telnoria.mpos.databinding.CashDetailDialogBindingImpl;
import com.telnoria.mpos.databinding.CashImgesLayoutBindingImpl;
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBindingImpl;
import com.telnoria.mpos.databinding.DiscountTypeHolderBindingImpl;
import com.telnoria.mpos.databinding.Group1LayoutBindingImpl;
import com.telnoria.mpos.databinding.Group2LayoutBindingImpl;
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBindingImpl;
import com.telnoria.mpos.databinding.KeypadLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandActivityHomeScreenBindingImpl;
import com.telnoria.mpos.databinding.LandscapeAppsettingActivityBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCardKeypadFragmentBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemActivityBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemsLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCombodetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailActivityBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuCartFragmentBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuFragmentLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeModifieritemdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.MenuItemSelectionLayoutBindingImpl;
import com.telnoria.mpos.databinding.MenuLayoutBindingImpl;
import com.telnoria.mpos.databinding.PaymentActivityBindingImpl;
import com.telnoria.mpos.databinding.PaymentDetailBindingImpl;
import com.telnoria.mpos.databinding.PaymentKeypadLayoutBindingImpl;
import com.telnoria.mpos.databinding.PaymentLayoutBindingImpl;
import com.telnoria.mpos.databinding.PushnotificationViewBindingImpl;
import com.telnoria.mpos.databinding.RecycleviewLoadingBindingImpl;
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportMonthLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportWeekLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesTotalLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.SubheaderLayoutBindingImpl;
import com.telnoria.mpos.databinding.SubitemLayoutBindingImpl;
import com.telnoria.mpos.databinding.TableDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.TableImageLayoutBindingImpl;
import com.telnoria.mpos.databinding.VoidItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.VoidReasonLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and root-view tags to this app's binding classes. Two numbering schemes
 * meet here. One is the R.layout ids, which are not contiguous. The other is the dense internal
 * ids 1 to 57 declared below, which let the inflate path switch on small constants and split that
 * switch across two methods. Only the default layout directory ships, so each layout has one
 * binding class, and the root view's tag "layout/<name>_0" confirms it. The binding classes
 * written for the land-xhdpi and w1280dp directories stay in the build but are not mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any result above 0 as a registered layout, so an id of 0 here would
   * make this layout look unregistered, and its binding would never be built.
   */
  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATION = 1;

  /**
   * The ids run without gaps from 1 to 57, in the same order as the puts in the static block. Each
   * one selects exactly one case across the two switch methods, and the constants are used only as
   * case labels and lookup values.
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 2;

  private static final int LAYOUT_ALLOWEDDISCOUNTHOLDERLAYOUT = 3;

  private static final int LAYOUT_CANCELDUPLICATEBILLACTIVITY = 4;

  private static final int LAYOUT_CANCELDUPLICATEBILLCARTITEMS = 5;

  private static final int LAYOUT_CANCELREASONDETAIL = 6;

  private static final int LAYOUT_CARDDETAILUSERINPUTFRAGMENT = 7;

  private static final int LAYOUT_CARTITEMLAYOUT = 8;

  private static final int LAYOUT_CARTITEMWITHDISCOUNTLAYOUT = 9;

  private static final int LAYOUT_CARTMODIFERITEM = 10;

  private static final int LAYOUT_CASHDETAILDIALOG = 11;

  private static final int LAYOUT_CASHIMGESLAYOUT = 12;

  private static final int LAYOUT_DENOMIATIONAMOUNTLAYOUT = 13;

  private static final int LAYOUT_DISCOUNTTYPEHOLDER = 14;

  private static final int LAYOUT_GROUP1LAYOUT = 15;

  private static final int LAYOUT_GROUP2LAYOUT = 16;

  private static final int LAYOUT_HOLDBILLDETAILSLAYOUT = 17;

  private static final int LAYOUT_KEYPADLAYOUT = 18;

  private static final int LAYOUT_LANDACTIVITYHOMESCREEN = 19;

  private static final int LAYOUT_LANDSCAPEAPPSETTINGACTIVITY = 20;

  private static final int LAYOUT_LANDSCAPECARDKEYPADFRAGMENT = 21;

  private static final int LAYOUT_LANDSCAPECARTCOMBOITEMLAYOUT = 22;

  private static final int LAYOUT_LANDSCAPECOMBOITEMACTIVITY = 23;

  private static final int LAYOUT_LANDSCAPECOMBOITEMSLAYOUT = 24;

  private static final int LAYOUT_LANDSCAPECOMBOSUBHEADERLAYOUT = 25;

  private static final int LAYOUT_LANDSCAPECOMBOSUBITEMLAYOUT = 26;

  private static final int LAYOUT_LANDSCAPECOMBODETAILLAYOUT = 27;

  private static final int LAYOUT_LANDSCAPEITEMMODIFIERLAYOUT = 28;

  private static final int LAYOUT_LANDSCAPEITEMDETAILACTIVITY = 29;

  private static final int LAYOUT_LANDSCAPEITEMDETAILLAYOUT = 30;

  private static final int LAYOUT_LANDSCAPEMENUCARTFRAGMENT = 31;

  private static final int LAYOUT_LANDSCAPEMENUFRAGMENTLAYOUT = 32;

  private static final int LAYOUT_LANDSCAPEMENUPROCESSLAYOUT = 33;

  private static final int LAYOUT_LANDSCAPEMENUPROCESSTWOLAYOUT = 34;

  private static final int LAYOUT_LANDSCAPEMODIFIERITEMDETAILLAYOUT = 35;

  private static final int LAYOUT_MENUITEMSELECTIONLAYOUT = 36;

  private static final int LAYOUT_MENULAYOUT = 37;

  private static final int LAYOUT_PAYMENTACTIVITY = 38;

  private static final int LAYOUT_PAYMENTDETAIL = 39;

  private static final int LAYOUT_PAYMENTKEYPADLAYOUT = 40;

  private static final int LAYOUT_PAYMENTLAYOUT = 41;

  private static final int LAYOUT_PUSHNOTIFICATIONVIEW = 42;

  private static final int LAYOUT_RECYCLEVIEWLOADING = 43;

  private static final int LAYOUT_SALESITEMDETAILLAYOUT = 44;

  private static final int LAYOUT_SALESREPORTDATEWISELAYOUT = 45;

  private static final int LAYOUT_SALESREPORTMONTHLAYOUT = 46;

  private static final int LAYOUT_SALESREPORTWEEKLAYOUT = 47;

  private static final int LAYOUT_SALESTOTALLAYOUT = 48;

  private static final int LAYOUT_SALESDETAILREPORTLAYOUT = 49;

  /**
   * 50 is the last id the first switch method covers: (50 - 1) / 50 = 0, so getDataBinder sends it
   * to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SALESPAYMENTDETAILLAYOUT = 50;

  /**
   * 51 is the first id for the second method: (51 - 1) / 50 = 1. A layout that moves across this
   * boundary must also have its case moved between the two switch methods. Otherwise the call
   * reaches a method with no case for it and gets null.
   */
  private static final int LAYOUT_SHIFTREPORTSDETAILLAYOUT = 51;

  private static final int LAYOUT_SUBHEADERLAYOUT = 52;

  private static final int LAYOUT_SUBITEMLAYOUT = 53;

  private static final int LAYOUT_TABLEDETAILLAYOUT = 54;

  private static final int LAYOUT_TABLEIMAGELAYOUT = 55;

  private static final int LAYOUT_VOIDITEMLAYOUT = 56;

  /**
   * 57 is the highest id. Ids up to 100 would still divide to 1 and go to
   * internalGetViewDataBinding1. Id 101 would give (101 - 1) / 50 = 2, which getDataBinder's
   * switch has no case for, so such a layout would bind to null.
   */
  private static final int LAYOUT_VOIDREASONLAYOUT = 57;

  /**
   * Keyed by R.layout id and valued by internal id. The initial capacity of 57 equals the number
   * of puts below, so the backing arrays need not grow while the static block runs. Lookups are
   * binary searches over the sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each layout appears once here, and each internal id must appear on exactly one line. If two
    // R.layout ids mapped to the same one, the second layout's tags would reach the first layout's
    // case and be rejected there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.activity_pushnotification, LAYOUT_ACTIVITYPUSHNOTIFICATION);
    // The order of these puts does not change lookup results, because SparseIntArray keeps its
    // keys sorted however they arrive. A second put with the same R.layout id would overwrite the
    // first one rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.allowed_discount_holder_layout, LAYOUT_ALLOWEDDISCOUNTHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cancel_duplicate_bill_activity, LAYOUT_CANCELDUPLICATEBILLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cancel_duplicate_bill_cartitems, LAYOUT_CANCELDUPLICATEBILLCARTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cancel_reason_detail, LAYOUT_CANCELREASONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.carddetail_userinput_fragment, LAYOUT_CARDDETAILUSERINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cart_item_layout, LAYOUT_CARTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cart_item_with_discount_layout, LAYOUT_CARTITEMWITHDISCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cart_modifer_item, LAYOUT_CARTMODIFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cash_detail_dialog, LAYOUT_CASHDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.cash_imges_layout, LAYOUT_CASHIMGESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.denomiation_amount_layout, LAYOUT_DENOMIATIONAMOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.discount_type_holder, LAYOUT_DISCOUNTTYPEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.group1_layout, LAYOUT_GROUP1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.group2_layout, LAYOUT_GROUP2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.holdbilldetails_layout, LAYOUT_HOLDBILLDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.keypad_layout, LAYOUT_KEYPADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.land_activity_home_screen, LAYOUT_LANDACTIVITYHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_appsetting_activity, LAYOUT_LANDSCAPEAPPSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_card_keypad_fragment, LAYOUT_LANDSCAPECARDKEYPADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_cart_combo_item_layout, LAYOUT_LANDSCAPECARTCOMBOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_combo_item_activity, LAYOUT_LANDSCAPECOMBOITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_combo_items_layout, LAYOUT_LANDSCAPECOMBOITEMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_combo_sub_header_layout, LAYOUT_LANDSCAPECOMBOSUBHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_combo_sub_item_layout, LAYOUT_LANDSCAPECOMBOSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_combodetail_layout, LAYOUT_LANDSCAPECOMBODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_item_modifier_layout, LAYOUT_LANDSCAPEITEMMODIFIERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_itemdetail_activity, LAYOUT_LANDSCAPEITEMDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_itemdetail_layout, LAYOUT_LANDSCAPEITEMDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_menu_cart_fragment, LAYOUT_LANDSCAPEMENUCARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_menu_fragment_layout, LAYOUT_LANDSCAPEMENUFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_menu_process_layout, LAYOUT_LANDSCAPEMENUPROCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_menu_process_two_layout, LAYOUT_LANDSCAPEMENUPROCESSTWOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.landscape_modifieritemdetail_layout, LAYOUT_LANDSCAPEMODIFIERITEMDETAILLAYOUT);
    // For example, R.layout.menu_layout looks up 37, and (37 - 1) / 50 = 0, so the first switch
    // method handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.menu_item_selection_layout, LAYOUT_MENUITEMSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.menu_layout, LAYOUT_MENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.payment_activity, LAYOUT_PAYMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.payment_detail, LAYOUT_PAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.payment_keypad_layout, LAYOUT_PAYMENTKEYPADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.payment_layout, LAYOUT_PAYMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.pushnotification_view, LAYOUT_PUSHNOTIFICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.recycleview_loading, LAYOUT_RECYCLEVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.sales_item_detail_layout, LAYOUT_SALESITEMDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.sales_report_datewise_layout, LAYOUT_SALESREPORTDATEWISELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.sales_report_month_layout, LAYOUT_SALESREPORTMONTHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.sales_report_week_layout, LAYOUT_SALESREPORTWEEKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.sales_total_layout, LAYOUT_SALESTOTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.salesdetail_report_layout, LAYOUT_SALESDETAILREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.salespaymentdetail_layout, LAYOUT_SALESPAYMENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.shift_reports_detail_layout, LAYOUT_SHIFTREPORTSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.subheader_layout, LAYOUT_SUBHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.subitem_layout, LAYOUT_SUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.table_detail_layout, LAYOUT_TABLEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.table_image_layout, LAYOUT_TABLEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.void_item_layout, LAYOUT_VOIDITEMLAYOUT);
    // After this line the map holds 57 entries, one for each internal id from 1 to 57. A layout
    // with a case in a switch method but no put here still gets null from getDataBinder, because
    // its lookup returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.void_reason_layout, LAYOUT_VOIDREASONLAYOUT);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder only calls it with an id in that range and a
   * non-null tag. For such an id the result is never null. Either the tag equals the layout's
   * tag string and a new binding is built over the given view, or an
   * IllegalArgumentException names the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // equals is called on the literal, so a tag that is not a String fails the check and ends in
    // the exception rather than a ClassCastException.
    switch(internalId) {
      // Every case has the same shape: compare the tag with one fixed string, build that layout's
      // binding on a match, otherwise throw. No case falls through, because each branch ends in a
      // return or a throw.
      case  LAYOUT_ACTIVITYPUSHNOTIFICATION: {
        // Tags have the form "<resource directory>/<layout name>_0". Only the default directory
        // ships, so only this one tag is accepted.
        if ("layout/activity_pushnotification_0".equals(tag)) {
          // The binding is built over the view the caller passed in, using the caller's component.
          // A new object is created on every call, and this method keeps no reference to it.
          return new ActivityPushnotificationBindingImpl(component, view);
        }
        // The message is built by string concatenation, so a non-String tag appears through its
        // toString. This helps tell a tag of the wrong type from a String with the wrong text.
        throw new IllegalArgumentException("The tag for activity_pushnotification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLOWEDDISCOUNTHOLDERLAYOUT: {
        if ("layout/allowed_discount_holder_layout_0".equals(tag)) {
          return new AllowedDiscountHolderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for allowed_discount_holder_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELDUPLICATEBILLACTIVITY: {
        if ("layout/cancel_duplicate_bill_activity_0".equals(tag)) {
          return new CancelDuplicateBillActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_duplicate_bill_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELDUPLICATEBILLCARTITEMS: {
        if ("layout/cancel_duplicate_bill_cartitems_0".equals(tag)) {
          return new CancelDuplicateBillCartitemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_duplicate_bill_cartitems is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELREASONDETAIL: {
        if ("layout/cancel_reason_detail_0".equals(tag)) {
          return new CancelReasonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_reason_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDDETAILUSERINPUTFRAGMENT: {
        if ("layout/carddetail_userinput_fragment_0".equals(tag)) {
          return new CarddetailUserinputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carddetail_userinput_fragment is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.cart_item_layout looks up internal id 8, and (8 - 1) / 50 = 0
      // routes it here. A root tagged "layout/cart_item_layout_0" yields a
      // CartItemLayoutBindingImpl. The same id with a root tagged "layout/menu_layout_0" throws
      // instead of building the menu binding.
      case  LAYOUT_CARTITEMLAYOUT: {
        if ("layout/cart_item_layout_0".equals(tag)) {
          return new CartItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTITEMWITHDISCOUNTLAYOUT: {
        if ("layout/cart_item_with_discount_layout_0".equals(tag)) {
          return new CartItemWithDiscountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item_with_discount_layout is invalid. Received: " + tag);
      }
      // The tag text must match the layout name exactly as it stands, "cart_modifer_item", and
      // must match the key in InnerLayoutIdLookup. Changing one spelling without the other breaks
      // either binding or getLayoutId for this layout.
      case  LAYOUT_CARTMODIFERITEM: {
        if ("layout/cart_modifer_item_0".equals(tag)) {
          return new CartModiferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_modifer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CASHDETAILDIALOG: {
        if ("layout/cash_detail_dialog_0".equals(tag)) {
          return new CashDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CASHIMGESLAYOUT: {
        if ("layout/cash_imges_layout_0".equals(tag)) {
          return new CashImgesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_imges_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DENOMIATIONAMOUNTLAYOUT: {
        if ("layout/denomiation_amount_layout_0".equals(tag)) {
          return new DenomiationAmountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for denomiation_amount_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTTYPEHOLDER: {
        if ("layout/discount_type_holder_0".equals(tag)) {
          return new DiscountTypeHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_type_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUP1LAYOUT: {
        if ("layout/group1_layout_0".equals(tag)) {
          return new Group1LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group1_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUP2LAYOUT: {
        if ("layout/group2_layout_0".equals(tag)) {
          return new Group2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDBILLDETAILSLAYOUT: {
        if ("layout/holdbilldetails_layout_0".equals(tag)) {
          return new HoldbilldetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holdbilldetails_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYPADLAYOUT: {
        if ("layout/keypad_layout_0".equals(tag)) {
          return new KeypadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keypad_layout is invalid. Received: " + tag);
      }
      // This layout's name starts with "land_" rather than "landscape_". The tag follows the name,
      // so only "layout/land_activity_home_screen_0" matches.
      case  LAYOUT_LANDACTIVITYHOMESCREEN: {
        if ("layout/land_activity_home_screen_0".equals(tag)) {
          return new LandActivityHomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for land_activity_home_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEAPPSETTINGACTIVITY: {
        if ("layout/landscape_appsetting_activity_0".equals(tag)) {
          return new LandscapeAppsettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_appsetting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECARDKEYPADFRAGMENT: {
        if ("layout/landscape_card_keypad_fragment_0".equals(tag)) {
          return new LandscapeCardKeypadFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_card_keypad_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECARTCOMBOITEMLAYOUT: {
        if ("layout/landscape_cart_combo_item_layout_0".equals(tag)) {
          return new LandscapeCartComboItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_cart_combo_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOITEMACTIVITY: {
        if ("layout/landscape_combo_item_activity_0".equals(tag)) {
          return new LandscapeComboItemActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_item_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOITEMSLAYOUT: {
        if ("layout/landscape_combo_items_layout_0".equals(tag)) {
          return new LandscapeComboItemsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_items_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOSUBHEADERLAYOUT: {
        if ("layout/landscape_combo_sub_header_layout_0".equals(tag)) {
          return new LandscapeComboSubHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_sub_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOSUBITEMLAYOUT: {
        if ("layout/landscape_combo_sub_item_layout_0".equals(tag)) {
          return new LandscapeComboSubItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBODETAILLAYOUT: {
        if ("layout/landscape_combodetail_layout_0".equals(tag)) {
          return new LandscapeCombodetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combodetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEITEMMODIFIERLAYOUT: {
        if ("layout/landscape_item_modifier_layout_0".equals(tag)) {
          return new LandscapeItemModifierLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_item_modifier_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEITEMDETAILACTIVITY: {
        if ("layout/landscape_itemdetail_activity_0".equals(tag)) {
          return new LandscapeItemdetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_itemdetail_activity is invalid. Received: " + tag);
      }
      // landscape_itemdetail_activity and landscape_itemdetail_layout differ only at the end of
      // their tags. equals compares the whole string, so a root of one never passes the other's
      // check.
      case  LAYOUT_LANDSCAPEITEMDETAILLAYOUT: {
        if ("layout/landscape_itemdetail_layout_0".equals(tag)) {
          return new LandscapeItemdetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_itemdetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUCARTFRAGMENT: {
        if ("layout/landscape_menu_cart_fragment_0".equals(tag)) {
          return new LandscapeMenuCartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_cart_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUFRAGMENTLAYOUT: {
        if ("layout/landscape_menu_fragment_layout_0".equals(tag)) {
          return new LandscapeMenuFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUPROCESSLAYOUT: {
        if ("layout/landscape_menu_process_layout_0".equals(tag)) {
          return new LandscapeMenuProcessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_process_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUPROCESSTWOLAYOUT: {
        if ("layout/landscape_menu_process_two_layout_0".equals(tag)) {
          return new LandscapeMenuProcessTwoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_process_two_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMODIFIERITEMDETAILLAYOUT: {
        if ("layout/landscape_modifieritemdetail_layout_0".equals(tag)) {
          return new LandscapeModifieritemdetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_modifieritemdetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMSELECTIONLAYOUT: {
        if ("layout/menu_item_selection_layout_0".equals(tag)) {
          return new MenuItemSelectionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_selection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MENULAYOUT: {
        if ("layout/menu_layout_0".equals(tag)) {
          return new MenuLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTACTIVITY: {
        if ("layout/payment_activity_0".equals(tag)) {
          return new PaymentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTDETAIL: {
        if ("layout/payment_detail_0".equals(tag)) {
          return new PaymentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTKEYPADLAYOUT: {
        if ("layout/payment_keypad_layout_0".equals(tag)) {
          return new PaymentKeypadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_keypad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTLAYOUT: {
        if ("layout/payment_layout_0".equals(tag)) {
          return new PaymentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHNOTIFICATIONVIEW: {
        if ("layout/pushnotification_view_0".equals(tag)) {
          return new PushnotificationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pushnotification_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLEVIEWLOADING: {
        if ("layout/recycleview_loading_0".equals(tag)) {
          return new RecycleviewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESITEMDETAILLAYOUT: {
        if ("layout/sales_item_detail_layout_0".equals(tag)) {
          return new SalesItemDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_item_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTDATEWISELAYOUT: {
        if ("layout/sales_report_datewise_layout_0".equals(tag)) {
          return new SalesReportDatewiseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_datewise_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTMONTHLAYOUT: {
        if ("layout/sales_report_month_layout_0".equals(tag)) {
          return new SalesReportMonthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_month_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTWEEKLAYOUT: {
        if ("layout/sales_report_week_layout_0".equals(tag)) {
          return new SalesReportWeekLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_week_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESTOTALLAYOUT: {
        if ("layout/sales_total_layout_0".equals(tag)) {
          return new SalesTotalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_total_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESDETAILREPORTLAYOUT: {
        if ("layout/salesdetail_report_layout_0".equals(tag)) {
          return new SalesdetailReportLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for salesdetail_report_layout is invalid. Received: " + tag);
      }
      // Internal id 50 is the last case in this method. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_SALESPAYMENTDETAILLAYOUT: {
        if ("layout/salespaymentdetail_layout_0".equals(tag)) {
          return new SalespaymentdetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for salespaymentdetail_layout is invalid. Received: " + tag);
      }
    }
    // Only an internal id outside 1 to 50 reaches this return. getDataBinder never passes such an
    // id, because it divides by 50 before choosing the method.
    return null;
  }

  /**
   * Covers internal ids 51 to 57 under the same contract as internalGetViewDataBinding0. Given a
   * non-null tag, it either returns a new binding for a matching tag or throws
   * IllegalArgumentException naming the layout and the received tag. The literal-first equals
   * again turns a non-String tag into that exception.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: internal id 51 gives (51 - 1) / 50 = 1, so getDataBinder calls this method, and the
      // root must be tagged "layout/shift_reports_detail_layout_0".
      case  LAYOUT_SHIFTREPORTSDETAILLAYOUT: {
        if ("layout/shift_reports_detail_layout_0".equals(tag)) {
          return new ShiftReportsDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shift_reports_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBHEADERLAYOUT: {
        if ("layout/subheader_layout_0".equals(tag)) {
          return new SubheaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subheader_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBITEMLAYOUT: {
        if ("layout/subitem_layout_0".equals(tag)) {
          return new SubitemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subitem_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLEDETAILLAYOUT: {
        if ("layout/table_detail_layout_0".equals(tag)) {
          return new TableDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for table_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLEIMAGELAYOUT: {
        if ("layout/table_image_layout_0".equals(tag)) {
          return new TableImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for table_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VOIDITEMLAYOUT: {
        if ("layout/void_item_layout_0".equals(tag)) {
          return new VoidItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for void_item_layout is invalid. Received: " + tag);
      }
      // Id 57 is the highest in use. A layout added after it needs a case here as well as entries
      // in both lookup tables.
      case  LAYOUT_VOIDREASONLAYOUT: {
        if ("layout/void_reason_layout_0".equals(tag)) {
          return new VoidReasonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for void_reason_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 51 to 57. Because of getDataBinder's routing, ids 1
    // to 50 never arrive here.
    return null;
  }

  /**
   * Single-root entry point: turns a layout resource id plus its inflated root view into a
   * binding. It returns null when the id is not registered here. It throws when the id is
   * registered but the root has no tag (RuntimeException) or has a tag other than the layout's
   * (IllegalArgumentException).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an R.layout id with no put in the static block, get returns its default of 0.
    // Unregistered layouts therefore fail the internalId > 0 test.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unregistered layouts skip both the tag read and the tag check, so their root view may carry
    // any tag, or none, and the method returns null.
    if(internalId > 0) {
      // getTag reads the view's plain tag. A null view throws NullPointerException here, but only
      // once the layout is known to be registered.
      Object tag = view.getTag();
      // For a registered layout a missing tag is an error rather than a null result, since without
      // the tag the root cannot be confirmed.
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException. Code that catches
        // only IllegalArgumentException therefore sees a wrong tag but not a missing one.
        throw new RuntimeException("view must have a tag");
      }
      // Chooses the switch method: ids 1 to 50 give 0 and ids 51 to 57 give 1. For example, 50
      // gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 57 gives 56 / 50 = 1. Integer division
      // truncates, so the minus one is what keeps 50 in the first group.
      int mod = (internalId-1) / 50;
      // With internal ids capped at 57, mod is only ever 0 or 1, so the switch has no default. Any
      // other value would fall through to the null at the end.
      switch(mod) {
        case 0: {
          // For an id from 1 to 50, this call returns a binding or throws, so this path never
          // yields null.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // The same holds for ids 51 to 57: the call returns a binding or throws.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached only when layoutId was not found in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant, used when a layout inflates to several root views. It returns null in
   * every case that does not throw: a null or empty array, an unregistered layout, or a registered
   * layout whose first root has a tag. The only effect beyond that is the RuntimeException for a
   * registered layout whose first root has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before the lookup, so a null or empty array gives null without any tag
    // check, even for a registered layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root view's tag is read, and views after index 0 are not touched. A null
      // element at index 0 throws NullPointerException.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Uses the same message as the single-root path, so a missing tag reads the same from both
        // entry points.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is a merge layout, so there is nothing to bind for multiple root views.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, returning 0 for null or unknown tags. For
   * example, "layout/void_reason_layout_0" gives R.layout.void_reason_layout.
   * "layout/void_reason_layout_1" gives 0, because the key must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before InnerLayoutIdLookup is touched means a null tag does not load that
    // holder class or run its 57 puts.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/menu_layout_0" gives R.layout.menu_layout. tmpVal is unboxed only
    // after the null check, so an unknown tag cannot cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the same not-found value INTERNAL_LAYOUT_ID_LOOKUP gives, so both directions of the
    // layout mapping use 0 for "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. Ids 0 to 30 resolve; for example, 9 gives "cart" and 0 gives
   * "_all". For 31, -1 or any other id, SparseArray.get returns null, and that null is passed back
   * as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. Later calls only read the
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers for the Data Binding library to consult alongside this one. Here that is
   * just the mapper from the library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for its one element, so a caller that changes the
    // list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters mapper is created on each call, and this class holds no
    // shared copy.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable id to variable name and is read only by convertBrIdToString. As a nested
   * static class, it is loaded and filled on first access to sKeys, not when DataBinderMapperImpl
   * itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 31 entries, with keys 0 to 30 and no gaps. The capacity of 32 fits all of them without
     * regrowing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Key 0 holds the "_all" name, apart from the named variables that start at key 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "reason");
      sKeys.put(3, "salesReport");
      sKeys.put(4, "modifier");
      sKeys.put(5, "discount");
      sKeys.put(6, "cashImageDetail");
      sKeys.put(7, "entrySum");
      sKeys.put(8, "cartItem");
      sKeys.put(9, "cart");
      sKeys.put(10, "kot");
      sKeys.put(11, "total");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "payment");
      sKeys.put(14, "comboItem");
      sKeys.put(15, "pushNotification");
      sKeys.put(16, "qtyText");
      sKeys.put(17, "allowedDiscount");
      sKeys.put(18, "denominationDetail");
      sKeys.put(19, "selectedItem");
      sKeys.put(20, "cartComboItemDetail");
      sKeys.put(21, "salesMaster");
      sKeys.put(22, "menu");
      sKeys.put(23, "group2");
      sKeys.put(24, "group1");
      sKeys.put(25, "subheader");
      sKeys.put(26, "qty");
      sKeys.put(27, "shopname");
      sKeys.put(28, "subitem");
      sKeys.put(29, "msgTime");
      // 30 is the highest key, so any id above it has no name here.
      sKeys.put(30, "username");
    }
  }

  /**
   * Root-view tag to R.layout id, used only by getLayoutId. It holds 57 tags, one per layout.
   * HashMap(152) rounds its table up to 256 buckets with a resize threshold of 192, so filling it
   * never resizes. Every tag here must match, character for character, a tag tested in
   * internalGetViewDataBinding0 or internalGetViewDataBinding1. Otherwise getLayoutId would
   * resolve a tag whose binding then throws, or a bindable tag would resolve to 0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The static block below fills the map, and getLayoutId reads it with get. Entries are
     * therefore found by the tag's String hash and exact String equality.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(152);

    static {
      // Keys and values are unique.
      sKeys.put("layout/activity_pushnotification_0", com.telnoria.mpos.R.layout.activity_pushnotification);
      // Each key is "layout/" plus the layout name plus "_0", the same text the switch methods
      // test for that layout. Each value is that layout's R.layout id, the same id
      // INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_splash_screen_0", com.telnoria.mpos.R.layout.activity_splash_screen);
      sKeys.put("layout/allowed_discount_holder_layout_0", com.telnoria.mpos.R.layout.allowed_discount_holder_layout);
      sKeys.put("layout/cancel_duplicate_bill_activity_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_activity);
      sKeys.put("layout/cancel_duplicate_bill_cartitems_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_cartitems);
      sKeys.put("layout/cancel_reason_detail_0", com.telnoria.mpos.R.layout.cancel_reason_detail);
      sKeys.put("layout/carddetail_userinput_fragment_0", com.telnoria.mpos.R.layout.carddetail_userinput_fragment);
      sKeys.put("layout/cart_item_layout_0", com.telnoria.mpos.R.layout.cart_item_layout);
      sKeys.put("layout/cart_item_with_discount_layout_0", com.telnoria.mpos.R.layout.cart_item_with_discount_layout);
      // The key keeps the layout name exactly as it stands, "cart_modifer_item", matching the
      // string tested in internalGetViewDataBinding0.
      sKeys.put("layout/cart_modifer_item_0", com.telnoria.mpos.R.layout.cart_modifer_item);
      sKeys.put("layout/cash_detail_dialog_0", com.telnoria.mpos.R.layout.cash_detail_dialog);
      sKeys.put("layout/cash_imges_layout_0", com.telnoria.mpos.R.layout.cash_imges_layout);
      sKeys.put("layout/denomiation_amount_layout_0", com.telnoria.mpos.R.layout.denomiation_amount_layout);
      sKeys.put("layout/discount_type_holder_0", com.telnoria.mpos.R.layout.discount_type_holder);
      sKeys.put("layout/group1_layout_0", com.telnoria.mpos.R.layout.group1_layout);
      sKeys.put("layout/group2_layout_0", com.telnoria.mpos.R.layout.group2_layout);
      sKeys.put("layout/holdbilldetails_layout_0", com.telnoria.mpos.R.layout.holdbilldetails_layout);
      sKeys.put("layout/keypad_layout_0", com.telnoria.mpos.R.layout.keypad_layout);
      // Example round trip: getLayoutId("layout/land_activity_home_screen_0") returns
      // R.layout.land_activity_home_screen. Passing that id to getDataBinder gives internal id 19,
      // which reaches the LandActivityHomeScreenBindingImpl case.
      sKeys.put("layout/land_activity_home_screen_0", com.telnoria.mpos.R.layout.land_activity_home_screen);
      sKeys.put("layout/landscape_appsetting_activity_0", com.telnoria.mpos.R.layout.landscape_appsetting_activity);
      sKeys.put("layout/landscape_card_keypad_fragment_0", com.telnoria.mpos.R.layout.landscape_card_keypad_fragment);
      sKeys.put("layout/landscape_cart_combo_item_layout_0", com.telnoria.mpos.R.layout.landscape_cart_combo_item_layout);
      sKeys.put("layout/landscape_combo_item_activity_0", com.telnoria.mpos.R.layout.landscape_combo_item_activity);
      sKeys.put("layout/landscape_combo_items_layout_0", com.telnoria.mpos.R.layout.landscape_combo_items_layout);
      sKeys.put("layout/landscape_combo_sub_header_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_header_layout);
      sKeys.put("layout/landscape_combo_sub_item_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_item_layout);
      sKeys.put("layout/landscape_combodetail_layout_0", com.telnoria.mpos.R.layout.landscape_combodetail_layout);
      sKeys.put("layout/landscape_item_modifier_layout_0", com.telnoria.mpos.R.layout.landscape_item_modifier_layout);
      sKeys.put("layout/landscape_itemdetail_activity_0", com.telnoria.mpos.R.layout.landscape_itemdetail_activity);
      sKeys.put("layout/landscape_itemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_itemdetail_layout);
      sKeys.put("layout/landscape_menu_cart_fragment_0", com.telnoria.mpos.R.layout.landscape_menu_cart_fragment);
      sKeys.put("layout/landscape_menu_fragment_layout_0", com.telnoria.mpos.R.layout.landscape_menu_fragment_layout);
      sKeys.put("layout/landscape_menu_process_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_layout);
      sKeys.put("layout/landscape_menu_process_two_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_two_layout);
      sKeys.put("layout/landscape_modifieritemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_modifieritemdetail_layout);
      sKeys.put("layout/menu_item_selection_layout_0", com.telnoria.mpos.R.layout.menu_item_selection_layout);
      sKeys.put("layout/menu_layout_0", com.telnoria.mpos.R.layout.menu_layout);
      sKeys.put("layout/payment_activity_0", com.telnoria.mpos.R.layout.payment_activity);
      sKeys.put("layout/payment_detail_0", com.telnoria.mpos.R.layout.payment_detail);
      sKeys.put("layout/payment_keypad_layout_0", com.telnoria.mpos.R.layout.payment_keypad_layout);
      sKeys.put("layout/payment_layout_0", com.telnoria.mpos.R.layout.payment_layout);
      sKeys.put("layout/pushnotification_view_0", com.telnoria.mpos.R.layout.pushnotification_view);
      sKeys.put("layout/recycleview_loading_0", com.telnoria.mpos.R.layout.recycleview_loading);
      sKeys.put("layout/sales_item_detail_layout_0", com.telnoria.mpos.R.layout.sales_item_detail_layout);
      sKeys.put("layout/sales_report_datewise_layout_0", com.telnoria.mpos.R.layout.sales_report_datewise_layout);
      sKeys.put("layout/sales_report_month_layout_0", com.telnoria.mpos.R.layout.sales_report_month_layout);
      sKeys.put("layout/sales_report_week_layout_0", com.telnoria.mpos.R.layout.sales_report_week_layout);
      sKeys.put("layout/sales_total_layout_0", com.telnoria.mpos.R.layout.sales_total_layout);
      sKeys.put("layout/salesdetail_report_layout_0", com.telnoria.mpos.R.layout.salesdetail_report_layout);
      sKeys.put("layout/salespaymentdetail_layout_0", com.telnoria.mpos.R.layout.salespaymentdetail_layout);
      // The layouts with internal ids 51 to 57, from shift_reports_detail_layout onward, sit in
      // the same map as the rest. The split into two switch methods has no counterpart here.
      sKeys.put("layout/shift_reports_detail_layout_0", com.telnoria.mpos.R.layout.shift_reports_detail_layout);
      sKeys.put("layout/subheader_layout_0", com.telnoria.mpos.R.layout.subheader_layout);
      sKeys.put("layout/subitem_layout_0", com.telnoria.mpos.R.layout.subitem_layout);
      sKeys.put("layout/table_detail_layout_0", com.telnoria.mpos.R.layout.table_detail_layout);
      sKeys.put("layout/table_image_layout_0", com.telnoria.mpos.R.layout.table_image_layout);
      sKeys.put("layout/void_item_layout_0", com.telnoria.mpos.R.layout.void_item_layout);
      // Last of the 57 puts, giving the map one key for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      // A new layout needs a put both here and there.
      sKeys.put("layout/void_reason_layout_0", com.telnoria.mpos.R.layout.void_reason_layout);
    }
  }
}
