/*
 * Builds the app's object graph once and hands shared objects to the screens, dialogs, services,
 * jobs and helpers that ask for them. A Builder takes the required ApplicationModule, and build()
 * creates the component, whose constructor runs initialize and then initialize2. Those methods
 * first wrap seven module factories in DoubleCheck, so each yields one cached instance per
 * component, and then build one MembersInjector per target type from those providers. Each inject
 * overload forwards its argument to the matching stored injector, except two overloads that use a
 * no-op injector. The cached providers are state shared by every injector that receives them, so
 * two targets handed the same provider get the same object.
 */
package com.telnoria.mpos.di.component;

import android.content.SharedPreferences;

import com.telnoria.mpos.adapter.ReserveAdapter;
import com.telnoria.mpos.adapter.ReserveAdapter_MembersInjector;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dboperation.DbOperation;
import com.telnoria.mpos.dboperation.DbOperation_MembersInjector;
import com.telnoria.mpos.dboperation.DineInDbProcess;
import com.telnoria.mpos.dboperation.DineInDbProcess_MembersInjector;
import com.telnoria.mpos.di.modules.ApplicationModule;
import com.telnoria.mpos.di.modules.ApplicationModule_GetCartFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_GetDebugFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_GetUserFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_ProvideDaoMasterFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_ProvideEventBusFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_ProvideRetrofitFactory;
import com.telnoria.mpos.di.modules.ApplicationModule_ProvideSharedPrefernecesFactory;
import com.telnoria.mpos.job.BaseJob;
import com.telnoria.mpos.job.BaseJob_MembersInjector;
import com.telnoria.mpos.misc.AdvanceOrderPrint;
import com.telnoria.mpos.misc.AdvanceOrderPrint_MembersInjector;
import com.telnoria.mpos.misc.CartSubmissionIntent;
import com.telnoria.mpos.misc.CartSubmissionIntent_MembersInjector;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.MposCartImpl_MembersInjector;
import com.telnoria.mpos.misc.TempTableClear;
import com.telnoria.mpos.misc.TempTableClear_MembersInjector;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.mqtt.MqttMessageService;
import com.telnoria.mpos.mqtt.MqttMessageService_MembersInjector;
import com.telnoria.mpos.print.KitchenPrinter;
import com.telnoria.mpos.print.KitchenPrinter_MembersInjector;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.print.PrinterService_MembersInjector;
import com.telnoria.mpos.print.TimerOrderPrint;
import com.telnoria.mpos.print.TimerOrderPrint_MembersInjector;
import com.telnoria.mpos.report.BackgroundReport;
import com.telnoria.mpos.report.InvMenuGrnReport;
import com.telnoria.mpos.report.InvMenuGrnReport_MembersInjector;
import com.telnoria.mpos.report.MenuStockSummary;
import com.telnoria.mpos.report.MenuStockSummary_MembersInjector;
import com.telnoria.mpos.report.ReportGeneration;
import com.telnoria.mpos.report.ReportGeneration_MembersInjector;
import com.telnoria.mpos.sqliteviewer.SqliteViewActivity;
import com.telnoria.mpos.sqliteviewer.SqliteViewActivity_MembersInjector;
import com.telnoria.mpos.update.AppUpdateActivity;
import com.telnoria.mpos.update.AppUpdateActivity_MembersInjector;
import com.telnoria.mpos.utils.DragManageAdapter;
import com.telnoria.mpos.utils.DragManageAdapter_MembersInjector;
import com.telnoria.mpos.utils.DragViewHelperCallback;
import com.telnoria.mpos.utils.DragViewHelperCallback_MembersInjector;
import com.telnoria.mpos.utils.DragViewHelperMergeCallback;
import com.telnoria.mpos.utils.DragViewHelperMergeCallback_MembersInjector;
import com.telnoria.mpos.utils.ItemsListPopupWindow;
import com.telnoria.mpos.utils.ItemsListPopupWindow_MembersInjector;
import com.telnoria.mpos.utils.SalesProcessCallable;
import com.telnoria.mpos.utils.SalesProcessCallable_MembersInjector;
import com.telnoria.mpos.utils.SalesReportProcess;
import com.telnoria.mpos.utils.SalesReportProcess_MembersInjector;
import com.telnoria.mpos.view.activity.AppSettingsActivity;
import com.telnoria.mpos.view.activity.AppSettingsActivity_MembersInjector;
import com.telnoria.mpos.view.activity.BillDetailActivity;
import com.telnoria.mpos.view.activity.BillDetailActivity_MembersInjector;
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity;
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity_MembersInjector;
import com.telnoria.mpos.view.activity.CashPayment;
import com.telnoria.mpos.view.activity.CashPayment_MembersInjector;
import com.telnoria.mpos.view.activity.ComboItemActivity;
import com.telnoria.mpos.view.activity.ComboItemActivity_MembersInjector;
import com.telnoria.mpos.view.activity.ConfigureActivity;
import com.telnoria.mpos.view.activity.ConfigureActivity_MembersInjector;
import com.telnoria.mpos.view.activity.CustomMenuConfigurationActivity;
import com.telnoria.mpos.view.activity.CustomMenuConfigurationActivity_MembersInjector;
import com.telnoria.mpos.view.activity.DatabaseConfig;
import com.telnoria.mpos.view.activity.DatabaseConfig_MembersInjector;
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity;
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity_MembersInjector;
import com.telnoria.mpos.view.activity.HomeDeliveryActivity;
import com.telnoria.mpos.view.activity.HomeDeliveryActivity_MembersInjector;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity_MembersInjector;
import com.telnoria.mpos.view.activity.ItemDetailActivity;
import com.telnoria.mpos.view.activity.ItemDetailActivity_MembersInjector;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;
import com.telnoria.mpos.view.activity.ModifierDetailActivity_MembersInjector;
import com.telnoria.mpos.view.activity.PaymentActivity;
import com.telnoria.mpos.view.activity.PaymentActivity_MembersInjector;
import com.telnoria.mpos.view.activity.PosClosingReportActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity_MembersInjector;
import com.telnoria.mpos.view.activity.PushNotificationActivity;
import com.telnoria.mpos.view.activity.PushNotificationActivity_MembersInjector;
import com.telnoria.mpos.view.activity.SplashScreenActivity;
import com.telnoria.mpos.view.activity.SplashScreenActivity_MembersInjector;
import com.telnoria.mpos.view.activity.XLoginActivity;
import com.telnoria.mpos.view.activity.XLoginActivity_MembersInjector;
import com.telnoria.mpos.view.fragment.AddEditAddressDialog;
import com.telnoria.mpos.view.fragment.AddEditAddressDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.AdvOrderDetailFragment;
import com.telnoria.mpos.view.fragment.AdvOrderDetailFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.AdvOrderFragment;
import com.telnoria.mpos.view.fragment.AdvOrderFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.AllOrdersFragment;
import com.telnoria.mpos.view.fragment.AllOrdersFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.AllTableFragment;
import com.telnoria.mpos.view.fragment.AllTableFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.AppConfigFragment;
import com.telnoria.mpos.view.fragment.AppConfigFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.CancelReasonDialog;
import com.telnoria.mpos.view.fragment.CancelReasonDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.CardUserDetail;
import com.telnoria.mpos.view.fragment.CardUserDetail_MembersInjector;
import com.telnoria.mpos.view.fragment.CartFragment;
import com.telnoria.mpos.view.fragment.CartFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog;
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.CommonItemLinkCreationDialog;
import com.telnoria.mpos.view.fragment.CommonItemLinkCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.CommonLinkMasterFragment;
import com.telnoria.mpos.view.fragment.CommonLinkMasterFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.CommonMasterFragment;
import com.telnoria.mpos.view.fragment.CommonMasterFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.CreateCustomerDialog;
import com.telnoria.mpos.view.fragment.CreateCustomerDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.CreateEditAddresssDialog;
import com.telnoria.mpos.view.fragment.CreateEditAddresssDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.CustomMenuItemConfigureFragment;
import com.telnoria.mpos.view.fragment.CustomMenuItemConfigureFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.CustomMenuItemSelectionDialog;
import com.telnoria.mpos.view.fragment.CustomMenuItemSelectionDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.DenominationEntryFragment;
import com.telnoria.mpos.view.fragment.DenominationEntryFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.DineInOrderConfirmFragment;
import com.telnoria.mpos.view.fragment.DineInOrderConfirmFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.GroupCreationDialog;
import com.telnoria.mpos.view.fragment.GroupCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.HoldBillDetailsDialog;
import com.telnoria.mpos.view.fragment.HoldBillDetailsDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.InvMenuPopupWindow;
import com.telnoria.mpos.view.fragment.InvMenuPopupWindow_MembersInjector;
import com.telnoria.mpos.view.fragment.InvMenuReportFragment;
import com.telnoria.mpos.view.fragment.InvMenuReportFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.InventoryCreateView;
import com.telnoria.mpos.view.fragment.InventoryCreateView_MembersInjector;
import com.telnoria.mpos.view.fragment.InventoryGridFragment;
import com.telnoria.mpos.view.fragment.InventoryGridFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.InventorySearchView;
import com.telnoria.mpos.view.fragment.InventorySearchView_MembersInjector;
import com.telnoria.mpos.view.fragment.ItemCreationDialog;
import com.telnoria.mpos.view.fragment.ItemCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.ItemDescriptionFragment;
import com.telnoria.mpos.view.fragment.ItemDescriptionFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.LicenceDetailFragment;
import com.telnoria.mpos.view.fragment.LicenceDetailFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.MenuFragment;
import com.telnoria.mpos.view.fragment.MenuFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.MenuItemCreationFragment;
import com.telnoria.mpos.view.fragment.MenuItemCreationFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.MenuWithCartFragment;
import com.telnoria.mpos.view.fragment.MenuWithCartFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.ModifierLinkCreationDialog;
import com.telnoria.mpos.view.fragment.ModifierLinkCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.ModifierLinkFragment;
import com.telnoria.mpos.view.fragment.ModifierLinkFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.NewOrderDelivery;
import com.telnoria.mpos.view.fragment.NewOrderDelivery_MembersInjector;
import com.telnoria.mpos.view.fragment.OrderItemPreviewDialog;
import com.telnoria.mpos.view.fragment.OrderItemPreviewDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;
import com.telnoria.mpos.view.fragment.POSDiscountDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.PrinterConfigFragment;
import com.telnoria.mpos.view.fragment.PrinterConfigFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment;
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.ResetReportFragment;
import com.telnoria.mpos.view.fragment.ResetReportFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SalesBillItemDetailFragment;
import com.telnoria.mpos.view.fragment.SalesBillItemDetailFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SalesBillReportFragment;
import com.telnoria.mpos.view.fragment.SalesBillReportFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SalesItemsDialog;
import com.telnoria.mpos.view.fragment.SalesItemsDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.SalesReportFragment;
import com.telnoria.mpos.view.fragment.SalesReportFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SalesSummaryFunction;
import com.telnoria.mpos.view.fragment.SalesSummaryFunction_MembersInjector;
import com.telnoria.mpos.view.fragment.ShiftReportsDetailFragment;
import com.telnoria.mpos.view.fragment.ShiftReportsDetailFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SplitTablesDialogFragment;
import com.telnoria.mpos.view.fragment.SplitTablesDialogFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.SubGroupCreationDialog;
import com.telnoria.mpos.view.fragment.SubGroupCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.TableCreationDialog;
import com.telnoria.mpos.view.fragment.TableCreationDialog_MembersInjector;
import com.telnoria.mpos.view.fragment.TableCreationFragment;
import com.telnoria.mpos.view.fragment.TableCreationFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.TableSplitFragment;
import com.telnoria.mpos.view.fragment.TableSplitFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.WaiterListDialogFragment;
import com.telnoria.mpos.view.fragment.WaiterListDialogFragment_MembersInjector;
import com.telnoria.mpos.view.fragment.WaiterReportDialog;
import com.telnoria.mpos.view.fragment.WaiterReportDialog_MembersInjector;
import com.telnoria.mpos.work.SalesTransferWorker;
import com.telnoria.mpos.work.SalesTransferWorker_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Implements AppComponent with one inject overload per target type; instances come only from
 * Builder.build(), because the constructor is private. Each component owns its own DoubleCheck
 * providers, so a second component would create a second User, EventBus, SharedPreferences,
 * DaoMaster, cart, debug flag and Retrofit, and targets injected from different components would
 * not share them. Callers that rely on sharing must reuse one component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Caches the User returned by the module's getUser factory: the first get() calls the factory
   * and stores the result, and every later get() returns that stored object. BaseJob,
   * CartSubmissionIntent, XLoginActivity, HomeScreenActivity, DbOperation and the table, inventory
   * and advance-order screens all read from this one provider.
   */
  private Provider<User> getUserProvider;

  /**
   * The single EventBus for this component, given to BaseJob, DbOperation, DineInDbProcess,
   * TimerOrderPrint, CartSubmissionIntent, the splash screen, the cart fragments and the dine-in
   * confirmation. EventBus delivers a post only to subscribers registered on the same bus
   * instance, and this cached provider gives all of those targets that one instance.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * One SharedPreferences object per component, created on the first get() and reused afterwards.
   * Every target handed this provider holds the same instance, so a value one target stores
   * through it is what the others read back through it.
   */
  private Provider<SharedPreferences> provideSharedPrefernecesProvider;

  /**
   * Cached DaoMaster from the module. Because DoubleCheck stores the first result, the module
   * builds it once per component however many of the dozens of targets below ask for it.
   */
  private Provider<DaoMaster> provideDaoMasterProvider;

  /**
   * Cached MposCartImpl, passed to most of the injectors in this class, including all three built
   * in initialize2. That is one reason initialize must finish before initialize2 reads this field.
   */
  private Provider<MposCartImpl> getCartProvider;

  /**
   * Each MembersInjector field is assigned once in initialize or initialize2 and reused by every
   * later inject call for its type. None can be final, because Java lets only a constructor or
   * initializer, not a helper method such as initialize, assign a final field.
   */
  private MembersInjector<BaseJob> baseJobMembersInjector;

  /**
   * Fills an MposCartImpl's fields from the DaoMaster and SharedPreferences providers only; this
   * injector is not given the cart provider.
   */
  private MembersInjector<MposCartImpl> mposCartImplMembersInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private MembersInjector<CartSubmissionIntent> cartSubmissionIntentMembersInjector;

  private MembersInjector<XLoginActivity> xLoginActivityMembersInjector;

  private MembersInjector<MqttMessageService> mqttMessageServiceMembersInjector;

  private MembersInjector<PushNotificationActivity> pushNotificationActivityMembersInjector;

  /**
   * Boolean from the module's getDebug factory, also cached by DoubleCheck. Among the injectors
   * built here, only HomeScreenActivity's receives it.
   */
  private Provider<Boolean> getDebugProvider;

  private MembersInjector<HomeScreenActivity> homeScreenActivityMembersInjector;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MembersInjector<CartFragment> cartFragmentMembersInjector;

  private MembersInjector<ModifierDetailActivity> modifierDetailActivityMembersInjector;

  private MembersInjector<ComboItemActivity> comboItemActivityMembersInjector;

  private MembersInjector<AppSettingsActivity> appSettingsActivityMembersInjector;

  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;

  private MembersInjector<POSDiscountDialog> pOSDiscountDialogMembersInjector;

  private MembersInjector<DenominationEntryFragment> denominationEntryFragmentMembersInjector;

  private MembersInjector<ResetReportFragment> resetReportFragmentMembersInjector;

  private MembersInjector<PosFunctionActivity> posFunctionActivityMembersInjector;

  private MembersInjector<CancelDuplicateBillActivity> cancelDuplicateBillActivityMembersInjector;

  private MembersInjector<CancelReasonDialog> cancelReasonDialogMembersInjector;

  private MembersInjector<BillDetailActivity> billDetailActivityMembersInjector;

  private MembersInjector<HoldBillDetailsDialog> holdBillDetailsDialogMembersInjector;

  /**
   * Like the other injector fields, this one is typed to its exact target class, so it fills only
   * the fields that class declares for injection.
   */
  private MembersInjector<CustomMenuConfigurationActivity>
      customMenuConfigurationActivityMembersInjector;

  private MembersInjector<CustomMenuItemConfigureFragment>
      customMenuItemConfigureFragmentMembersInjector;

  private MembersInjector<CustomMenuItemSelectionDialog>
      customMenuItemSelectionDialogMembersInjector;

  private MembersInjector<OrderItemPreviewDialog> orderItemPreviewDialogMembersInjector;

  private MembersInjector<CashPayment> cashPaymentMembersInjector;

  private MembersInjector<CardUserDetail> cardUserDetailMembersInjector;

  private MembersInjector<ItemDescriptionFragment> itemDescriptionFragmentMembersInjector;

  private MembersInjector<ItemSalesDetailFragment> itemSalesDetailFragmentMembersInjector;

  /**
   * The cached Retrofit instance. Only the NewOrderDelivery, SalesTransferWorker, DatabaseConfig
   * and AppUpdateActivity injectors receive it, so giving another target network access means
   * passing this field to that target's create call in initialize.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<NewOrderDelivery> newOrderDeliveryMembersInjector;

  private MembersInjector<CreateCustomerDialog> createCustomerDialogMembersInjector;

  private MembersInjector<AddEditAddressDialog> addEditAddressDialogMembersInjector;

  /**
   * Injector for SalesTransferWorker; it is given DaoMaster and Retrofit but no cart, user or
   * preferences.
   */
  private MembersInjector<SalesTransferWorker> salesTransferWorkerMembersInjector;

  private MembersInjector<CreateEditAddresssDialog> createEditAddresssDialogMembersInjector;

  private MembersInjector<HMDOrderConfirmationActivity>
      hMDOrderConfirmationActivityMembersInjector;

  private MembersInjector<AllOrdersFragment> allOrdersFragmentMembersInjector;

  private MembersInjector<HomeDeliveryActivity> homeDeliveryActivityMembersInjector;

  private MembersInjector<SalesSummaryFunction> salesSummaryFunctionMembersInjector;

  private MembersInjector<SalesReportFragment> salesReportFragmentMembersInjector;

  private MembersInjector<SalesItemsDialog> salesItemsDialogMembersInjector;

  private MembersInjector<SalesBillReportFragment> salesBillReportFragmentMembersInjector;

  private MembersInjector<SalesBillItemDetailFragment> salesBillItemDetailFragmentMembersInjector;

  private MembersInjector<ReportGeneration> reportGenerationMembersInjector;

  private MembersInjector<DatabaseConfig> databaseConfigMembersInjector;

  private MembersInjector<ItemDetailActivity> itemDetailActivityMembersInjector;

  private MembersInjector<MenuItemCreationFragment> menuItemCreationFragmentMembersInjector;

  private MembersInjector<SalesReportProcess> salesReportProcessMembersInjector;

  private MembersInjector<SalesProcessCallable> salesProcessCallableMembersInjector;

  private MembersInjector<CommonMasterFragment> commonMasterFragmentMembersInjector;

  private MembersInjector<GroupCreationDialog> groupCreationDialogMembersInjector;

  private MembersInjector<SubGroupCreationDialog> subGroupCreationDialogMembersInjector;

  private MembersInjector<ItemCreationDialog> itemCreationDialogMembersInjector;

  private MembersInjector<CommonItemCreationDialog> commonItemCreationDialogMembersInjector;

  private MembersInjector<CommonItemLinkCreationDialog> commonItemLinkCreationDialogMembersInjector;

  private MembersInjector<CommonLinkMasterFragment> commonLinkMasterFragmentMembersInjector;

  private MembersInjector<ModifierLinkFragment> modifierLinkFragmentMembersInjector;

  private MembersInjector<ModifierLinkCreationDialog> modifierLinkCreationDialogMembersInjector;

  private MembersInjector<ReportViewOptionFragment> reportViewOptionFragmentMembersInjector;

  private MembersInjector<AppUpdateActivity> appUpdateActivityMembersInjector;

  private MembersInjector<PrinterService> printerServiceMembersInjector;

  private MembersInjector<KitchenPrinter> kitchenPrinterMembersInjector;

  private MembersInjector<AdvanceOrderPrint> advanceOrderPrintMembersInjector;

  private MembersInjector<TempTableClear> tempTableClearMembersInjector;

  private MembersInjector<ShiftReportsDetailFragment> shiftReportsDetailFragmentMembersInjector;

  private MembersInjector<WaiterReportDialog> waiterReportDialogMembersInjector;

  private MembersInjector<DragViewHelperCallback> dragViewHelperCallbackMembersInjector;

  private MembersInjector<TableCreationFragment> tableCreationFragmentMembersInjector;

  private MembersInjector<TableCreationDialog> tableCreationDialogMembersInjector;

  private MembersInjector<AllTableFragment> allTableFragmentMembersInjector;

  private MembersInjector<WaiterListDialogFragment> waiterListDialogFragmentMembersInjector;

  private MembersInjector<DineInOrderConfirmFragment> dineInOrderConfirmFragmentMembersInjector;

  private MembersInjector<DineInDbProcess> dineInDbProcessMembersInjector;

  private MembersInjector<TimerOrderPrint> timerOrderPrintMembersInjector;

  private MembersInjector<DbOperation> dbOperationMembersInjector;

  private MembersInjector<MenuWithCartFragment> menuWithCartFragmentMembersInjector;

  private MembersInjector<AdvOrderFragment> advOrderFragmentMembersInjector;

  private MembersInjector<AdvOrderDetailFragment> advOrderDetailFragmentMembersInjector;

  private MembersInjector<TableSplitFragment> tableSplitFragmentMembersInjector;

  private MembersInjector<SplitTablesDialogFragment> splitTablesDialogFragmentMembersInjector;

  private MembersInjector<DragViewHelperMergeCallback> dragViewHelperMergeCallbackMembersInjector;

  private MembersInjector<DragManageAdapter> dragManageAdapterMembersInjector;

  private MembersInjector<ReserveAdapter> reserveAdapterMembersInjector;

  private MembersInjector<SqliteViewActivity> sqliteViewActivityMembersInjector;

  /**
   * The inventory views, popup windows and the inventory report fragment each get only the cart
   * and User providers.
   */
  private MembersInjector<InventoryGridFragment> inventoryGridFragmentMembersInjector;

  private MembersInjector<ItemsListPopupWindow> itemsListPopupWindowMembersInjector;

  private MembersInjector<InventoryCreateView> inventoryCreateViewMembersInjector;

  private MembersInjector<InventorySearchView> inventorySearchViewMembersInjector;

  private MembersInjector<InvMenuGrnReport> invMenuGrnReportMembersInjector;

  private MembersInjector<InvMenuReportFragment> invMenuReportFragmentMembersInjector;

  private MembersInjector<InvMenuPopupWindow> invMenuPopupWindowMembersInjector;

  private MembersInjector<MenuStockSummary> menuStockSummaryMembersInjector;

  private MembersInjector<PrinterConfigFragment> printerConfigFragmentMembersInjector;

  /**
   * First of the three injectors that initialize2 assigns instead of initialize.
   */
  private MembersInjector<ConfigureActivity> configureActivityMembersInjector;

  private MembersInjector<AppConfigFragment> appConfigFragmentMembersInjector;

  /**
   * Last injector field. PosClosingReportActivity and BackgroundReport have no field at all,
   * because their inject methods build a no-op injector on each call.
   */
  private MembersInjector<LicenceDetailFragment> licenceDetailFragmentMembersInjector;

  /**
   * The order of the two calls matters: initialize2 passes getCartProvider and
   * provideSharedPrefernecesProvider, which stay null until initialize assigns them. Swapping the
   * calls would hand null to the ConfigureActivity, AppConfigFragment and LicenceDetailFragment
   * injectors.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Builder's constructor is private, so this is the only way to get one; the usual chain is
   * builder().applicationModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the five core providers first, then builds the injectors in field order.
   * getDebugProvider and provideRetrofitProvider are assigned further down, each just above its
   * first user. When lines are moved or added, every provider field must be assigned above every
   * create call that passes it, or that call receives null. DoubleCheck.provider only wraps a
   * factory, so the module method behind each provider runs on that provider's first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck turns the factory into a cached singleton. The first get() asks
    // ApplicationModule for the User through the factory and stores it, and later get() calls,
    // including concurrent ones, return that stored object instead of calling the module again.
    this.getUserProvider =
        DoubleCheck.provider(ApplicationModule_GetUserFactory.create(builder.applicationModule));
    // Same wrapping for the EventBus. Without it each get() would go back to the module's factory,
    // and whether that returns the same bus would then depend on the module.
    this.provideEventBusProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));
    // Preferences are wrapped the same way so that every target below shares one SharedPreferences
    // reference.
    this.provideSharedPrefernecesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPrefernecesFactory.create(builder.applicationModule));
    // The DaoMaster must be assigned here, before the injectors that follow: BaseJob's, the first
    // of them, already takes it.
    this.provideDaoMasterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDaoMasterFactory.create(builder.applicationModule));
    // Last of the five core providers. Everything after this line may pass any of the five.
    this.getCartProvider =
        DoubleCheck.provider(ApplicationModule_GetCartFactory.create(builder.applicationModule));
    // BaseJob receives all five core providers. DbOperation's injector further down takes the same
    // five in the same order: user, bus, preferences, DaoMaster, cart.
    this.baseJobMembersInjector =
        BaseJob_MembersInjector.create(
            getUserProvider,
            provideEventBusProvider,
            provideSharedPrefernecesProvider,
            provideDaoMasterProvider,
            getCartProvider);
    // The cart class gets DaoMaster and preferences from the same cached providers as every other
    // target, so it works on the same database master and preferences as the screens do.
    this.mposCartImplMembersInjector =
        MposCartImpl_MembersInjector.create(
            provideDaoMasterProvider, provideSharedPrefernecesProvider);
    // The splash screen gets the bus and preferences, but no DaoMaster, User or cart.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            provideEventBusProvider, provideSharedPrefernecesProvider);
    // Argument order follows each create method's own parameter list and differs between targets:
    // DaoMaster comes first here, but User comes first for BaseJob. A new line should copy the
    // order of its create method, not that of a neighbouring line.
    this.cartSubmissionIntentMembersInjector =
        CartSubmissionIntent_MembersInjector.create(
            provideDaoMasterProvider,
            getUserProvider,
            provideSharedPrefernecesProvider,
            getCartProvider,
            provideEventBusProvider);
    // The login screen gets the cached User provider along with DaoMaster, preferences and cart.
    // Because that provider caches, the User object it works with is the same one later screens
    // receive.
    this.xLoginActivityMembersInjector =
        XLoginActivity_MembersInjector.create(
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            getUserProvider,
            getCartProvider);
    // The message service gets only the cart and preferences; it is given neither the bus nor
    // DaoMaster.
    this.mqttMessageServiceMembersInjector =
        MqttMessageService_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    // Push-notification activity: cart only.
    this.pushNotificationActivityMembersInjector =
        PushNotificationActivity_MembersInjector.create(getCartProvider);
    // Assigned after the earlier injectors because none of them use it. It must stay above
    // homeScreenActivityMembersInjector, its only user; moving it below would pass null there.
    this.getDebugProvider =
        DoubleCheck.provider(ApplicationModule_GetDebugFactory.create(builder.applicationModule));
    // The home screen is the only target given the debug flag, alongside DaoMaster, preferences,
    // cart and User.
    this.homeScreenActivityMembersInjector =
        HomeScreenActivity_MembersInjector.create(
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            getCartProvider,
            getUserProvider,
            getDebugProvider);
    // The menu fragment gets DaoMaster, cart, User and preferences, but not the bus.
    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, getUserProvider, provideSharedPrefernecesProvider);
    // The cart fragment takes cart, User, DaoMaster, preferences and the bus.
    // MenuWithCartFragment's injector further down gets the identical list in the identical order.
    this.cartFragmentMembersInjector =
        CartFragment_MembersInjector.create(
            getCartProvider,
            getUserProvider,
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
                provideEventBusProvider);
    // The modifier-detail and combo-item activities receive the same four providers in the same
    // order: DaoMaster, cart, User, preferences.
    this.modifierDetailActivityMembersInjector =
        ModifierDetailActivity_MembersInjector.create(
            provideDaoMasterProvider,
            getCartProvider,
            getUserProvider,
            provideSharedPrefernecesProvider);
    this.comboItemActivityMembersInjector =
        ComboItemActivity_MembersInjector.create(
            provideDaoMasterProvider,
            getCartProvider,
            getUserProvider,
            provideSharedPrefernecesProvider);
    // The settings activity gets DaoMaster, preferences and cart, but no User.
    this.appSettingsActivityMembersInjector =
        AppSettingsActivity_MembersInjector.create(
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            getCartProvider);
    // The payment activity gets the cart first, then DaoMaster, preferences and User, so it
    // handles the same cart object the menu and cart fragments were given.
    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            getCartProvider,
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            getUserProvider);
    // The discount dialog gets DaoMaster and the cart only.
    this.pOSDiscountDialogMembersInjector =
        POSDiscountDialog_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    // Denomination entry, POS function, duplicate-bill cancellation and bill detail each receive
    // cart and preferences; reset-report adds DaoMaster in front.
    this.denominationEntryFragmentMembersInjector =
        DenominationEntryFragment_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    this.resetReportFragmentMembersInjector =
        ResetReportFragment_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.posFunctionActivityMembersInjector =
        PosFunctionActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    this.cancelDuplicateBillActivityMembersInjector =
        CancelDuplicateBillActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    // The cancel-reason dialog, like the hold-bill, order-preview and card-user dialogs below, is
    // given only the cart.
    this.cancelReasonDialogMembersInjector =
        CancelReasonDialog_MembersInjector.create(getCartProvider);
    this.billDetailActivityMembersInjector =
        BillDetailActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    this.holdBillDetailsDialogMembersInjector =
        HoldBillDetailsDialog_MembersInjector.create(getCartProvider);
    this.customMenuConfigurationActivityMembersInjector =
        CustomMenuConfigurationActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider);
    // Custom menu item configuration and selection receive DaoMaster alone, without the cart, even
    // though the configuration activity above gets cart and preferences.
    this.customMenuItemConfigureFragmentMembersInjector =
        CustomMenuItemConfigureFragment_MembersInjector.create(provideDaoMasterProvider);
    this.customMenuItemSelectionDialogMembersInjector =
        CustomMenuItemSelectionDialog_MembersInjector.create(provideDaoMasterProvider);
    this.orderItemPreviewDialogMembersInjector =
        OrderItemPreviewDialog_MembersInjector.create(getCartProvider);
    // Cash payment gets cart, preferences and DaoMaster, in that order.
    this.cashPaymentMembersInjector =
        CashPayment_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider, provideDaoMasterProvider);
    this.cardUserDetailMembersInjector = CardUserDetail_MembersInjector.create(getCartProvider);
    // The item description and item sales detail fragments both take DaoMaster then cart.
    this.itemDescriptionFragmentMembersInjector =
        ItemDescriptionFragment_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    this.itemSalesDetailFragmentMembersInjector =
        ItemSalesDetailFragment_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    // Retrofit is assigned here, directly above NewOrderDelivery, the first injector that needs
    // it; nothing earlier passes it.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(builder.applicationModule));
    // The new-delivery-order fragment gets DaoMaster, cart, preferences and Retrofit.
    this.newOrderDeliveryMembersInjector =
        NewOrderDelivery_MembersInjector.create(
            provideDaoMasterProvider,
            getCartProvider,
            provideSharedPrefernecesProvider,
            provideRetrofitProvider);
    // Customer creation takes DaoMaster and preferences; the add/edit address dialog below takes
    // only DaoMaster, while CreateEditAddresssDialog adds the cart.
    this.createCustomerDialogMembersInjector =
        CreateCustomerDialog_MembersInjector.create(
            provideDaoMasterProvider, provideSharedPrefernecesProvider);
    this.addEditAddressDialogMembersInjector =
        AddEditAddressDialog_MembersInjector.create(provideDaoMasterProvider);
    // The worker gets DaoMaster and Retrofit only. Since both are cached, it shares the database
    // master and the Retrofit instance with the screens.
    this.salesTransferWorkerMembersInjector =
        SalesTransferWorker_MembersInjector.create(provideDaoMasterProvider, provideRetrofitProvider);
    this.createEditAddresssDialogMembersInjector =
        CreateEditAddresssDialog_MembersInjector.create(
            provideDaoMasterProvider, provideSharedPrefernecesProvider, getCartProvider);
    // Order confirmation and the home-delivery, all-orders screens all receive the cart,
    // preferences and DaoMaster; home delivery also gets User.
    this.hMDOrderConfirmationActivityMembersInjector =
        HMDOrderConfirmationActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider, provideDaoMasterProvider);
    this.allOrdersFragmentMembersInjector =
        AllOrdersFragment_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.homeDeliveryActivityMembersInjector =
        HomeDeliveryActivity_MembersInjector.create(
            getCartProvider,
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            getUserProvider);
    // Sales summary, the sales items dialog and sales bill item detail take the cart alone. The
    // sales report fragment also reads DaoMaster, and the bill report adds User on top of that.
    this.salesSummaryFunctionMembersInjector =
        SalesSummaryFunction_MembersInjector.create(getCartProvider);
    this.salesReportFragmentMembersInjector =
        SalesReportFragment_MembersInjector.create(getCartProvider, provideDaoMasterProvider);
    this.salesItemsDialogMembersInjector =
        SalesItemsDialog_MembersInjector.create(getCartProvider);
    this.salesBillReportFragmentMembersInjector =
        SalesBillReportFragment_MembersInjector.create(
            getCartProvider, provideDaoMasterProvider, getUserProvider);
    this.salesBillItemDetailFragmentMembersInjector =
        SalesBillItemDetailFragment_MembersInjector.create(getCartProvider);
    // Report generation gets DaoMaster and cart.
    this.reportGenerationMembersInjector =
        ReportGeneration_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    // Database configuration is one of the four Retrofit users and also gets the cart, preferences
    // and DaoMaster.
    this.databaseConfigMembersInjector =
        DatabaseConfig_MembersInjector.create(
            getCartProvider,
            provideSharedPrefernecesProvider,
            provideDaoMasterProvider,
            provideRetrofitProvider);
    // Item detail and report view options receive only the cart; menu item creation adds
    // preferences.
    this.itemDetailActivityMembersInjector =
        ItemDetailActivity_MembersInjector.create(getCartProvider);
    this.menuItemCreationFragmentMembersInjector =
        MenuItemCreationFragment_MembersInjector.create(getCartProvider, provideSharedPrefernecesProvider);
    // The sales report process and sales callable receive only DaoMaster, so any cart data they
    // need must come to them some other way than injection.
    this.salesReportProcessMembersInjector =
        SalesReportProcess_MembersInjector.create(provideDaoMasterProvider);
    this.salesProcessCallableMembersInjector =
        SalesProcessCallable_MembersInjector.create(provideDaoMasterProvider);
    // The master-data fragments and the group, item-link and modifier-link dialogs need only
    // DaoMaster. Subgroup and item creation also take cart and preferences, and common item
    // creation takes the cart.
    this.commonMasterFragmentMembersInjector =
        CommonMasterFragment_MembersInjector.create(provideDaoMasterProvider);
    this.groupCreationDialogMembersInjector =
        GroupCreationDialog_MembersInjector.create(provideDaoMasterProvider);
    this.subGroupCreationDialogMembersInjector =
        SubGroupCreationDialog_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.itemCreationDialogMembersInjector =
        ItemCreationDialog_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.commonItemCreationDialogMembersInjector =
        CommonItemCreationDialog_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider);
    this.commonItemLinkCreationDialogMembersInjector =
        CommonItemLinkCreationDialog_MembersInjector.create(provideDaoMasterProvider);
    this.commonLinkMasterFragmentMembersInjector =
        CommonLinkMasterFragment_MembersInjector.create(provideDaoMasterProvider);
    this.modifierLinkFragmentMembersInjector =
        ModifierLinkFragment_MembersInjector.create(provideDaoMasterProvider);
    this.modifierLinkCreationDialogMembersInjector =
        ModifierLinkCreationDialog_MembersInjector.create(provideDaoMasterProvider);
    this.reportViewOptionFragmentMembersInjector =
        ReportViewOptionFragment_MembersInjector.create(getCartProvider);
    // The update activity receives only Retrofit.
    this.appUpdateActivityMembersInjector =
        AppUpdateActivity_MembersInjector.create(provideRetrofitProvider);
    // The printer service gets DaoMaster, cart and preferences, the kitchen printer only DaoMaster
    // and cart, and advance-order printing adds User.
    this.printerServiceMembersInjector =
        PrinterService_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.kitchenPrinterMembersInjector =
        KitchenPrinter_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    this.advanceOrderPrintMembersInjector =
        AdvanceOrderPrint_MembersInjector.create(
            provideDaoMasterProvider,
            getCartProvider,
            getUserProvider,
            provideSharedPrefernecesProvider);
    // Temp-table clearing gets DaoMaster, cart and preferences; shift report detail gets DaoMaster
    // and cart; the waiter report dialog gets DaoMaster only.
    this.tempTableClearMembersInjector =
        TempTableClear_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider, provideSharedPrefernecesProvider);
    this.shiftReportsDetailFragmentMembersInjector =
        ShiftReportsDetailFragment_MembersInjector.create(
            provideDaoMasterProvider, getCartProvider);
    this.waiterReportDialogMembersInjector =
        WaiterReportDialog_MembersInjector.create(provideDaoMasterProvider);
    // The drag callback and the table creation fragment and dialog are given only the cart.
    this.dragViewHelperCallbackMembersInjector =
        DragViewHelperCallback_MembersInjector.create(getCartProvider);
    this.tableCreationFragmentMembersInjector =
        TableCreationFragment_MembersInjector.create(getCartProvider);
    this.tableCreationDialogMembersInjector =
        TableCreationDialog_MembersInjector.create(getCartProvider);
    // The all-tables fragment takes cart and User, the same pair as the split-table and
    // advance-order detail screens further down.
    this.allTableFragmentMembersInjector =
        AllTableFragment_MembersInjector.create(getCartProvider, getUserProvider);
    this.waiterListDialogFragmentMembersInjector =
        WaiterListDialogFragment_MembersInjector.create(getCartProvider);
    // Dine-in order confirmation gets cart, preferences and the shared bus.
    this.dineInOrderConfirmFragmentMembersInjector =
        DineInOrderConfirmFragment_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider, provideEventBusProvider);
    // The dine-in database process takes DaoMaster, cart, the bus and preferences. Because the bus
    // is cached, its posts reach the same bus that the dine-in confirmation fragment was given.
    this.dineInDbProcessMembersInjector =
        DineInDbProcess_MembersInjector.create(
            provideDaoMasterProvider,
            getCartProvider,
            provideEventBusProvider,
            provideSharedPrefernecesProvider);
    // Timed order printing receives only the EventBus.
    this.timerOrderPrintMembersInjector =
        TimerOrderPrint_MembersInjector.create(provideEventBusProvider);
    // Same five providers in the same order as BaseJob, so a DbOperation and a BaseJob see
    // identical User, bus, preferences, DaoMaster and cart objects.
    this.dbOperationMembersInjector =
        DbOperation_MembersInjector.create(
            getUserProvider,
            provideEventBusProvider,
            provideSharedPrefernecesProvider,
            provideDaoMasterProvider,
            getCartProvider);
    this.menuWithCartFragmentMembersInjector =
        MenuWithCartFragment_MembersInjector.create(
            getCartProvider,
            getUserProvider,
            provideDaoMasterProvider,
            provideSharedPrefernecesProvider,
            provideEventBusProvider);
    // The advance-order list gets only the cart, while its detail fragment also gets User.
    this.advOrderFragmentMembersInjector = AdvOrderFragment_MembersInjector.create(getCartProvider);
    this.advOrderDetailFragmentMembersInjector =
        AdvOrderDetailFragment_MembersInjector.create(getCartProvider, getUserProvider);
    this.tableSplitFragmentMembersInjector =
        TableSplitFragment_MembersInjector.create(getCartProvider, getUserProvider);
    this.splitTablesDialogFragmentMembersInjector =
        SplitTablesDialogFragment_MembersInjector.create(getCartProvider, getUserProvider);
    // The merge drag callback, the drag adapter and the reserve adapter each get only the cart.
    this.dragViewHelperMergeCallbackMembersInjector =
        DragViewHelperMergeCallback_MembersInjector.create(getCartProvider);
    this.dragManageAdapterMembersInjector =
        DragManageAdapter_MembersInjector.create(getCartProvider);
    this.reserveAdapterMembersInjector = ReserveAdapter_MembersInjector.create(getCartProvider);
    // The SQLite viewer gets cart, preferences and DaoMaster.
    this.sqliteViewActivityMembersInjector =
        SqliteViewActivity_MembersInjector.create(
            getCartProvider, provideSharedPrefernecesProvider, provideDaoMasterProvider);
    this.inventoryGridFragmentMembersInjector =
        InventoryGridFragment_MembersInjector.create(getCartProvider, getUserProvider);
    this.itemsListPopupWindowMembersInjector =
        ItemsListPopupWindow_MembersInjector.create(getCartProvider, getUserProvider);
    this.inventoryCreateViewMembersInjector =
        InventoryCreateView_MembersInjector.create(getCartProvider, getUserProvider);
    this.inventorySearchViewMembersInjector =
        InventorySearchView_MembersInjector.create(getCartProvider, getUserProvider);
    // The GRN report and the stock summary both take DaoMaster then cart; the inventory menu popup
    // takes the cart alone.
    this.invMenuGrnReportMembersInjector =
        InvMenuGrnReport_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    this.invMenuReportFragmentMembersInjector =
        InvMenuReportFragment_MembersInjector.create(getCartProvider, getUserProvider);
    this.invMenuPopupWindowMembersInjector =
        InvMenuPopupWindow_MembersInjector.create(getCartProvider);
    this.menuStockSummaryMembersInjector =
        MenuStockSummary_MembersInjector.create(provideDaoMasterProvider, getCartProvider);
    // Last assignment in initialize. Every provider field has been set by now, which initialize2
    // depends on.
    this.printerConfigFragmentMembersInjector =
        PrinterConfigFragment_MembersInjector.create(getCartProvider);
  }

  /**
   * Continues the injector assignments using only providers set by initialize and assigns no
   * provider itself. It is only correct when called after initialize, as the constructor does.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Configuration activity: cart and preferences.
    this.configureActivityMembersInjector =
        ConfigureActivity_MembersInjector.create(getCartProvider, provideSharedPrefernecesProvider);
    // The app configuration fragment gets only the cart.
    this.appConfigFragmentMembersInjector =
        AppConfigFragment_MembersInjector.create(getCartProvider);
    // Licence detail gets cart and preferences, the last injector built. After this, every inject
    // call below finds its field set.
    this.licenceDetailFragmentMembersInjector =
        LicenceDetailFragment_MembersInjector.create(getCartProvider, provideSharedPrefernecesProvider);
  }

  /**
   * Java picks the overload from the argument's static type at compile time. A subclass of BaseJob
   * with no overload of its own lands here and receives only the fields BaseJob's injector knows
   * about; fields declared only in the subclass stay unset.
   */
  @Override
  public void inject(BaseJob job) {
    baseJobMembersInjector.injectMembers(job);
  }

  /**
   * Supplying the cart through getCartProvider and filling a cart's fields are separate here: the
   * cart's DaoMaster and preferences fields are filled only when this method is called on it.
   */
  @Override
  public void inject(MposCartImpl mposCartImpl) {
    mposCartImplMembersInjector.injectMembers(mposCartImpl);
  }

  /**
   * Each inject call reuses the stored injector. Calling it again on the same activity fills the
   * fields again from the cached providers, so they receive the same instances as the first time.
   */
  @Override
  public void inject(SplashScreenActivity splash) {
    splashScreenActivityMembersInjector.injectMembers(splash);
  }

  /**
   * CartSubmissionIntent receives the cached bus and cart, the same objects the cart fragments
   * post to and read from.
   */
  @Override
  public void inject(CartSubmissionIntent cartSubmissionIntent) {
    cartSubmissionIntentMembersInjector.injectMembers(cartSubmissionIntent);
  }

  /**
   * Login gets the cached User; because that User is shared, other screens that receive the User
   * provider get this same object.
   */
  @Override
  public void inject(XLoginActivity xLoginActivity) {
    xLoginActivityMembersInjector.injectMembers(xLoginActivity);
  }

  /**
   * The service is filled with only the cart and preferences; it receives no DaoMaster from this
   * component.
   */
  @Override
  public void inject(MqttMessageService mqttMessageService) {
    mqttMessageServiceMembersInjector.injectMembers(mqttMessageService);
  }

  @Override
  public void inject(PushNotificationActivity pushNotificationActivity) {
    pushNotificationActivityMembersInjector.injectMembers(pushNotificationActivity);
  }

  /**
   * The only overload whose injector carries the debug flag.
   */
  @Override
  public void inject(HomeScreenActivity homeScreenActivity) {
    homeScreenActivityMembersInjector.injectMembers(homeScreenActivity);
  }

  /**
   * The injector fills the menu fragment with DaoMaster, cart, User and preferences, so it works
   * on the same cart the cart fragment receives.
   */
  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  /**
   * The cart fragment receives the bus as well as the cart, User, DaoMaster and preferences.
   */
  @Override
  public void inject(CartFragment cartFragment) {
    cartFragmentMembersInjector.injectMembers(cartFragment);
  }

  @Override
  public void inject(ModifierDetailActivity modifierDetailActivity) {
    modifierDetailActivityMembersInjector.injectMembers(modifierDetailActivity);
  }

  @Override
  public void inject(ComboItemActivity comboItemActivity) {
    comboItemActivityMembersInjector.injectMembers(comboItemActivity);
  }

  @Override
  public void inject(AppSettingsActivity appSettingsActivity) {
    appSettingsActivityMembersInjector.injectMembers(appSettingsActivity);
  }

  /**
   * The payment screen is filled with the same cached cart as the menu and cart fragments.
   */
  @Override
  public void inject(PaymentActivity paymentActivity) {
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  /**
   * Uses a fresh no-op injector on each call and keeps no field, so nothing on the activity is set
   * by this call; whatever it needs must come from elsewhere. The annotation silences the
   * unchecked warning from the generic noOp() call.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void inject(PosClosingReportActivity posClosingReportActivity) {
    MembersInjectors.<PosClosingReportActivity>noOp().injectMembers(posClosingReportActivity);
  }

  /**
   * The discount dialog gets the shared DaoMaster and cart.
   */
  @Override
  public void inject(POSDiscountDialog pOSDiscountDialog) {
    pOSDiscountDialogMembersInjector.injectMembers(pOSDiscountDialog);
  }

  @Override
  public void inject(DenominationEntryFragment denominationEntryFragment) {
    denominationEntryFragmentMembersInjector.injectMembers(denominationEntryFragment);
  }

  @Override
  public void inject(ResetReportFragment resetReportFragment) {
    resetReportFragmentMembersInjector.injectMembers(resetReportFragment);
  }

  @Override
  public void inject(PosFunctionActivity posFunctionActivity) {
    posFunctionActivityMembersInjector.injectMembers(posFunctionActivity);
  }

  @Override
  public void inject(CancelDuplicateBillActivity cancelDuplicateBillActivity) {
    cancelDuplicateBillActivityMembersInjector.injectMembers(cancelDuplicateBillActivity);
  }

  @Override
  public void inject(CancelReasonDialog cancelReasonDialog) {
    cancelReasonDialogMembersInjector.injectMembers(cancelReasonDialog);
  }

  @Override
  public void inject(BillDetailActivity billDetailActivity) {
    billDetailActivityMembersInjector.injectMembers(billDetailActivity);
  }

  /**
   * Hold-bill details are filled with only the cart.
   */
  @Override
  public void inject(HoldBillDetailsDialog holdBillDetailsDialog) {
    holdBillDetailsDialogMembersInjector.injectMembers(holdBillDetailsDialog);
  }

  @Override
  public void inject(CustomMenuConfigurationActivity customMenuConfigurationActivity) {
    customMenuConfigurationActivityMembersInjector.injectMembers(customMenuConfigurationActivity);
  }

  @Override
  public void inject(CustomMenuItemConfigureFragment customMenuItemConfigureFragment) {
    customMenuItemConfigureFragmentMembersInjector.injectMembers(customMenuItemConfigureFragment);
  }

  @Override
  public void inject(CustomMenuItemSelectionDialog customMenuItemSelectionDialog) {
    customMenuItemSelectionDialogMembersInjector.injectMembers(customMenuItemSelectionDialog);
  }

  @Override
  public void inject(OrderItemPreviewDialog orderItemPreviewDialog) {
    orderItemPreviewDialogMembersInjector.injectMembers(orderItemPreviewDialog);
  }

  /**
   * Cash payment is filled with cart, preferences and DaoMaster from the shared providers.
   */
  @Override
  public void inject(CashPayment cashPayment) {
    cashPaymentMembersInjector.injectMembers(cashPayment);
  }

  @Override
  public void inject(CardUserDetail cardUserDetail) {
    cardUserDetailMembersInjector.injectMembers(cardUserDetail);
  }

  @Override
  public void inject(ItemDescriptionFragment itemDescriptionFragment) {
    itemDescriptionFragmentMembersInjector.injectMembers(itemDescriptionFragment);
  }

  @Override
  public void inject(ItemSalesDetailFragment itemSalesDetailFragment) {
    itemSalesDetailFragmentMembersInjector.injectMembers(itemSalesDetailFragment);
  }

  /**
   * One of the four overloads whose target receives the cached Retrofit.
   */
  @Override
  public void inject(NewOrderDelivery newOrderDelivery) {
    newOrderDeliveryMembersInjector.injectMembers(newOrderDelivery);
  }

  @Override
  public void inject(CreateCustomerDialog createCustomerDialog) {
    createCustomerDialogMembersInjector.injectMembers(createCustomerDialog);
  }

  @Override
  public void inject(AddEditAddressDialog addEditAddressDialog) {
    addEditAddressDialogMembersInjector.injectMembers(addEditAddressDialog);
  }

  /**
   * Fills the worker's DaoMaster and Retrofit from the shared providers; the parameter name has no
   * effect on which injector runs.
   */
  @Override
  public void inject(SalesTransferWorker breakFastWorker) {
    salesTransferWorkerMembersInjector.injectMembers(breakFastWorker);
  }

  @Override
  public void inject(CreateEditAddresssDialog createEditAddresssDialog) {
    createEditAddresssDialogMembersInjector.injectMembers(createEditAddresssDialog);
  }

  @Override
  public void inject(HMDOrderConfirmationActivity hMDOrderConfirmationActivity) {
    hMDOrderConfirmationActivityMembersInjector.injectMembers(hMDOrderConfirmationActivity);
  }

  @Override
  public void inject(AllOrdersFragment allOrdersFragment) {
    allOrdersFragmentMembersInjector.injectMembers(allOrdersFragment);
  }

  @Override
  public void inject(HomeDeliveryActivity homeDeliveryActivity) {
    homeDeliveryActivityMembersInjector.injectMembers(homeDeliveryActivity);
  }

  @Override
  public void inject(SalesSummaryFunction salesSummaryFunction) {
    salesSummaryFunctionMembersInjector.injectMembers(salesSummaryFunction);
  }

  @Override
  public void inject(SalesReportFragment salesReportFragment) {
    salesReportFragmentMembersInjector.injectMembers(salesReportFragment);
  }

  /**
   * The sales items dialog gets only the cart.
   */
  @Override
  public void inject(SalesItemsDialog salesItemsDialog) {
    salesItemsDialogMembersInjector.injectMembers(salesItemsDialog);
  }

  @Override
  public void inject(SalesBillReportFragment salesBillReportFragment) {
    salesBillReportFragmentMembersInjector.injectMembers(salesBillReportFragment);
  }

  @Override
  public void inject(SalesBillItemDetailFragment salesBillItemDetailFragment) {
    salesBillItemDetailFragmentMembersInjector.injectMembers(salesBillItemDetailFragment);
  }

  @Override
  public void inject(ReportGeneration reportGeneration) {
    reportGenerationMembersInjector.injectMembers(reportGeneration);
  }

  /**
   * Database configuration is filled with the shared Retrofit as well as cart, preferences and
   * DaoMaster.
   */
  @Override
  public void inject(DatabaseConfig databaseConfig) {
    databaseConfigMembersInjector.injectMembers(databaseConfig);
  }

  @Override
  public void inject(ItemDetailActivity itemDetailActivity) {
    itemDetailActivityMembersInjector.injectMembers(itemDetailActivity);
  }

  @Override
  public void inject(MenuItemCreationFragment menuItemCreationFragment) {
    menuItemCreationFragmentMembersInjector.injectMembers(menuItemCreationFragment);
  }

  /**
   * Only DaoMaster is filled here.
   */
  @Override
  public void inject(SalesReportProcess salesReportProcess) {
    salesReportProcessMembersInjector.injectMembers(salesReportProcess);
  }

  @Override
  public void inject(SalesProcessCallable salesProcessCallable) {
    salesProcessCallableMembersInjector.injectMembers(salesProcessCallable);
  }

  @Override
  public void inject(CommonMasterFragment commonMasterFragment) {
    commonMasterFragmentMembersInjector.injectMembers(commonMasterFragment);
  }

  @Override
  public void inject(GroupCreationDialog groupCreationDialog) {
    groupCreationDialogMembersInjector.injectMembers(groupCreationDialog);
  }

  @Override
  public void inject(SubGroupCreationDialog subGroupCreationDialog) {
    subGroupCreationDialogMembersInjector.injectMembers(subGroupCreationDialog);
  }

  @Override
  public void inject(ItemCreationDialog itemCreationDialog) {
    itemCreationDialogMembersInjector.injectMembers(itemCreationDialog);
  }

  @Override
  public void inject(CommonItemCreationDialog commonItemCreationDialog) {
    commonItemCreationDialogMembersInjector.injectMembers(commonItemCreationDialog);
  }

  @Override
  public void inject(CommonItemLinkCreationDialog commonItemLinkCreationDialog) {
    commonItemLinkCreationDialogMembersInjector.injectMembers(commonItemLinkCreationDialog);
  }

  @Override
  public void inject(CommonLinkMasterFragment commonLinkMasterFragment) {
    commonLinkMasterFragmentMembersInjector.injectMembers(commonLinkMasterFragment);
  }

  @Override
  public void inject(ModifierLinkFragment modifierLinkFragment) {
    modifierLinkFragmentMembersInjector.injectMembers(modifierLinkFragment);
  }

  @Override
  public void inject(ModifierLinkCreationDialog modifierLinkCreationDialog) {
    modifierLinkCreationDialogMembersInjector.injectMembers(modifierLinkCreationDialog);
  }

  @Override
  public void inject(ReportViewOptionFragment reportViewOptionFragment) {
    reportViewOptionFragmentMembersInjector.injectMembers(reportViewOptionFragment);
  }

  /**
   * Only Retrofit is filled on the update activity.
   */
  @Override
  public void inject(AppUpdateActivity appUpdateActivity) {
    appUpdateActivityMembersInjector.injectMembers(appUpdateActivity);
  }

  /**
   * The printer service is filled from the same DaoMaster, cart and preferences as the screens,
   * not from separate instances.
   */
  @Override
  public void inject(PrinterService printerService) {
    printerServiceMembersInjector.injectMembers(printerService);
  }

  @Override
  public void inject(KitchenPrinter kitchenPrinter) {
    kitchenPrinterMembersInjector.injectMembers(kitchenPrinter);
  }

  @Override
  public void inject(AdvanceOrderPrint advanceOrderPrint) {
    advanceOrderPrintMembersInjector.injectMembers(advanceOrderPrint);
  }

  @Override
  public void inject(TempTableClear tempTableClear) {
    tempTableClearMembersInjector.injectMembers(tempTableClear);
  }

  @Override
  public void inject(ShiftReportsDetailFragment shiftReportsDetailFragment) {
    shiftReportsDetailFragmentMembersInjector.injectMembers(shiftReportsDetailFragment);
  }

  /**
   * The waiter report dialog receives only DaoMaster.
   */
  @Override
  public void inject(WaiterReportDialog waiterReportDialog) {
    waiterReportDialogMembersInjector.injectMembers(waiterReportDialog);
  }

  @Override
  public void inject(DragViewHelperCallback dragViewHelperCallback) {
    dragViewHelperCallbackMembersInjector.injectMembers(dragViewHelperCallback);
  }

  @Override
  public void inject(TableCreationFragment tableCreationFragment) {
    tableCreationFragmentMembersInjector.injectMembers(tableCreationFragment);
  }

  @Override
  public void inject(TableCreationDialog tableCreationDialog) {
    tableCreationDialogMembersInjector.injectMembers(tableCreationDialog);
  }

  @Override
  public void inject(AllTableFragment allTableFragment) {
    allTableFragmentMembersInjector.injectMembers(allTableFragment);
  }

  @Override
  public void inject(WaiterListDialogFragment waiterListDialogFragment) {
    waiterListDialogFragmentMembersInjector.injectMembers(waiterListDialogFragment);
  }

  /**
   * Dine-in confirmation gets the shared bus, so it is on the same bus that DineInDbProcess and
   * TimerOrderPrint receive.
   */
  @Override
  public void inject(DineInOrderConfirmFragment dineInOrderConfirmFragment) {
    dineInOrderConfirmFragmentMembersInjector.injectMembers(dineInOrderConfirmFragment);
  }

  @Override
  public void inject(DineInDbProcess dineInDbProcess) {
    dineInDbProcessMembersInjector.injectMembers(dineInDbProcess);
  }

  /**
   * Timed printing is filled with the bus only.
   */
  @Override
  public void inject(TimerOrderPrint timerOrderPrint) {
    timerOrderPrintMembersInjector.injectMembers(timerOrderPrint);
  }

  /**
   * Same fields as BaseJob's injection, from the same cached providers.
   */
  @Override
  public void inject(DbOperation dbOperation) {
    dbOperationMembersInjector.injectMembers(dbOperation);
  }

  /**
   * Receives the same five providers as CartFragment.
   */
  @Override
  public void inject(MenuWithCartFragment menuWithCartFragment) {
    menuWithCartFragmentMembersInjector.injectMembers(menuWithCartFragment);
  }

  @Override
  public void inject(AdvOrderFragment advOrderFragment) {
    advOrderFragmentMembersInjector.injectMembers(advOrderFragment);
  }

  @Override
  public void inject(AdvOrderDetailFragment advOrderDetailFragment) {
    advOrderDetailFragmentMembersInjector.injectMembers(advOrderDetailFragment);
  }

  @Override
  public void inject(TableSplitFragment tableSplitFragment) {
    tableSplitFragmentMembersInjector.injectMembers(tableSplitFragment);
  }

  @Override
  public void inject(SplitTablesDialogFragment splitTablesDialogFragment) {
    splitTablesDialogFragmentMembersInjector.injectMembers(splitTablesDialogFragment);
  }

  @Override
  public void inject(DragViewHelperMergeCallback dragViewHelperMergeCallback) {
    dragViewHelperMergeCallbackMembersInjector.injectMembers(dragViewHelperMergeCallback);
  }

  @Override
  public void inject(DragManageAdapter dragManageAdapter) {
    dragManageAdapterMembersInjector.injectMembers(dragManageAdapter);
  }

  /**
   * The reserve adapter gets only the cart.
   */
  @Override
  public void inject(ReserveAdapter reserveAdapter) {
    reserveAdapterMembersInjector.injectMembers(reserveAdapter);
  }

  @Override
  public void inject(SqliteViewActivity sqliteViewActivity) {
    sqliteViewActivityMembersInjector.injectMembers(sqliteViewActivity);
  }

  /**
   * Like the PosClosingReportActivity overload, this creates a no-op injector per call and sets no
   * fields on the report.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void inject(BackgroundReport backgroundReport) {
    MembersInjectors.<BackgroundReport>noOp().injectMembers(backgroundReport);
  }

  /**
   * The inventory grid is filled with cart and User.
   */
  @Override
  public void inject(InventoryGridFragment inventoryGridFragment) {
    inventoryGridFragmentMembersInjector.injectMembers(inventoryGridFragment);
  }

  @Override
  public void inject(ItemsListPopupWindow itemsListPopupWindow) {
    itemsListPopupWindowMembersInjector.injectMembers(itemsListPopupWindow);
  }

  @Override
  public void inject(InventoryCreateView inventoryCreateView) {
    inventoryCreateViewMembersInjector.injectMembers(inventoryCreateView);
  }

  @Override
  public void inject(InventorySearchView inventorySearchView) {
    inventorySearchViewMembersInjector.injectMembers(inventorySearchView);
  }

  @Override
  public void inject(InvMenuGrnReport invMenuGrnReport) {
    invMenuGrnReportMembersInjector.injectMembers(invMenuGrnReport);
  }

  @Override
  public void inject(InvMenuReportFragment invMenuReportFragment) {
    invMenuReportFragmentMembersInjector.injectMembers(invMenuReportFragment);
  }

  @Override
  public void inject(InvMenuPopupWindow invMenuPopupWindow) {
    invMenuPopupWindowMembersInjector.injectMembers(invMenuPopupWindow);
  }

  /**
   * The stock summary gets DaoMaster and cart.
   */
  @Override
  public void inject(MenuStockSummary menuStockSummary) {
    menuStockSummaryMembersInjector.injectMembers(menuStockSummary);
  }

  @Override
  public void inject(PrinterConfigFragment printerConfigFragment) {
    printerConfigFragmentMembersInjector.injectMembers(printerConfigFragment);
  }

  /**
   * Served by an injector assigned in initialize2, so it is only valid on a component whose
   * constructor has run both initialize methods.
   */
  @Override
  public void inject(ConfigureActivity configureActivity) {
    configureActivityMembersInjector.injectMembers(configureActivity);
  }

  @Override
  public void inject(AppConfigFragment appConfigFragment) {
    appConfigFragmentMembersInjector.injectMembers(appConfigFragment);
  }

  /**
   * Last overload. It relies on initialize2 having run after initialize, so that the cart and
   * preferences providers passed to its injector were not null.
   */
  @Override
  public void inject(LicenceDetailFragment licenceDetailFragment) {
    licenceDetailFragmentMembersInjector.injectMembers(licenceDetailFragment);
  }

  /**
   * Collects the one required module. build() may be called more than once, and each call returns
   * a separate component with its own cached instances.
   */
  public static final class Builder {
    /**
     * Null until applicationModule(...) is called; build() refuses to run while it is still null.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so callers must go through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the module and then constructs the component, which assigns every provider and
     * injector before returning.
     */
    public AppComponent build() {
      // For example, builder().build() with no module throws IllegalStateException with the
      // message "com.telnoria.mpos.di.modules.ApplicationModule must be set".
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor reads only builder.applicationModule, through
      // initialize.
      return new DaggerAppComponent(this);
    }

    /**
     * Stores the module that every factory in initialize is created from; calling it again
     * replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull rejects a null module at this call, so the error surfaces here
      // instead of as the missing-module error in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returning this allows the chained builder().applicationModule(module).build() form.
      return this;
    }
  }
}
