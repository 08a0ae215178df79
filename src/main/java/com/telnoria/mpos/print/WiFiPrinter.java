/*
 * Minimal contract for connecting to a printer by IP and port, and for disconnecting.
 */
package com.telnoria.mpos.print;

public interface WiFiPrinter {
    void connect(String ip, String port);

    void disconnect();
}
