package com.rtdriver.driver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for HsWifiPrintDriver of the Rongta printer SDK (com.rtdriver.driver, a vendor jar that
 * no registry serves): one shared TCP connection to a network printer.
 */
public class HsWifiPrintDriver {

    private static HsWifiPrintDriver instance;

    /** The open connection, or null. */
    public Socket mysocket;

    public static synchronized HsWifiPrintDriver getInstance() {
        if (instance == null) {
            instance = new HsWifiPrintDriver();
        }
        return instance;
    }

    /** True unless a live socket to this address is open. */
    public boolean IsNoConnection(String ip) {
        Socket socket = mysocket;
        return socket == null || socket.isClosed() || !socket.isConnected()
                || !socket.getInetAddress().getHostAddress().equals(ip);
    }

    /** Opens the connection to ip:port (five seconds at most); true when it stands. */
    public boolean WIFISocket(String ip, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 5000);
            mysocket = socket;
            return true;
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }
}
