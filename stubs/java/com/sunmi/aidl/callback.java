package com.sunmi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL callback of the magnetic-card reader service (com.sunmi.aidl, a device SDK
 * that no registry serves): receives the raw tracks of a swiped card.
 */
public interface callback extends IInterface {

    void MSCardInfo(boolean cardRetailInfoRead, byte[] track1, byte[] track2, byte[] track3) throws RemoteException;

    abstract class Stub extends Binder implements callback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
