/*
 * Declares a Dagger component built from ApplicationModule and scoped @Singleton, with one
 * member-injection entry for each class that fills its @Inject fields from the shared object
 * graph. A caller obtains the component (DbOperation does so through MposApp.getAppComponent())
 * and passes itself to the matching inject overload. Dagger then writes every @Inject field
 * declared on that parameter type and its superclasses, performing the same field writes as
 * DbOperation_MembersInjector. The targets span adapters, database operations, print, report,
 * MQTT, update and utility helpers, activities, fragments and dialogs, and a worker.
 */
package com.telnoria.mpos.di.component;

import com.telnoria.mpos.adapter.ReserveAdapter;
import com.telnoria.mpos.dboperation.DbOperation;
import com.telnoria.mpos.dboperation.DineInDbProcess;
import com.telnoria.mpos.di.modules.ApplicationModule;
import com.telnoria.mpos.job.BaseJob;
import com.telnoria.mpos.misc.AdvanceOrderPrint;
import com.telnoria.mpos.misc.CartSubmissionIntent;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.TempTableClear;
import com.telnoria.mpos.mqtt.MqttMessageService;
import com.telnoria.mpos.print.KitchenPrinter;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.print.TimerOrderPrint;
import com.telnoria.mpos.report.BackgroundReport;
import com.telnoria.mpos.report.InvMenuGrnReport;
import com.telnoria.mpos.report.MenuStockSummary;
import com.telnoria.mpos.report.ReportGeneration;
import com.telnoria.mpos.sqliteviewer.SqliteViewActivity;
import com.telnoria.mpos.update.AppUpdateActivity;
import com.telnoria.mpos.utils.DragManageAdapter;
import com.telnoria.mpos.utils.DragViewHelperCallback;
import com.telnoria.mpos.utils.DragViewHelperMergeCallback;
import com.telnoria.mpos.utils.ItemsListPopupWindow;
import com.telnoria.mpos.utils.SalesProcessCallable;
import com.telnoria.mpos.utils.SalesReportProcess;
import com.telnoria.mpos.view.activity.AppSettingsActivity;
import com.telnoria.mpos.view.activity.BillDetailActivity;
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity;
import com.telnoria.mpos.view.activity.CashPayment;
import com.telnoria.mpos.view.activity.ComboItemActivity;
import com.telnoria.mpos.view.activity.ConfigureActivity;
import com.telnoria.mpos.view.activity.CustomMenuConfigurationActivity;
import com.telnoria.mpos.view.activity.DatabaseConfig;
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity;
import com.telnoria.mpos.view.activity.HomeDeliveryActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.ItemDetailActivity;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;
import com.telnoria.mpos.view.activity.PosClosingReportActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.PushNotificationActivity;
import com.telnoria.mpos.view.activity.SplashScreenActivity;
import com.telnoria.mpos.view.activity.XLoginActivity;
import com.telnoria.mpos.view.fragment.AddEditAddressDialog;
import com.telnoria.mpos.view.fragment.AdvOrderDetailFragment;
import com.telnoria.mpos.view.fragment.AdvOrderFragment;
import com.telnoria.mpos.view.fragment.AllOrdersFragment;
import com.telnoria.mpos.view.fragment.AllTableFragment;
import com.telnoria.mpos.view.fragment.AppConfigFragment;
import com.telnoria.mpos.view.fragment.CancelReasonDialog;
import com.telnoria.mpos.view.fragment.CardUserDetail;
import com.telnoria.mpos.view.fragment.CartFragment;
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog;
import com.telnoria.mpos.view.fragment.CommonItemLinkCreationDialog;
import com.telnoria.mpos.view.fragment.CommonLinkMasterFragment;
import com.telnoria.mpos.view.fragment.CommonMasterFragment;
import com.telnoria.mpos.view.fragment.CreateCustomerDialog;
import com.telnoria.mpos.view.fragment.CreateEditAddresssDialog;
import com.telnoria.mpos.view.fragment.CustomMenuItemConfigureFragment;
import com.telnoria.mpos.view.fragment.CustomMenuItemSelectionDialog;
import com.telnoria.mpos.view.fragment.DenominationEntryFragment;
import com.telnoria.mpos.view.fragment.DineInOrderConfirmFragment;
import com.telnoria.mpos.view.fragment.GroupCreationDialog;
import com.telnoria.mpos.view.fragment.HoldBillDetailsDialog;
import com.telnoria.mpos.view.fragment.InvMenuPopupWindow;
import com.telnoria.mpos.view.fragment.InvMenuReportFragment;
import com.telnoria.mpos.view.fragment.InventoryCreateView;
import com.telnoria.mpos.view.fragment.InventoryGridFragment;
import com.telnoria.mpos.view.fragment.InventorySearchView;
import com.telnoria.mpos.view.fragment.ItemCreationDialog;
import com.telnoria.mpos.view.fragment.ItemDescriptionFragment;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment;
import com.telnoria.mpos.view.fragment.LicenceDetailFragment;
import com.telnoria.mpos.view.fragment.MenuFragment;
import com.telnoria.mpos.view.fragment.MenuItemCreationFragment;
import com.telnoria.mpos.view.fragment.MenuWithCartFragment;
import com.telnoria.mpos.view.fragment.ModifierLinkCreationDialog;
import com.telnoria.mpos.view.fragment.ModifierLinkFragment;
import com.telnoria.mpos.view.fragment.NewOrderDelivery;
import com.telnoria.mpos.view.fragment.OrderItemPreviewDialog;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;
import com.telnoria.mpos.view.fragment.PrinterConfigFragment;
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment;
import com.telnoria.mpos.view.fragment.ResetReportFragment;
import com.telnoria.mpos.view.fragment.SalesBillItemDetailFragment;
import com.telnoria.mpos.view.fragment.SalesBillReportFragment;
import com.telnoria.mpos.view.fragment.SalesItemsDialog;
import com.telnoria.mpos.view.fragment.SalesReportFragment;
import com.telnoria.mpos.view.fragment.SalesSummaryFunction;
import com.telnoria.mpos.view.fragment.ShiftReportsDetailFragment;
import com.telnoria.mpos.view.fragment.SplitTablesDialogFragment;
import com.telnoria.mpos.view.fragment.SubGroupCreationDialog;
import com.telnoria.mpos.view.fragment.TableCreationDialog;
import com.telnoria.mpos.view.fragment.TableCreationFragment;
import com.telnoria.mpos.view.fragment.TableSplitFragment;
import com.telnoria.mpos.view.fragment.WaiterListDialogFragment;
import com.telnoria.mpos.view.fragment.WaiterReportDialog;
import com.telnoria.mpos.work.SalesTransferWorker;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface AppComponent {
    void inject(ReserveAdapter reserveAdapter);

    void inject(DbOperation dbOperation);

    /**
     * Its injector writes only session (a DaoMaster), mposCart, eventBus and preferences, so this
     * target receives no User.
     */
    void inject(DineInDbProcess dbProcess);

    /**
     * From here to SalesReportProcess the targets come from the job, misc, mqtt, print, report,
     * sqliteviewer, update and utils packages rather than the view packages.
     */
    void inject(BaseJob baseJob);

    void inject(AdvanceOrderPrint advanceOrderPrint);

    void inject(CartSubmissionIntent cartSubmissionIntent);

    /**
     * MposCartImpl is both a member-injection target here and the mposCart value requested by the
     * DbOperation and DineInDbProcess injectors, so a binding for it also has to exist in the
     * graph.
     */
    void inject(MposCartImpl mposCart);

    void inject(TempTableClear tempTableClear);

    void inject(MqttMessageService mqttMessageService);

    void inject(KitchenPrinter kitchenPrinter);

    void inject(PrinterService printerService);

    void inject(TimerOrderPrint timerOrderPrint);

    void inject(BackgroundReport backgroundReport);

    void inject(InvMenuGrnReport invMenuGrnReport);

    void inject(MenuStockSummary menuStockSummary);

    void inject(ReportGeneration reportGeneration);

    /**
     * SqliteViewActivity and AppUpdateActivity sit in the sqliteviewer and update packages rather
     * than view.activity, but they are injected the same way as the activities below.
     */
    void inject(SqliteViewActivity sqliteViewActivity);

    void inject(AppUpdateActivity appUpdateActivity);

    void inject(DragManageAdapter dragManageAdapter);

    void inject(DragViewHelperCallback dragViewHelperCallback);

    void inject(DragViewHelperMergeCallback dragViewHelperMergeCallback);

    void inject(ItemsListPopupWindow itemsListPopupWindow);

    void inject(SalesProcessCallable salesProcessCallable);

    void inject(SalesReportProcess salesReportProcess);

    /**
     * From AppSettingsActivity to XLoginActivity the targets come from view.activity. Android
     * instantiates activities itself, so Dagger cannot construct them and can only fill their
     * fields after creation through these methods. The fields stay null until the call, so it has
     * to run before any injected field is read.
     */
    void inject(AppSettingsActivity appSettingsActivity);

    void inject(BillDetailActivity billDetailActivity);

    void inject(CancelDuplicateBillActivity cancelDuplicateBillActivity);

    void inject(CashPayment cashPayment);

    void inject(ComboItemActivity comboItemActivity);

    void inject(ConfigureActivity configureActivity);

    void inject(CustomMenuConfigurationActivity customMenuConfigurationActivity);

    void inject(DatabaseConfig databaseConfig);

    void inject(HMDOrderConfirmationActivity hmdOrderConfirmationActivity);

    void inject(HomeDeliveryActivity homeDeliveryActivity);

    void inject(HomeScreenActivity homeScreenActivity);

    void inject(ItemDetailActivity itemDetailActivity);

    void inject(ModifierDetailActivity modifierDetailActivity);

    void inject(PaymentActivity paymentActivity);

    void inject(PosClosingReportActivity posClosingReportActivity);

    void inject(PosFunctionActivity posFunctionActivity);

    void inject(PushNotificationActivity pushNotificationActivity);

    void inject(SplashScreenActivity splashScreenActivity);

    void inject(XLoginActivity xLoginActivity);

    void inject(AddEditAddressDialog addEditAddressDialog);

    void inject(AdvOrderDetailFragment advOrderDetailFragment);

    void inject(AdvOrderFragment advOrderFragment);

    void inject(AllOrdersFragment allOrdersFragment);

    void inject(AllTableFragment allTableFragment);

    void inject(AppConfigFragment appConfigFragment);

    void inject(CancelReasonDialog cancelReasonDialog);

    void inject(CardUserDetail cardUserDetail);

    void inject(CartFragment cartFragment);

    void inject(CommonItemCreationDialog commonItemCreationDialog);

    void inject(CommonItemLinkCreationDialog commonItemLinkCreationDialog);

    void inject(CommonLinkMasterFragment commonLinkMasterFragment);

    void inject(CommonMasterFragment commonMasterFragment);

    void inject(CreateCustomerDialog createCustomerDialog);

    void inject(CreateEditAddresssDialog createEditAddresssDialog);

    void inject(CustomMenuItemConfigureFragment customMenuItemConfigureFragment);

    void inject(CustomMenuItemSelectionDialog customMenuItemSelectionDialog);

    void inject(DenominationEntryFragment denominationEntryFragment);

    void inject(DineInOrderConfirmFragment dineInOrderConfirmFragment);

    void inject(GroupCreationDialog groupCreationDialog);

    void inject(HoldBillDetailsDialog holdBillDetailsDialog);

    void inject(InvMenuPopupWindow invMenuPopupWindow);

    void inject(InvMenuReportFragment invMenuReportFragment);

    void inject(InventoryCreateView inventoryCreateView);

    void inject(InventoryGridFragment inventoryGridFragment);

    void inject(InventorySearchView inventorySearchView);

    void inject(ItemCreationDialog itemCreationDialog);

    void inject(ItemDescriptionFragment itemDescriptionFragment);

    void inject(ItemSalesDetailFragment itemSalesDetailFragment);

    void inject(LicenceDetailFragment licenceDetailFragment);

    void inject(MenuFragment menuFragment);

    void inject(MenuItemCreationFragment menuItemCreationFragment);

    void inject(MenuWithCartFragment menuWithCartFragment);

    void inject(ModifierLinkCreationDialog modifierLinkCreationDialog);

    void inject(ModifierLinkFragment modifierLinkFragment);

    void inject(NewOrderDelivery newOrderDelivery);

    void inject(OrderItemPreviewDialog orderItemPreviewDialog);

    void inject(POSDiscountDialog posDiscountDialog);

    void inject(PrinterConfigFragment printerConfigFragment);

    void inject(ReportViewOptionFragment reportViewOptionFragment);

    void inject(ResetReportFragment resetReportFragment);

    void inject(SalesBillItemDetailFragment salesBillItemDetailFragment);

    void inject(SalesBillReportFragment salesBillReportFragment);

    void inject(SalesItemsDialog salesItemsDialog);

    void inject(SalesReportFragment salesReportFragment);

    void inject(SalesSummaryFunction salesSummaryFunction);

    void inject(ShiftReportsDetailFragment shiftReportsDetailFragment);

    void inject(SplitTablesDialogFragment splitTablesDialogFragment);

    void inject(SubGroupCreationDialog subGroupCreationDialog);

    void inject(TableCreationDialog tableCreationDialog);

    void inject(TableCreationFragment tableCreationFragment);

    void inject(TableSplitFragment tableSplitFragment);

    void inject(WaiterListDialogFragment waiterListDialogFragment);

    void inject(WaiterReportDialog waiterReportDialog);

    /**
     * SalesTransferWorker is the last target. A new class that needs injection needs its own
     * overload here; without one, a call either fails to compile or, if a supertype overload
     * exists, fills only the supertype's fields.
     */
    void inject(SalesTransferWorker salesTransferWorker);

}
