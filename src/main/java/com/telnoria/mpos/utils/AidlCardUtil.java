/*
 * Wraps a bound Android service for a magnetic-stripe card reader in one process-wide instance.
 * connectCardService starts and binds the service. The connService callbacks later store or clear
 * the remote proxy in msCardService. isConnect, cardReaderStatus and getData all read that field,
 * so they see the service only after onServiceConnected has run. getData turns one asynchronous
 * read through the proxy into an RxJava Single of digits taken from track one.
 */
package com.telnoria.mpos.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.telnoria.mpos.interfaces.MSRCardReaderListener;
import com.sunmi.aidl.MSCardService;
import com.sunmi.aidl.callback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("unused")
public class AidlCardUtil {
    private static final String SERVICE＿ACTION = "com.sunmi.mainservice.MainService";
    private static final String SERVICE＿PACKAGE = "com.sunmi.mscardservice";
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static AidlCardUtil mAidlCardUtil = new AidlCardUtil();
    private MSCardService msCardService;
    /**
     * Holds bindService's return value: it is true once a bind was accepted, even before the
     * binder has arrived.
     */
    private boolean serviceBound;
    private Context context;
    private WeakReference<MSRCardReaderListener> msrCardReaderListenerWeakReference;

    private AidlCardUtil() {

    }

    public static AidlCardUtil getInstance() {
        return mAidlCardUtil;
    }

    public void connectCardService(Context context) {
        // The application context is kept because this singleton can outlive any activity that
        // passes itself in.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setPackage(SERVICE＿PACKAGE);
        intent.setAction(SERVICE＿ACTION);
        // Starting the service as well as binding it means, by Android's rules, that it keeps
        // running after unbindService until it is stopped.
        context.getApplicationContext().startService(intent);
        // bindService returns at once; the proxy reaches msCardService only later, through
        // connService.
        serviceBound = context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void disconnectCardService(Context context) {
        // Unbinds whenever a bind was requested, even if no binder is held yet or
        // onServiceDisconnected has cleared it.
        if (serviceBound) {
            context.getApplicationContext().unbindService(connService);
            serviceBound = false;
            msCardService = null;
        }
    }

    public boolean isConnect() {
        return msCardService != null;
    }

    public int cardReaderStatus() {
        // Returns -2 when no proxy is held and -3 when the remote call throws; otherwise it
        // returns the service's own value.
        if (msCardService == null) return -2;
        int status = -3;
        try {
            status = msCardService.getMSReaderStatus();
        } catch (RemoteException e) {
        }
        return status;
    }

    public void setCardReaderCallback(MSRCardReaderListener msrCardReaderListener) {
        // Held weakly, so this long-lived singleton does not keep the listener alive.
        msrCardReaderListenerWeakReference = new WeakReference<>(msrCardReaderListener);
    }

    /**
     * The read is deferred: each subscription starts a new read, and nothing happens until a
     * subscriber arrives. Subscribing needs msCardService to be set.
     */
    public Single<String> getData() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                callback.Stub cardCallback = new callback.Stub() {
                    @Override
                    public void MSCardInfo(final boolean cardRetailInfoRead, byte[] track1, byte[] track2, byte[] track3) throws RemoteException {
                        try {
                            if (cardRetailInfoRead) {
                                // The buffers are decoded as ASCII and cut at the first NUL to
                                // drop padding. Only track one is emitted: for example, "%B12^34?"
                                // followed by NULs becomes "1234".
                                String strTrack1 = new String(track1, StandardCharsets.US_ASCII).split("\0")[0];
                                String strTrack2 = new String(track2, StandardCharsets.US_ASCII).split("\0")[0];
                                String strTrack3 = new String(track3, StandardCharsets.US_ASCII).split("\0")[0];
                                // A disposed subscriber gets nothing; the read result is simply
                                // dropped.
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(strTrack1.replaceAll("[^0-9]", ""));
                                }
                            } else {
                                if (!emitter.isDisposed())
                                    emitter.onError(new Throwable("Read failed"));
                            }
                        } catch (Exception e) {
                            // Exceptions here are passed to the Single as an error and logged.
                            if (!emitter.isDisposed())
                                emitter.onError(e);
                            Log.v("Result",e.getMessage());
                        }
                    }
                };
                try {
                    // Starts one read; the outcome arrives later on cardCallback, on whatever
                    // thread the service calls back on, not on this one.
                    msCardService.readRawMSCard(20000, cardCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failure to start the read becomes the Single's error, keeping only the
                    // message.
                    emitter.onError(new Throwable(e.getMessage()));
                }

            }
        });

    }

    /**
     * Tracks the binder's lifetime, which is the only place msCardService is set.
     */
    private ServiceConnection connService = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            msCardService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            msCardService = MSCardService.Stub.asInterface(service);
        }
    };

}
