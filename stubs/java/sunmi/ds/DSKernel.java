package sunmi.ds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.data.DataPacket;

/**
 * Stand-in for DSKernel, the dual-screen kernel of the device SDK (sunmi.ds, which no registry
 * serves). Here the customer display is this process: init connects it (the callbacks hear of it
 * on the main thread, as from the SDK's service binding) and every packet sent while connected is
 * kept, so what the display shows can be read back (getSentPackets).
 */
public class DSKernel {

    /** Package of the app on the customer display that packets are addressed to. */
    private static final String DSD_PACKAGE_NAME = "sunmi.dsd";

    private final List<IConnectionCallback> callbacks = new ArrayList<>();
    private final List<DataPacket> sentPackets = new ArrayList<>();
    private volatile boolean connected;
    private long taskId;

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    public static String getDSDPackageName() {
        return DSD_PACKAGE_NAME;
    }

    public void init(Context context, IConnectionCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IConnectionCallback cb : new ArrayList<>(callbacks)) {
                cb.onConnected(IConnectionCallback.ConnState.VICE_APP_CONN);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Delivers the packet when connected; packets sent while disconnected are lost. */
    public synchronized void sendCMD(DataPacket packet) {
        if (!connected) {
            return;
        }
        sentPackets.add(packet);
        if (packet.getCallback() != null) {
            packet.getCallback().onSendSuccess(++taskId);
        }
    }

    public synchronized List<DataPacket> getSentPackets() {
        return Collections.unmodifiableList(new ArrayList<>(sentPackets));
    }

    /** The link of this stand-in holds until onDestroy, so there is nothing to re-check. */
    public void checkConnection() {
    }

    public void removeConnCallback(IConnectionCallback callback) {
        callbacks.remove(callback);
    }

    public void onDestroy() {
        connected = false;
        for (IConnectionCallback cb : new ArrayList<>(callbacks)) {
            cb.onDisConnect();
        }
        callbacks.clear();
    }
}
