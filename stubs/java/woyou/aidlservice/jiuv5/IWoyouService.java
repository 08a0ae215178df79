package woyou.aidlservice.jiuv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for IWoyouService, the AIDL interface of the built-in printer service
 * (woyou.aidlservice.jiuv5, a device service that no registry serves), with the calls
 * utils.AidlUtil makes. Only an implementation in this process can be bound: asInterface gives
 * null for any other binder, as there is no printer service here to talk to.
 */
public interface IWoyouService extends IInterface {

    void printerInit(ICallback callback) throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    /** Raw ESC/POS bytes. */
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    /** typeface null keeps the printer's font. */
    void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) throws RemoteException;

    /** One row of columns; widths are weights shared out over the paper width. */
    void printColumnsString(String[] texts, int[] widths, int[] aligns, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    void lineWrap(int lines, ICallback callback) throws RemoteException;

    void cutPaper(ICallback callback) throws RemoteException;

    void openDrawer(ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
