package sunmi.ds.callback;

/**
 * Stand-in for ISendCallback of the dual-screen SDK (sunmi.ds, a device SDK that no registry
 * serves): told when a packet has been delivered to the customer display.
 */
public interface ISendCallback {

    void onSendSuccess(long taskId);
}
