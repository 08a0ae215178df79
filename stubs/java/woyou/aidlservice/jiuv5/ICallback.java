package woyou.aidlservice.jiuv5;

import android.os.IInterface;

/**
 * Stand-in for the result callback of the built-in printer service's AIDL interface
 * (woyou.aidlservice.jiuv5, a device service that no registry serves). The app passes none.
 */
public interface ICallback extends IInterface {
}
