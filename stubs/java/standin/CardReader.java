package standin;

import android.os.RemoteException;

import com.sunmi.aidl.MSCardService;
import com.sunmi.aidl.callback;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the magnetic-card reader service of the device (com.sunmi.mscardservice, bound by
 * utils.AidlCardUtil). A read waits for the next swipe: swipe() hands the card's track 1 to the
 * callback of the read that is waiting, if its time has not run out. Bind it in the process that
 * runs the app (a test registers it for the service intent before AidlCardUtil connects).
 */
public class CardReader extends MSCardService.Stub {

    /** Status of a reader that is ready to read */
    public static final int READY = 1;

    private callback waiting;
    private long deadline;

    @Override
    public int getMSReaderStatus() {
        return READY;
    }

    @Override
    public synchronized void readRawMSCard(int timeoutMs, callback cb) {
        waiting = cb;
        deadline = System.currentTimeMillis() + timeoutMs;
    }

    /** Swipes a card; returns false when no read was waiting for it. */
    public boolean swipe(String track1) throws RemoteException {
        callback cb;
        synchronized (this) {
            cb = System.currentTimeMillis() <= deadline ? waiting : null;
            waiting = null;
        }
        if (cb == null) {
            return false;
        }
        cb.MSCardInfo(true, track1.getBytes(StandardCharsets.US_ASCII), new byte[0], new byte[0]);
        return true;
    }
}
