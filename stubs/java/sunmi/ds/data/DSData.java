package sunmi.ds.data;

/**
 * Stand-in for DSData of the dual-screen SDK (sunmi.ds, a device SDK that no registry serves):
 * the kinds of packet the display takes.
 */
public class DSData {

    public enum DataType {
        /** A JSON payload for the display app to show. */
        DATA
    }
}
