package sunmi.ds.callback;

/**
 * Stand-in for IConnectionCallback of the dual-screen SDK (sunmi.ds, a device SDK that no registry
 * serves): told when the customer display connects or goes away.
 */
public interface IConnectionCallback {

    void onDisConnect();

    void onConnected(ConnState state);

    enum ConnState {
        /** The display side answered: packets reach the customer display. */
        VICE_APP_CONN
    }
}
