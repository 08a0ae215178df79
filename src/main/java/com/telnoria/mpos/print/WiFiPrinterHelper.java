/*
 * Connects to a network printer through the HsWifiPrintDriver instance from getInstance, which
 * holds the socket; this class keeps only the target IP and port. connect records them and starts
 * a ConnectThread, then returns before the socket is open. The outcome is only logged. disconnect
 * closes the driver's socket on the caller's thread. ConnectedThread checks the address every five
 * seconds and drops the socket once the driver reports no connection.
 */
package com.telnoria.mpos.print;

import android.util.Log;

import com.rtdriver.driver.HsWifiPrintDriver;

import java.io.IOException;

public class WiFiPrinterHelper implements WiFiPrinter {

    private static final String TAG = "TelnoriaWiFiPrinter";
    private WiFiPrinter mWiFiPrinterInstance=this;
    private ConnectedThread mConnectedThread;
    private String IPAddress="";
    private String Port="";
    private ConnectThread mConnectThread;

    @Override
    public void connect(String ip, String port) {
        Log.d(TAG,"connect");
        IPAddress=ip;
        Port=port;
        // IPAddress and Port must be set before the thread starts, because the thread reads them.
        connectSocket();
    }

    @Override
    public void disconnect() {
        Log.d(TAG,"disconnect");
        disconnectSocket();
    }

    private void connectSocket(){
        Log.d(TAG,"connectSocket");
        mConnectThread=new ConnectThread();
        mConnectThread.start();
    }

    private void disconnectSocket(){
        try{
            HsWifiPrintDriver mHsWifiPrintDriver=HsWifiPrintDriver.getInstance();
            // The socket lives on the driver, not on this object, and is closed only if one
            // exists.
            if (mHsWifiPrintDriver.mysocket != null) {
                mHsWifiPrintDriver.mysocket.close();
            }
        }catch (IOException e){
            Log.e(TAG,"unable to close socket during connection failure");
            e.printStackTrace();
        }
    }

    private class ConnectedThread extends Thread{
        @Override
        public void run() {
            super.run();
            HsWifiPrintDriver mHsWifiPrintDriver=HsWifiPrintDriver.getInstance();
            // Loops until IsNoConnection returns true. The result is read before the five-second
            // sleep, so it can be up to five seconds old when acted on.
            while(true) {
                boolean actionStatus=mHsWifiPrintDriver.IsNoConnection(IPAddress);
                Log.d(TAG,"ping的地址:" + IPAddress);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(TAG,"ping的结果:" + actionStatus);
                if (actionStatus) {
                    if (mHsWifiPrintDriver.mysocket != null) {
                        try {
                            Log.d(TAG,"Printer not connect");
                            mHsWifiPrintDriver.mysocket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Nulling the field after closing lets later null checks see that no
                        // socket is open.
                        mHsWifiPrintDriver.mysocket = null;
                    }

                    break;
                }
            }
        }
    }


    private class ConnectThread extends Thread {

        @Override
        public void run() {
            super.run();
            Log.d(TAG,"connectWifi : ipaddress = " + IPAddress +" : Port = " + Port);
            boolean connectionStatus;
            HsWifiPrintDriver mHsWifiPrintDriver=HsWifiPrintDriver.getInstance();
            // A socket is opened only when IsNoConnection returns true for the address. A
            // non-numeric Port makes Integer.valueOf throw inside the thread.
            if (mHsWifiPrintDriver.IsNoConnection(IPAddress)) {
                connectionStatus=mHsWifiPrintDriver.WIFISocket(IPAddress, Integer.valueOf(Port));
                Log.d(TAG,"connectionStatus = " + connectionStatus);
            }
        }
    }
}
