package sunmi.ds.data;

import sunmi.ds.callback.ISendCallback;

/**
 * Stand-in for DataPacket of the dual-screen SDK (sunmi.ds, a device SDK that no registry serves):
 * one payload addressed to an app on the customer display.
 */
public class DataPacket {

    private final String recPackageName;
    private final DSData.DataType dataType;
    private final String data;
    private final ISendCallback callback;

    public DataPacket(String recPackageName, DSData.DataType dataType, String data, ISendCallback callback) {
        this.recPackageName = recPackageName;
        this.dataType = dataType;
        this.data = data;
        this.callback = callback;
    }

    public String getRecPackageName() {
        return recPackageName;
    }

    public DSData.DataType getDataType() {
        return dataType;
    }

    public String getData() {
        return data;
    }

    public ISendCallback getCallback() {
        return callback;
    }
}
