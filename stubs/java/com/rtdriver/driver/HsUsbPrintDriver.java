package com.rtdriver.driver;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for HsUsbPrintDriver of the Rongta printer SDK (com.rtdriver.driver, a vendor jar that
 * no registry serves): writes ESC/POS bytes to the bulk OUT endpoint of a USB printer.
 */
public class HsUsbPrintDriver extends BasePrintCmd {

    private static HsUsbPrintDriver instance;

    private UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;

    public static synchronized HsUsbPrintDriver getInstance() {
        if (instance == null) {
            instance = new HsUsbPrintDriver();
        }
        return instance;
    }

    public void setUsbManager(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    /**
     * Opens the device and claims its first interface with a bulk OUT endpoint. Without permission
     * it asks for it through permissionIntent and returns false.
     */
    public boolean connect(UsbDevice device, Context context, PendingIntent permissionIntent) throws UsbManagerNotInitedException {
        if (usbManager == null) {
            throw new UsbManagerNotInitedException("the UsbManager has not been set,please invoke setUsbManager mothod to set UsbManager");
        }
        if (!usbManager.hasPermission(device)) {
            usbManager.requestPermission(device, permissionIntent);
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint endpoint = intf.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    UsbDeviceConnection conn = usbManager.openDevice(device);
                    if (conn == null || !conn.claimInterface(intf, true)) {
                        if (conn != null) conn.close();
                        return false;
                    }
                    disconnect();
                    connection = conn;
                    usbInterface = intf;
                    endpointOut = endpoint;
                    return true;
                }
            }
        }
        return false;
    }

    public void disconnect() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        connection = null;
        usbInterface = null;
        endpointOut = null;
    }

    /** Wakes the printer and resets it to its power-on settings. */
    public void Begin() {
        WakeUpPritner();
        SetDefaultSetting();
    }

    public void USB_Write(byte[] data) {
        if (connection != null) {
            connection.bulkTransfer(endpointOut, data, data.length, 3000);
        }
    }

    /** Sends a block prepared by the caller (raster header, dots or feed) as it is. */
    public void printParameterSet(byte[] data) {
        USB_Write(data);
    }

    @Override
    public void WriteCmd(byte[] buffer) {
        USB_Write(buffer);
    }
}
