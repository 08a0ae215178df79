package com.telnoria.mpos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.databinding.ActivityPushnotificationBindingImpl;
import com.telnoria.mpos.databinding.ActivitySplashScreenBindingImpl;
import com.telnoria.mpos.databinding.ActivitySplashScreenBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.ActivitySplashScreenBindingW1280dpImpl;
import com.telnoria.mpos.databinding.AllowedDiscountHolderLayoutBindingImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillActivityBindingImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillActivityBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillActivityBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillCartitemsBindingImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillCartitemsBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CancelDuplicateBillCartitemsBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CancelReasonDetailBindingImpl;
import com.telnoria.mpos.databinding.CancelReasonDetailBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CancelReasonDetailBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CarddetailUserinputFragmentBindingImpl;
import com.telnoria.mpos.databinding.CarddetailUserinputFragmentBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CarddetailUserinputFragmentBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CartItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.CartItemLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CartItemLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBindingImpl;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CartModiferItemBindingImpl;
import com.telnoria.mpos.databinding.CartModiferItemBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CartModiferItemBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CashDetailDialogBindingImpl;
import com.telnoria.mpos.databinding.CashDetailDialogBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CashDetailDialogBindingW1280dpImpl;
import com.telnoria.mpos.databinding.CashImgesLayoutBindingImpl;
import com.telnoria.mpos.databinding.CashImgesLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.CashImgesLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBindingImpl;
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.DiscountTypeHolderBindingImpl;
import com.telnoria.mpos.databinding.Group1LayoutBindingImpl;
import com.telnoria.mpos.databinding.Group1LayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.Group1LayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.Group2LayoutBindingArImpl;
import com.telnoria.mpos.databinding.Group2LayoutBindingImpl;
import com.telnoria.mpos.databinding.Group2LayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.Group2LayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBindingImpl;
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.KeypadLayoutBindingImpl;
import com.telnoria.mpos.databinding.KeypadLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.KeypadLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandActivityHomeScreenBindingImpl;
import com.telnoria.mpos.databinding.LandActivityHomeScreenBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandActivityHomeScreenBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeAppsettingActivityBindingImpl;
import com.telnoria.mpos.databinding.LandscapeAppsettingActivityBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeAppsettingActivityBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeCardKeypadFragmentBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCardKeypadFragmentBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeCardKeypadFragmentBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemActivityBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemActivityBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemsLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemsLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeComboItemsLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeCombodetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeCombodetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeCombodetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailActivityBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailActivityBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailActivityBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeItemdetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeMenuCartFragmentBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuCartFragmentBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeMenuCartFragmentBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeMenuFragmentLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuFragmentLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeMenuFragmentLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.LandscapeModifieritemdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.LandscapeModifieritemdetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.LandscapeModifieritemdetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.MenuItemSelectionLayoutBindingImpl;
import com.telnoria.mpos.databinding.MenuLayoutBindingArW1280dpImpl;
import com.telnoria.mpos.databinding.MenuLayoutBindingImpl;
import com.telnoria.mpos.databinding.MenuLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.MenuLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.PaymentActivityBindingImpl;
import com.telnoria.mpos.databinding.PaymentActivityBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.PaymentActivityBindingW1280dpImpl;
import com.telnoria.mpos.databinding.PaymentDetailBindingImpl;
import com.telnoria.mpos.databinding.PaymentDetailBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.PaymentDetailBindingW1280dpImpl;
import com.telnoria.mpos.databinding.PaymentKeypadLayoutBindingImpl;
import com.telnoria.mpos.databinding.PaymentKeypadLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.PaymentKeypadLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.PaymentLayoutBindingImpl;
import com.telnoria.mpos.databinding.PaymentLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.PaymentLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.PushnotificationViewBindingImpl;
import com.telnoria.mpos.databinding.RecycleviewLoadingBindingImpl;
import com.telnoria.mpos.databinding.RecycleviewLoadingBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.RecycleviewLoadingBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesReportMonthLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportMonthLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesReportMonthLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesReportWeekLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesReportWeekLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesReportWeekLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesTotalLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesTotalLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesTotalLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBindingW1280dpImpl;
import com.telnoria.mpos.databinding.SubheaderLayoutBindingImpl;
import com.telnoria.mpos.databinding.SubitemLayoutBindingImpl;
import com.telnoria.mpos.databinding.TableDetailLayoutBindingImpl;
import com.telnoria.mpos.databinding.TableDetailLayoutBindingLandXhdpiImpl;
import com.telnoria.mpos.databinding.TableDetailLayoutBindingW1280dpImpl;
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
 * switch across two methods. A layout with several resource-directory variants (default,
 * land-xhdpi, w1280dp, ar, ar-w1280dp) has one R.layout id and one internal id but a separate
 * binding class per variant. The root view's tag picks among them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as "not a layout of this mapper". The ids must stay unique.
   * Their value also decides which dispatch method is searched, so a case must live in the method
   * its id's block of 50 points to.
   */
  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATION = 1;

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
   * 50 is the last id handled by internalGetViewDataBinding0; the split point comes from
   * (internalId - 1) / 50 in getDataBinder.
   */
  private static final int LAYOUT_SALESPAYMENTDETAILLAYOUT = 50;

  /**
   * 51 is the first id handled by internalGetViewDataBinding1. Renumbering this layout below 51
   * without moving its case into the first method would make getDataBinder return null for it.
   */
  private static final int LAYOUT_SHIFTREPORTSDETAILLAYOUT = 51;

  private static final int LAYOUT_SUBHEADERLAYOUT = 52;

  private static final int LAYOUT_SUBITEMLAYOUT = 53;

  private static final int LAYOUT_TABLEDETAILLAYOUT = 54;

  private static final int LAYOUT_TABLEIMAGELAYOUT = 55;

  private static final int LAYOUT_VOIDITEMLAYOUT = 56;

  /**
   * 57 is the highest id, and INTERNAL_LAYOUT_ID_LOOKUP is sized for exactly 57 entries. (57 - 1)
   * / 50 = 1, so two dispatch methods suffice. An id of 101 or more would give 2, which the switch
   * in getDataBinder has no case for, and that layout would silently get a null binding.
   */
  private static final int LAYOUT_VOIDREASONLAYOUT = 57;

  /**
   * Keys are R.layout ids and values are the internal ids above. It is sized 57 so the static
   * block fills it without growing. A layout id missing here reads back as 0, which getDataBinder
   * treats as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Variant directories share one R.layout id, so each layout appears once here however many
    // variants it has. Each internal id must appear on exactly one line. If two R.layout ids
    // mapped to the same one, the second layout's tags would reach the first layout's case and be
    // rejected there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.activity_pushnotification, LAYOUT_ACTIVITYPUSHNOTIFICATION);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnoria.mpos.R.layout.void_reason_layout, LAYOUT_VOIDREASONLAYOUT);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder only calls it with an id in that range and a
   * non-null tag. For such an id the result is never null. Either the tag equals one of the
   * layout's variant strings and a new binding is built over the given view, or an
   * IllegalArgumentException names the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Within a case the tag checks may run in any order, because each is an exact equals against a
    // distinct literal. The variant order differs between cases with no effect. equals is called
    // on the literal, so a tag that is not a String fails every check and ends in the exception
    // rather than a ClassCastException.
    switch(internalId) {
      case  LAYOUT_ACTIVITYPUSHNOTIFICATION: {
        // Tags have the form "<resource directory>/<layout name>_0". This layout has only the
        // default directory, so only this one tag is accepted.
        if ("layout/activity_pushnotification_0".equals(tag)) {
          return new ActivityPushnotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pushnotification is invalid. Received: " + tag);
      }
      // Three variants. The directory at the start of the tag records where the root was inflated
      // from, and each directory has its own binding class. The class built must be the one for
      // that directory: w1280dp, plain layout or land-xhdpi here.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout-w1280dp/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingW1280dpImpl(component, view);
        }
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingLandXhdpiImpl(component, view);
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
        if ("layout-land-xhdpi/cancel_duplicate_bill_activity_0".equals(tag)) {
          return new CancelDuplicateBillActivityBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/cancel_duplicate_bill_activity_0".equals(tag)) {
          return new CancelDuplicateBillActivityBindingW1280dpImpl(component, view);
        }
        if ("layout/cancel_duplicate_bill_activity_0".equals(tag)) {
          return new CancelDuplicateBillActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_duplicate_bill_activity is invalid. Received: " + tag);
      }
      // Same three directories as the neighbouring layouts, listed in a different order; only the
      // string-to-class pairing matters.
      case  LAYOUT_CANCELDUPLICATEBILLCARTITEMS: {
        if ("layout/cancel_duplicate_bill_cartitems_0".equals(tag)) {
          return new CancelDuplicateBillCartitemsBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/cancel_duplicate_bill_cartitems_0".equals(tag)) {
          return new CancelDuplicateBillCartitemsBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/cancel_duplicate_bill_cartitems_0".equals(tag)) {
          return new CancelDuplicateBillCartitemsBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_duplicate_bill_cartitems is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELREASONDETAIL: {
        if ("layout/cancel_reason_detail_0".equals(tag)) {
          return new CancelReasonDetailBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/cancel_reason_detail_0".equals(tag)) {
          return new CancelReasonDetailBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/cancel_reason_detail_0".equals(tag)) {
          return new CancelReasonDetailBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_reason_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDDETAILUSERINPUTFRAGMENT: {
        if ("layout/carddetail_userinput_fragment_0".equals(tag)) {
          return new CarddetailUserinputFragmentBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/carddetail_userinput_fragment_0".equals(tag)) {
          return new CarddetailUserinputFragmentBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/carddetail_userinput_fragment_0".equals(tag)) {
          return new CarddetailUserinputFragmentBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carddetail_userinput_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTITEMLAYOUT: {
        if ("layout-land-xhdpi/cart_item_layout_0".equals(tag)) {
          return new CartItemLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/cart_item_layout_0".equals(tag)) {
          return new CartItemLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/cart_item_layout_0".equals(tag)) {
          return new CartItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTITEMWITHDISCOUNTLAYOUT: {
        if ("layout-w1280dp/cart_item_with_discount_layout_0".equals(tag)) {
          return new CartItemWithDiscountLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/cart_item_with_discount_layout_0".equals(tag)) {
          return new CartItemWithDiscountLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/cart_item_with_discount_layout_0".equals(tag)) {
          return new CartItemWithDiscountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item_with_discount_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTMODIFERITEM: {
        if ("layout-w1280dp/cart_modifer_item_0".equals(tag)) {
          return new CartModiferItemBindingW1280dpImpl(component, view);
        }
        if ("layout/cart_modifer_item_0".equals(tag)) {
          return new CartModiferItemBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/cart_modifer_item_0".equals(tag)) {
          return new CartModiferItemBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_modifer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CASHDETAILDIALOG: {
        if ("layout-w1280dp/cash_detail_dialog_0".equals(tag)) {
          return new CashDetailDialogBindingW1280dpImpl(component, view);
        }
        if ("layout/cash_detail_dialog_0".equals(tag)) {
          return new CashDetailDialogBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/cash_detail_dialog_0".equals(tag)) {
          return new CashDetailDialogBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CASHIMGESLAYOUT: {
        if ("layout-land-xhdpi/cash_imges_layout_0".equals(tag)) {
          return new CashImgesLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/cash_imges_layout_0".equals(tag)) {
          return new CashImgesLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/cash_imges_layout_0".equals(tag)) {
          return new CashImgesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_imges_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DENOMIATIONAMOUNTLAYOUT: {
        if ("layout-w1280dp/denomiation_amount_layout_0".equals(tag)) {
          return new DenomiationAmountLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/denomiation_amount_layout_0".equals(tag)) {
          return new DenomiationAmountLayoutBindingLandXhdpiImpl(component, view);
        }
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
        if ("layout-land-xhdpi/group1_layout_0".equals(tag)) {
          return new Group1LayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/group1_layout_0".equals(tag)) {
          return new Group1LayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/group1_layout_0".equals(tag)) {
          return new Group1LayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group1_layout is invalid. Received: " + tag);
      }
      // Four variants. The "ar" directory gets its own class, Group2LayoutBindingArImpl, beside
      // the usual three. A tag from any directory not listed, for example an ar-w1280dp one, falls
      // through to the exception.
      case  LAYOUT_GROUP2LAYOUT: {
        if ("layout-land-xhdpi/group2_layout_0".equals(tag)) {
          return new Group2LayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/group2_layout_0".equals(tag)) {
          return new Group2LayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-ar/group2_layout_0".equals(tag)) {
          return new Group2LayoutBindingArImpl(component, view);
        }
        if ("layout/group2_layout_0".equals(tag)) {
          return new Group2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDBILLDETAILSLAYOUT: {
        if ("layout-land-xhdpi/holdbilldetails_layout_0".equals(tag)) {
          return new HoldbilldetailsLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/holdbilldetails_layout_0".equals(tag)) {
          return new HoldbilldetailsLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/holdbilldetails_layout_0".equals(tag)) {
          return new HoldbilldetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holdbilldetails_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYPADLAYOUT: {
        if ("layout-land-xhdpi/keypad_layout_0".equals(tag)) {
          return new KeypadLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/keypad_layout_0".equals(tag)) {
          return new KeypadLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/keypad_layout_0".equals(tag)) {
          return new KeypadLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keypad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDACTIVITYHOMESCREEN: {
        if ("layout/land_activity_home_screen_0".equals(tag)) {
          return new LandActivityHomeScreenBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/land_activity_home_screen_0".equals(tag)) {
          return new LandActivityHomeScreenBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/land_activity_home_screen_0".equals(tag)) {
          return new LandActivityHomeScreenBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for land_activity_home_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEAPPSETTINGACTIVITY: {
        if ("layout/landscape_appsetting_activity_0".equals(tag)) {
          return new LandscapeAppsettingActivityBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_appsetting_activity_0".equals(tag)) {
          return new LandscapeAppsettingActivityBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_appsetting_activity_0".equals(tag)) {
          return new LandscapeAppsettingActivityBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_appsetting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECARDKEYPADFRAGMENT: {
        if ("layout-w1280dp/landscape_card_keypad_fragment_0".equals(tag)) {
          return new LandscapeCardKeypadFragmentBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_card_keypad_fragment_0".equals(tag)) {
          return new LandscapeCardKeypadFragmentBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_card_keypad_fragment_0".equals(tag)) {
          return new LandscapeCardKeypadFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_card_keypad_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECARTCOMBOITEMLAYOUT: {
        if ("layout-land-xhdpi/landscape_cart_combo_item_layout_0".equals(tag)) {
          return new LandscapeCartComboItemLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_cart_combo_item_layout_0".equals(tag)) {
          return new LandscapeCartComboItemLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/landscape_cart_combo_item_layout_0".equals(tag)) {
          return new LandscapeCartComboItemLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_cart_combo_item_layout is invalid. Received: " + tag);
      }
      // Only land-xhdpi and w1280dp tags exist for this layout; there is no plain "layout/"
      // variant, and InnerLayoutIdLookup holds just these two tags as well. Any other tag,
      // including a plain "layout/" one, throws below.
      case  LAYOUT_LANDSCAPECOMBOITEMACTIVITY: {
        if ("layout-land-xhdpi/landscape_combo_item_activity_0".equals(tag)) {
          return new LandscapeComboItemActivityBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_combo_item_activity_0".equals(tag)) {
          return new LandscapeComboItemActivityBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_item_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOITEMSLAYOUT: {
        if ("layout/landscape_combo_items_layout_0".equals(tag)) {
          return new LandscapeComboItemsLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_combo_items_layout_0".equals(tag)) {
          return new LandscapeComboItemsLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_combo_items_layout_0".equals(tag)) {
          return new LandscapeComboItemsLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_items_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOSUBHEADERLAYOUT: {
        if ("layout-w1280dp/landscape_combo_sub_header_layout_0".equals(tag)) {
          return new LandscapeComboSubHeaderLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_combo_sub_header_layout_0".equals(tag)) {
          return new LandscapeComboSubHeaderLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_combo_sub_header_layout_0".equals(tag)) {
          return new LandscapeComboSubHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_sub_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBOSUBITEMLAYOUT: {
        if ("layout-land-xhdpi/landscape_combo_sub_item_layout_0".equals(tag)) {
          return new LandscapeComboSubItemLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_combo_sub_item_layout_0".equals(tag)) {
          return new LandscapeComboSubItemLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/landscape_combo_sub_item_layout_0".equals(tag)) {
          return new LandscapeComboSubItemLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combo_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPECOMBODETAILLAYOUT: {
        if ("layout/landscape_combodetail_layout_0".equals(tag)) {
          return new LandscapeCombodetailLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_combodetail_layout_0".equals(tag)) {
          return new LandscapeCombodetailLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_combodetail_layout_0".equals(tag)) {
          return new LandscapeCombodetailLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_combodetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEITEMMODIFIERLAYOUT: {
        if ("layout-w1280dp/landscape_item_modifier_layout_0".equals(tag)) {
          return new LandscapeItemModifierLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_item_modifier_layout_0".equals(tag)) {
          return new LandscapeItemModifierLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_item_modifier_layout_0".equals(tag)) {
          return new LandscapeItemModifierLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_item_modifier_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEITEMDETAILACTIVITY: {
        if ("layout-land-xhdpi/landscape_itemdetail_activity_0".equals(tag)) {
          return new LandscapeItemdetailActivityBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_itemdetail_activity_0".equals(tag)) {
          return new LandscapeItemdetailActivityBindingImpl(component, view);
        }
        if ("layout-w1280dp/landscape_itemdetail_activity_0".equals(tag)) {
          return new LandscapeItemdetailActivityBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_itemdetail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEITEMDETAILLAYOUT: {
        if ("layout-land-xhdpi/landscape_itemdetail_layout_0".equals(tag)) {
          return new LandscapeItemdetailLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_itemdetail_layout_0".equals(tag)) {
          return new LandscapeItemdetailLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/landscape_itemdetail_layout_0".equals(tag)) {
          return new LandscapeItemdetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_itemdetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUCARTFRAGMENT: {
        if ("layout/landscape_menu_cart_fragment_0".equals(tag)) {
          return new LandscapeMenuCartFragmentBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_menu_cart_fragment_0".equals(tag)) {
          return new LandscapeMenuCartFragmentBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_menu_cart_fragment_0".equals(tag)) {
          return new LandscapeMenuCartFragmentBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_cart_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUFRAGMENTLAYOUT: {
        if ("layout/landscape_menu_fragment_layout_0".equals(tag)) {
          return new LandscapeMenuFragmentLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_menu_fragment_layout_0".equals(tag)) {
          return new LandscapeMenuFragmentLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/landscape_menu_fragment_layout_0".equals(tag)) {
          return new LandscapeMenuFragmentLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUPROCESSLAYOUT: {
        if ("layout-w1280dp/landscape_menu_process_layout_0".equals(tag)) {
          return new LandscapeMenuProcessLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_menu_process_layout_0".equals(tag)) {
          return new LandscapeMenuProcessLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_menu_process_layout_0".equals(tag)) {
          return new LandscapeMenuProcessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_process_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMENUPROCESSTWOLAYOUT: {
        if ("layout-w1280dp/landscape_menu_process_two_layout_0".equals(tag)) {
          return new LandscapeMenuProcessTwoLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_menu_process_two_layout_0".equals(tag)) {
          return new LandscapeMenuProcessTwoLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/landscape_menu_process_two_layout_0".equals(tag)) {
          return new LandscapeMenuProcessTwoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_menu_process_two_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDSCAPEMODIFIERITEMDETAILLAYOUT: {
        if ("layout-w1280dp/landscape_modifieritemdetail_layout_0".equals(tag)) {
          return new LandscapeModifieritemdetailLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/landscape_modifieritemdetail_layout_0".equals(tag)) {
          return new LandscapeModifieritemdetailLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/landscape_modifieritemdetail_layout_0".equals(tag)) {
          return new LandscapeModifieritemdetailLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_modifieritemdetail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMSELECTIONLAYOUT: {
        if ("layout/menu_item_selection_layout_0".equals(tag)) {
          return new MenuItemSelectionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_selection_layout is invalid. Received: " + tag);
      }
      // Four variants. The combined "ar-w1280dp" directory has its own class,
      // MenuLayoutBindingArW1280dpImpl. A plain "ar" directory is not listed for this layout, and
      // a tag naming it would throw.
      case  LAYOUT_MENULAYOUT: {
        if ("layout-ar-w1280dp/menu_layout_0".equals(tag)) {
          return new MenuLayoutBindingArW1280dpImpl(component, view);
        }
        if ("layout/menu_layout_0".equals(tag)) {
          return new MenuLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/menu_layout_0".equals(tag)) {
          return new MenuLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/menu_layout_0".equals(tag)) {
          return new MenuLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTACTIVITY: {
        if ("layout-land-xhdpi/payment_activity_0".equals(tag)) {
          return new PaymentActivityBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/payment_activity_0".equals(tag)) {
          return new PaymentActivityBindingW1280dpImpl(component, view);
        }
        if ("layout/payment_activity_0".equals(tag)) {
          return new PaymentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTDETAIL: {
        if ("layout-land-xhdpi/payment_detail_0".equals(tag)) {
          return new PaymentDetailBindingLandXhdpiImpl(component, view);
        }
        if ("layout/payment_detail_0".equals(tag)) {
          return new PaymentDetailBindingImpl(component, view);
        }
        if ("layout-w1280dp/payment_detail_0".equals(tag)) {
          return new PaymentDetailBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTKEYPADLAYOUT: {
        if ("layout-w1280dp/payment_keypad_layout_0".equals(tag)) {
          return new PaymentKeypadLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/payment_keypad_layout_0".equals(tag)) {
          return new PaymentKeypadLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/payment_keypad_layout_0".equals(tag)) {
          return new PaymentKeypadLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_keypad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTLAYOUT: {
        if ("layout-land-xhdpi/payment_layout_0".equals(tag)) {
          return new PaymentLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/payment_layout_0".equals(tag)) {
          return new PaymentLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/payment_layout_0".equals(tag)) {
          return new PaymentLayoutBindingW1280dpImpl(component, view);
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
        if ("layout-land-xhdpi/recycleview_loading_0".equals(tag)) {
          return new RecycleviewLoadingBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/recycleview_loading_0".equals(tag)) {
          return new RecycleviewLoadingBindingW1280dpImpl(component, view);
        }
        if ("layout/recycleview_loading_0".equals(tag)) {
          return new RecycleviewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESITEMDETAILLAYOUT: {
        if ("layout-w1280dp/sales_item_detail_layout_0".equals(tag)) {
          return new SalesItemDetailLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/sales_item_detail_layout_0".equals(tag)) {
          return new SalesItemDetailLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/sales_item_detail_layout_0".equals(tag)) {
          return new SalesItemDetailLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_item_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTDATEWISELAYOUT: {
        if ("layout/sales_report_datewise_layout_0".equals(tag)) {
          return new SalesReportDatewiseLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/sales_report_datewise_layout_0".equals(tag)) {
          return new SalesReportDatewiseLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/sales_report_datewise_layout_0".equals(tag)) {
          return new SalesReportDatewiseLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_datewise_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTMONTHLAYOUT: {
        if ("layout/sales_report_month_layout_0".equals(tag)) {
          return new SalesReportMonthLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/sales_report_month_layout_0".equals(tag)) {
          return new SalesReportMonthLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/sales_report_month_layout_0".equals(tag)) {
          return new SalesReportMonthLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_month_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESREPORTWEEKLAYOUT: {
        if ("layout-w1280dp/sales_report_week_layout_0".equals(tag)) {
          return new SalesReportWeekLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/sales_report_week_layout_0".equals(tag)) {
          return new SalesReportWeekLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/sales_report_week_layout_0".equals(tag)) {
          return new SalesReportWeekLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_week_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESTOTALLAYOUT: {
        if ("layout-w1280dp/sales_total_layout_0".equals(tag)) {
          return new SalesTotalLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/sales_total_layout_0".equals(tag)) {
          return new SalesTotalLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/sales_total_layout_0".equals(tag)) {
          return new SalesTotalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_total_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESDETAILREPORTLAYOUT: {
        if ("layout-w1280dp/salesdetail_report_layout_0".equals(tag)) {
          return new SalesdetailReportLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout/salesdetail_report_layout_0".equals(tag)) {
          return new SalesdetailReportLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/salesdetail_report_layout_0".equals(tag)) {
          return new SalesdetailReportLayoutBindingLandXhdpiImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for salesdetail_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESPAYMENTDETAILLAYOUT: {
        if ("layout/salespaymentdetail_layout_0".equals(tag)) {
          return new SalespaymentdetailLayoutBindingImpl(component, view);
        }
        if ("layout-land-xhdpi/salespaymentdetail_layout_0".equals(tag)) {
          return new SalespaymentdetailLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout-w1280dp/salespaymentdetail_layout_0".equals(tag)) {
          return new SalespaymentdetailLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for salespaymentdetail_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case in this method. Every id from 1 to 50 has a case, so
    // calls from getDataBinder never get here.
    return null;
  }

  /**
   * Handles internal ids 51 to 57, the overflow past the first method's block of 50. The contract
   * is the same. A matching tag builds a binding, a non-matching one throws
   * IllegalArgumentException, and null comes back only for an id without a case.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SHIFTREPORTSDETAILLAYOUT: {
        if ("layout-land-xhdpi/shift_reports_detail_layout_0".equals(tag)) {
          return new ShiftReportsDetailLayoutBindingLandXhdpiImpl(component, view);
        }
        if ("layout/shift_reports_detail_layout_0".equals(tag)) {
          return new ShiftReportsDetailLayoutBindingImpl(component, view);
        }
        if ("layout-w1280dp/shift_reports_detail_layout_0".equals(tag)) {
          return new ShiftReportsDetailLayoutBindingW1280dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shift_reports_detail_layout is invalid. Received: " + tag);
      }
      // Single-variant layouts from here on, except table_detail_layout, accept only their
      // "layout/" tag.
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
        if ("layout-w1280dp/table_detail_layout_0".equals(tag)) {
          return new TableDetailLayoutBindingW1280dpImpl(component, view);
        }
        if ("layout-land-xhdpi/table_detail_layout_0".equals(tag)) {
          return new TableDetailLayoutBindingLandXhdpiImpl(component, view);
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
      case  LAYOUT_VOIDREASONLAYOUT: {
        if ("layout/void_reason_layout_0".equals(tag)) {
          return new VoidReasonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for void_reason_layout is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 57 all have a case above, so calls from getDataBinder never reach this null.
    return null;
  }

  /**
   * Single-root entry point: turns a layout resource id plus its inflated root view into a
   * binding. It returns null when the id is not registered here. It throws when the id is
   * registered but the root has no tag (RuntimeException) or has a tag matching none of the
   * layout's variants (IllegalArgumentException).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not registered in INTERNAL_LAYOUT_ID_LOOKUP yields 0, and that case falls
    // through to the null at the end of the method.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      Object tag = view.getTag();
      // For a registered layout a missing tag is an error rather than a null result, since without
      // the tag no variant class can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the dispatch method in blocks of 50 ids. Internal ids 1..50 give (0..49) / 50 = 0,
      // and ids 51..57 give (50..56) / 50 = 1. For example, id 50 (salespaymentdetail_layout)
      // gives 49 / 50 = 0 and id 51 (shift_reports_detail_layout) gives 50 / 50 = 1. The minus one
      // is needed because ids start at 1. Without it, id 50 would give 1 and reach
      // internalGetViewDataBinding1, which has no case for it, so the call would return null.
      int mod = (internalId-1) / 50;
      switch(mod) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Null for layout ids this mapper does not know, and for an internal id whose block of 50 has
    // no dispatch method.
    return null;
  }

  /**
   * Entry point for a layout that inflated to several root views. For a registered layout it
   * checks the first root's tag, but it never returns a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is read; the other roots are not inspected.
      Object tag = views[0].getTag();
      // A registered layout whose first root lacks a tag throws here, even though this method
      // returns null in every other path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is a merge layout, so there is nothing to bind for multiple root views.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id; 0 means the tag is not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 rather than an exception. 0 is also the answer for an unknown tag, so
    // callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // All variant tags of a layout resolve to the same R.layout id. For example,
    // "layout/menu_layout_0", "layout-w1280dp/menu_layout_0", "layout-land-xhdpi/menu_layout_0"
    // and "layout-ar-w1280dp/menu_layout_0" all give R.layout.menu_layout. tmpVal is unboxed only
    // after the null check, so an unknown tag cannot cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse lookup from a binding variable id to its name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id outside 0 to 30 gives null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and a new base-adapters mapper; nothing is cached here. That
    // mapper is the only dependency this one declares.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids and their names, used only by convertBrIdToString. The ids run from 0 to
   * 30 with no gaps, and 0 is "_all". Capacity 32 covers these 31 entries without growth.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Each id is put once; a second put under the same id would replace the earlier name.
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
      sKeys.put(30, "username");
    }
  }

  /**
   * Root-view tag to R.layout id, used only by getLayoutId. It holds 152 tags: 10 layouts with one
   * variant, one with two, 44 with three and 2 with four (10 + 2 + 132 + 8 = 152). HashMap(152)
   * rounds its table up to 256 buckets with a resize threshold of 192, so filling it never
   * resizes. Every tag here must match, character for character, a tag tested in
   * internalGetViewDataBinding0 or internalGetViewDataBinding1. Otherwise getLayoutId would
   * resolve a tag whose binding then throws, or a bindable tag would resolve to 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(152);

    static {
      // Keys are unique; values repeat across a layout's variants.
      sKeys.put("layout/activity_pushnotification_0", com.telnoria.mpos.R.layout.activity_pushnotification);
      sKeys.put("layout-w1280dp/activity_splash_screen_0", com.telnoria.mpos.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_splash_screen_0", com.telnoria.mpos.R.layout.activity_splash_screen);
      sKeys.put("layout-land-xhdpi/activity_splash_screen_0", com.telnoria.mpos.R.layout.activity_splash_screen);
      sKeys.put("layout/allowed_discount_holder_layout_0", com.telnoria.mpos.R.layout.allowed_discount_holder_layout);
      sKeys.put("layout-land-xhdpi/cancel_duplicate_bill_activity_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_activity);
      sKeys.put("layout-w1280dp/cancel_duplicate_bill_activity_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_activity);
      sKeys.put("layout/cancel_duplicate_bill_activity_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_activity);
      sKeys.put("layout/cancel_duplicate_bill_cartitems_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_cartitems);
      sKeys.put("layout-land-xhdpi/cancel_duplicate_bill_cartitems_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_cartitems);
      sKeys.put("layout-w1280dp/cancel_duplicate_bill_cartitems_0", com.telnoria.mpos.R.layout.cancel_duplicate_bill_cartitems);
      sKeys.put("layout/cancel_reason_detail_0", com.telnoria.mpos.R.layout.cancel_reason_detail);
      sKeys.put("layout-land-xhdpi/cancel_reason_detail_0", com.telnoria.mpos.R.layout.cancel_reason_detail);
      sKeys.put("layout-w1280dp/cancel_reason_detail_0", com.telnoria.mpos.R.layout.cancel_reason_detail);
      sKeys.put("layout/carddetail_userinput_fragment_0", com.telnoria.mpos.R.layout.carddetail_userinput_fragment);
      sKeys.put("layout-land-xhdpi/carddetail_userinput_fragment_0", com.telnoria.mpos.R.layout.carddetail_userinput_fragment);
      sKeys.put("layout-w1280dp/carddetail_userinput_fragment_0", com.telnoria.mpos.R.layout.carddetail_userinput_fragment);
      sKeys.put("layout-land-xhdpi/cart_item_layout_0", com.telnoria.mpos.R.layout.cart_item_layout);
      sKeys.put("layout-w1280dp/cart_item_layout_0", com.telnoria.mpos.R.layout.cart_item_layout);
      sKeys.put("layout/cart_item_layout_0", com.telnoria.mpos.R.layout.cart_item_layout);
      sKeys.put("layout-w1280dp/cart_item_with_discount_layout_0", com.telnoria.mpos.R.layout.cart_item_with_discount_layout);
      sKeys.put("layout-land-xhdpi/cart_item_with_discount_layout_0", com.telnoria.mpos.R.layout.cart_item_with_discount_layout);
      sKeys.put("layout/cart_item_with_discount_layout_0", com.telnoria.mpos.R.layout.cart_item_with_discount_layout);
      sKeys.put("layout-w1280dp/cart_modifer_item_0", com.telnoria.mpos.R.layout.cart_modifer_item);
      sKeys.put("layout/cart_modifer_item_0", com.telnoria.mpos.R.layout.cart_modifer_item);
      sKeys.put("layout-land-xhdpi/cart_modifer_item_0", com.telnoria.mpos.R.layout.cart_modifer_item);
      sKeys.put("layout-w1280dp/cash_detail_dialog_0", com.telnoria.mpos.R.layout.cash_detail_dialog);
      sKeys.put("layout/cash_detail_dialog_0", com.telnoria.mpos.R.layout.cash_detail_dialog);
      sKeys.put("layout-land-xhdpi/cash_detail_dialog_0", com.telnoria.mpos.R.layout.cash_detail_dialog);
      sKeys.put("layout-land-xhdpi/cash_imges_layout_0", com.telnoria.mpos.R.layout.cash_imges_layout);
      sKeys.put("layout-w1280dp/cash_imges_layout_0", com.telnoria.mpos.R.layout.cash_imges_layout);
      sKeys.put("layout/cash_imges_layout_0", com.telnoria.mpos.R.layout.cash_imges_layout);
      sKeys.put("layout-w1280dp/denomiation_amount_layout_0", com.telnoria.mpos.R.layout.denomiation_amount_layout);
      sKeys.put("layout-land-xhdpi/denomiation_amount_layout_0", com.telnoria.mpos.R.layout.denomiation_amount_layout);
      sKeys.put("layout/denomiation_amount_layout_0", com.telnoria.mpos.R.layout.denomiation_amount_layout);
      sKeys.put("layout/discount_type_holder_0", com.telnoria.mpos.R.layout.discount_type_holder);
      sKeys.put("layout-land-xhdpi/group1_layout_0", com.telnoria.mpos.R.layout.group1_layout);
      sKeys.put("layout/group1_layout_0", com.telnoria.mpos.R.layout.group1_layout);
      sKeys.put("layout-w1280dp/group1_layout_0", com.telnoria.mpos.R.layout.group1_layout);
      sKeys.put("layout-land-xhdpi/group2_layout_0", com.telnoria.mpos.R.layout.group2_layout);
      sKeys.put("layout-w1280dp/group2_layout_0", com.telnoria.mpos.R.layout.group2_layout);
      sKeys.put("layout-ar/group2_layout_0", com.telnoria.mpos.R.layout.group2_layout);
      sKeys.put("layout/group2_layout_0", com.telnoria.mpos.R.layout.group2_layout);
      sKeys.put("layout-land-xhdpi/holdbilldetails_layout_0", com.telnoria.mpos.R.layout.holdbilldetails_layout);
      sKeys.put("layout-w1280dp/holdbilldetails_layout_0", com.telnoria.mpos.R.layout.holdbilldetails_layout);
      sKeys.put("layout/holdbilldetails_layout_0", com.telnoria.mpos.R.layout.holdbilldetails_layout);
      sKeys.put("layout-land-xhdpi/keypad_layout_0", com.telnoria.mpos.R.layout.keypad_layout);
      sKeys.put("layout/keypad_layout_0", com.telnoria.mpos.R.layout.keypad_layout);
      sKeys.put("layout-w1280dp/keypad_layout_0", com.telnoria.mpos.R.layout.keypad_layout);
      sKeys.put("layout/land_activity_home_screen_0", com.telnoria.mpos.R.layout.land_activity_home_screen);
      sKeys.put("layout-land-xhdpi/land_activity_home_screen_0", com.telnoria.mpos.R.layout.land_activity_home_screen);
      sKeys.put("layout-w1280dp/land_activity_home_screen_0", com.telnoria.mpos.R.layout.land_activity_home_screen);
      sKeys.put("layout/landscape_appsetting_activity_0", com.telnoria.mpos.R.layout.landscape_appsetting_activity);
      sKeys.put("layout-land-xhdpi/landscape_appsetting_activity_0", com.telnoria.mpos.R.layout.landscape_appsetting_activity);
      sKeys.put("layout-w1280dp/landscape_appsetting_activity_0", com.telnoria.mpos.R.layout.landscape_appsetting_activity);
      sKeys.put("layout-w1280dp/landscape_card_keypad_fragment_0", com.telnoria.mpos.R.layout.landscape_card_keypad_fragment);
      sKeys.put("layout-land-xhdpi/landscape_card_keypad_fragment_0", com.telnoria.mpos.R.layout.landscape_card_keypad_fragment);
      sKeys.put("layout/landscape_card_keypad_fragment_0", com.telnoria.mpos.R.layout.landscape_card_keypad_fragment);
      sKeys.put("layout-land-xhdpi/landscape_cart_combo_item_layout_0", com.telnoria.mpos.R.layout.landscape_cart_combo_item_layout);
      sKeys.put("layout/landscape_cart_combo_item_layout_0", com.telnoria.mpos.R.layout.landscape_cart_combo_item_layout);
      sKeys.put("layout-w1280dp/landscape_cart_combo_item_layout_0", com.telnoria.mpos.R.layout.landscape_cart_combo_item_layout);
      sKeys.put("layout-land-xhdpi/landscape_combo_item_activity_0", com.telnoria.mpos.R.layout.landscape_combo_item_activity);
      sKeys.put("layout-w1280dp/landscape_combo_item_activity_0", com.telnoria.mpos.R.layout.landscape_combo_item_activity);
      sKeys.put("layout/landscape_combo_items_layout_0", com.telnoria.mpos.R.layout.landscape_combo_items_layout);
      sKeys.put("layout-land-xhdpi/landscape_combo_items_layout_0", com.telnoria.mpos.R.layout.landscape_combo_items_layout);
      sKeys.put("layout-w1280dp/landscape_combo_items_layout_0", com.telnoria.mpos.R.layout.landscape_combo_items_layout);
      sKeys.put("layout-w1280dp/landscape_combo_sub_header_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_header_layout);
      sKeys.put("layout-land-xhdpi/landscape_combo_sub_header_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_header_layout);
      sKeys.put("layout/landscape_combo_sub_header_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_header_layout);
      sKeys.put("layout-land-xhdpi/landscape_combo_sub_item_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_item_layout);
      sKeys.put("layout/landscape_combo_sub_item_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_item_layout);
      sKeys.put("layout-w1280dp/landscape_combo_sub_item_layout_0", com.telnoria.mpos.R.layout.landscape_combo_sub_item_layout);
      sKeys.put("layout/landscape_combodetail_layout_0", com.telnoria.mpos.R.layout.landscape_combodetail_layout);
      sKeys.put("layout-land-xhdpi/landscape_combodetail_layout_0", com.telnoria.mpos.R.layout.landscape_combodetail_layout);
      sKeys.put("layout-w1280dp/landscape_combodetail_layout_0", com.telnoria.mpos.R.layout.landscape_combodetail_layout);
      sKeys.put("layout-w1280dp/landscape_item_modifier_layout_0", com.telnoria.mpos.R.layout.landscape_item_modifier_layout);
      sKeys.put("layout-land-xhdpi/landscape_item_modifier_layout_0", com.telnoria.mpos.R.layout.landscape_item_modifier_layout);
      sKeys.put("layout/landscape_item_modifier_layout_0", com.telnoria.mpos.R.layout.landscape_item_modifier_layout);
      sKeys.put("layout-land-xhdpi/landscape_itemdetail_activity_0", com.telnoria.mpos.R.layout.landscape_itemdetail_activity);
      sKeys.put("layout/landscape_itemdetail_activity_0", com.telnoria.mpos.R.layout.landscape_itemdetail_activity);
      sKeys.put("layout-w1280dp/landscape_itemdetail_activity_0", com.telnoria.mpos.R.layout.landscape_itemdetail_activity);
      sKeys.put("layout-land-xhdpi/landscape_itemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_itemdetail_layout);
      sKeys.put("layout-w1280dp/landscape_itemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_itemdetail_layout);
      sKeys.put("layout/landscape_itemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_itemdetail_layout);
      sKeys.put("layout/landscape_menu_cart_fragment_0", com.telnoria.mpos.R.layout.landscape_menu_cart_fragment);
      sKeys.put("layout-land-xhdpi/landscape_menu_cart_fragment_0", com.telnoria.mpos.R.layout.landscape_menu_cart_fragment);
      sKeys.put("layout-w1280dp/landscape_menu_cart_fragment_0", com.telnoria.mpos.R.layout.landscape_menu_cart_fragment);
      sKeys.put("layout/landscape_menu_fragment_layout_0", com.telnoria.mpos.R.layout.landscape_menu_fragment_layout);
      sKeys.put("layout-land-xhdpi/landscape_menu_fragment_layout_0", com.telnoria.mpos.R.layout.landscape_menu_fragment_layout);
      sKeys.put("layout-w1280dp/landscape_menu_fragment_layout_0", com.telnoria.mpos.R.layout.landscape_menu_fragment_layout);
      sKeys.put("layout-w1280dp/landscape_menu_process_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_layout);
      sKeys.put("layout-land-xhdpi/landscape_menu_process_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_layout);
      sKeys.put("layout/landscape_menu_process_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_layout);
      sKeys.put("layout-w1280dp/landscape_menu_process_two_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_two_layout);
      sKeys.put("layout-land-xhdpi/landscape_menu_process_two_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_two_layout);
      sKeys.put("layout/landscape_menu_process_two_layout_0", com.telnoria.mpos.R.layout.landscape_menu_process_two_layout);
      sKeys.put("layout-w1280dp/landscape_modifieritemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_modifieritemdetail_layout);
      sKeys.put("layout/landscape_modifieritemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_modifieritemdetail_layout);
      sKeys.put("layout-land-xhdpi/landscape_modifieritemdetail_layout_0", com.telnoria.mpos.R.layout.landscape_modifieritemdetail_layout);
      sKeys.put("layout/menu_item_selection_layout_0", com.telnoria.mpos.R.layout.menu_item_selection_layout);
      sKeys.put("layout-ar-w1280dp/menu_layout_0", com.telnoria.mpos.R.layout.menu_layout);
      sKeys.put("layout/menu_layout_0", com.telnoria.mpos.R.layout.menu_layout);
      sKeys.put("layout-w1280dp/menu_layout_0", com.telnoria.mpos.R.layout.menu_layout);
      sKeys.put("layout-land-xhdpi/menu_layout_0", com.telnoria.mpos.R.layout.menu_layout);
      sKeys.put("layout-land-xhdpi/payment_activity_0", com.telnoria.mpos.R.layout.payment_activity);
      sKeys.put("layout-w1280dp/payment_activity_0", com.telnoria.mpos.R.layout.payment_activity);
      sKeys.put("layout/payment_activity_0", com.telnoria.mpos.R.layout.payment_activity);
      sKeys.put("layout-land-xhdpi/payment_detail_0", com.telnoria.mpos.R.layout.payment_detail);
      sKeys.put("layout/payment_detail_0", com.telnoria.mpos.R.layout.payment_detail);
      sKeys.put("layout-w1280dp/payment_detail_0", com.telnoria.mpos.R.layout.payment_detail);
      sKeys.put("layout-w1280dp/payment_keypad_layout_0", com.telnoria.mpos.R.layout.payment_keypad_layout);
      sKeys.put("layout/payment_keypad_layout_0", com.telnoria.mpos.R.layout.payment_keypad_layout);
      sKeys.put("layout-land-xhdpi/payment_keypad_layout_0", com.telnoria.mpos.R.layout.payment_keypad_layout);
      sKeys.put("layout-land-xhdpi/payment_layout_0", com.telnoria.mpos.R.layout.payment_layout);
      sKeys.put("layout/payment_layout_0", com.telnoria.mpos.R.layout.payment_layout);
      sKeys.put("layout-w1280dp/payment_layout_0", com.telnoria.mpos.R.layout.payment_layout);
      sKeys.put("layout/pushnotification_view_0", com.telnoria.mpos.R.layout.pushnotification_view);
      sKeys.put("layout-land-xhdpi/recycleview_loading_0", com.telnoria.mpos.R.layout.recycleview_loading);
      sKeys.put("layout-w1280dp/recycleview_loading_0", com.telnoria.mpos.R.layout.recycleview_loading);
      sKeys.put("layout/recycleview_loading_0", com.telnoria.mpos.R.layout.recycleview_loading);
      sKeys.put("layout-w1280dp/sales_item_detail_layout_0", com.telnoria.mpos.R.layout.sales_item_detail_layout);
      sKeys.put("layout/sales_item_detail_layout_0", com.telnoria.mpos.R.layout.sales_item_detail_layout);
      sKeys.put("layout-land-xhdpi/sales_item_detail_layout_0", com.telnoria.mpos.R.layout.sales_item_detail_layout);
      sKeys.put("layout/sales_report_datewise_layout_0", com.telnoria.mpos.R.layout.sales_report_datewise_layout);
      sKeys.put("layout-w1280dp/sales_report_datewise_layout_0", com.telnoria.mpos.R.layout.sales_report_datewise_layout);
      sKeys.put("layout-land-xhdpi/sales_report_datewise_layout_0", com.telnoria.mpos.R.layout.sales_report_datewise_layout);
      sKeys.put("layout/sales_report_month_layout_0", com.telnoria.mpos.R.layout.sales_report_month_layout);
      sKeys.put("layout-land-xhdpi/sales_report_month_layout_0", com.telnoria.mpos.R.layout.sales_report_month_layout);
      sKeys.put("layout-w1280dp/sales_report_month_layout_0", com.telnoria.mpos.R.layout.sales_report_month_layout);
      sKeys.put("layout-w1280dp/sales_report_week_layout_0", com.telnoria.mpos.R.layout.sales_report_week_layout);
      sKeys.put("layout/sales_report_week_layout_0", com.telnoria.mpos.R.layout.sales_report_week_layout);
      sKeys.put("layout-land-xhdpi/sales_report_week_layout_0", com.telnoria.mpos.R.layout.sales_report_week_layout);
      sKeys.put("layout-w1280dp/sales_total_layout_0", com.telnoria.mpos.R.layout.sales_total_layout);
      sKeys.put("layout-land-xhdpi/sales_total_layout_0", com.telnoria.mpos.R.layout.sales_total_layout);
      sKeys.put("layout/sales_total_layout_0", com.telnoria.mpos.R.layout.sales_total_layout);
      sKeys.put("layout-w1280dp/salesdetail_report_layout_0", com.telnoria.mpos.R.layout.salesdetail_report_layout);
      sKeys.put("layout/salesdetail_report_layout_0", com.telnoria.mpos.R.layout.salesdetail_report_layout);
      sKeys.put("layout-land-xhdpi/salesdetail_report_layout_0", com.telnoria.mpos.R.layout.salesdetail_report_layout);
      sKeys.put("layout/salespaymentdetail_layout_0", com.telnoria.mpos.R.layout.salespaymentdetail_layout);
      sKeys.put("layout-land-xhdpi/salespaymentdetail_layout_0", com.telnoria.mpos.R.layout.salespaymentdetail_layout);
      sKeys.put("layout-w1280dp/salespaymentdetail_layout_0", com.telnoria.mpos.R.layout.salespaymentdetail_layout);
      sKeys.put("layout-land-xhdpi/shift_reports_detail_layout_0", com.telnoria.mpos.R.layout.shift_reports_detail_layout);
      sKeys.put("layout/shift_reports_detail_layout_0", com.telnoria.mpos.R.layout.shift_reports_detail_layout);
      sKeys.put("layout-w1280dp/shift_reports_detail_layout_0", com.telnoria.mpos.R.layout.shift_reports_detail_layout);
      sKeys.put("layout/subheader_layout_0", com.telnoria.mpos.R.layout.subheader_layout);
      sKeys.put("layout/subitem_layout_0", com.telnoria.mpos.R.layout.subitem_layout);
      sKeys.put("layout/table_detail_layout_0", com.telnoria.mpos.R.layout.table_detail_layout);
      sKeys.put("layout-w1280dp/table_detail_layout_0", com.telnoria.mpos.R.layout.table_detail_layout);
      sKeys.put("layout-land-xhdpi/table_detail_layout_0", com.telnoria.mpos.R.layout.table_detail_layout);
      sKeys.put("layout/table_image_layout_0", com.telnoria.mpos.R.layout.table_image_layout);
      sKeys.put("layout/void_item_layout_0", com.telnoria.mpos.R.layout.void_item_layout);
      sKeys.put("layout/void_reason_layout_0", com.telnoria.mpos.R.layout.void_reason_layout);
    }
  }
}
