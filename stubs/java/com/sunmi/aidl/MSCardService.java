package com.sunmi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of the magnetic-card reader service (com.sunmi.aidl, a device
 * SDK that no registry serves). Only an implementation in this process can be bound: asInterface
 * gives null for any other binder, as there is no reader service here to talk to.
 */
public interface MSCardService extends IInterface {

    /** The reader's own status code. */
    int getMSReaderStatus() throws RemoteException;

    /** Waits up to timeoutMs for a swipe and reports the tracks to the callback. */
    void readRawMSCard(int timeoutMs, callback cb) throws RemoteException;

    abstract class Stub extends Binder implements MSCardService {
        private static final String DESCRIPTOR = "com.sunmi.aidl.MSCardService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MSCardService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MSCardService ? (MSCardService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
