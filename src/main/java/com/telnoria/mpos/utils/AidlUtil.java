/*
 * One shared instance holds the printer's binder interface in woyouService, which the connection
 * callbacks set and clear once connectPrinterService has asked for the binding. Each print, cut
 * and drawer method checks isReady and then makes its remote calls in a fixed order inside one try
 * block, so a RemoteException is logged under the method's name and that method's later calls are
 * skipped. Binding finishes asynchronously, so calls made right after connectPrinterService stay
 * on the log-only path until onServiceConnected has run.
 */
package com.telnoria.mpos.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.telnoria.mpos.print.PrintItemData;

import woyou.aidlservice.jiuv5.IWoyouService;

/**
 * Drives the built-in printer through its service (woyou.aidlservice.jiuv5). Until the service is
 * bound every call only logs, so nothing prints.
 */
public class AidlUtil {
    private static final String TAG = "AidlUtil";
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuv5.IWoyouService";
    /**
     * Created when the class loads; getInstance gives every caller this same object, so all
     * callers share one binding.
     */
    private static AidlUtil mAidlUtil = new AidlUtil();
    /**
     * Null before onServiceConnected and again after onServiceDisconnected; isReady tests only
     * this field.
     */
    private IWoyouService woyouService;

    private AidlUtil() {

    }

    public static AidlUtil getInstance() {
        return mAidlUtil;
    }

    public void connectPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        // The application context keeps the binding independent of the calling activity's
        // lifetime, and starting the service as well keeps it running apart from this binding.
        context.getApplicationContext().startService(intent);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void initPrinter() {
        if (!isReady()) return;
        try {
            // A null callback means the outcome is not reported back; every remote call in this
            // class passes null the same way.
            woyouService.printerInit(null);
        } catch (RemoteException e) {
            Log.e(TAG, "initPrinter", e);
        }
    }

    /**
     * One line of text at the given size. Bold and underline are set through ESC E and ESC - for
     * this line.
     */
    public void printText(String text, float size, boolean isBold, boolean isUnderline, int alignment) {
        if (!isReady()) return;
        try {
            woyouService.setAlignment(alignment, null);
            // Both flags are sent before every line, so each line sets bold and underline itself
            // and does not inherit them from the line before.
            woyouService.sendRAWData(new byte[]{0x1B, 0x45, (byte) (isBold ? 1 : 0)}, null);
            woyouService.sendRAWData(new byte[]{0x1B, 0x2D, (byte) (isUnderline ? 1 : 0)}, null);
            woyouService.printTextWithFont(text + "\n", null, size, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printText", e);
        }
    }

    /**
     * One table row; the column widths of PrintItemData are shares of the paper width.
     */
    public void printTable(PrintItemData printItemData) {
        if (!isReady()) return;
        try {
            woyouService.setAlignment(0, null);
            // This sends no underline command, unlike printText; placement of each cell comes from
            // the per-column values of getAlign.
            woyouService.sendRAWData(new byte[]{0x1B, 0x45, (byte) (printItemData.isBold ? 1 : 0)}, null);
            woyouService.printColumnsString(printItemData.getText(), printItemData.getWidth(), printItemData.getAlign(), null);
        } catch (RemoteException e) {
            Log.e(TAG, "printTable", e);
        }
    }

    /**
     * Centred bitmap on a line of its own.
     */
    public void printBitmap(Bitmap bitmap) {
        if (!isReady()) return;
        try {
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            // One line feed after the image, so the output that follows starts below it.
            woyouService.lineWrap(1, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printBitmap", e);
        }
    }

    public void print3Line() {
        if (!isReady()) return;
        try {
            woyouService.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "print3Line", e);
        }
    }

    public void cutPaper() {
        if (!isReady()) return;
        try {
            woyouService.cutPaper(null);
        } catch (RemoteException e) {
            Log.e(TAG, "cutPaper", e);
        }
    }

    public void openCashDrawer() {
        if (!isReady()) return;
        try {
            woyouService.openDrawer(null);
        } catch (RemoteException e) {
            Log.e(TAG, "openCashDrawer", e);
        }
    }

    private boolean isReady() {
        if (woyouService == null) {
            Log.w(TAG, "printer service not connected");
            return false;
        }
        return true;
    }

    /**
     * These two callbacks are the only code that writes woyouService.
     */
    private ServiceConnection connService = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

}
