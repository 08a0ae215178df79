package com.rtdriver.driver;

/**
 * Stand-in for the exception of the Rongta printer SDK (com.rtdriver.driver, a vendor jar that no
 * registry serves) raised when the USB driver has no UsbManager to work with.
 */
public class UsbManagerNotInitedException extends Exception {

    public UsbManagerNotInitedException(String message) {
        super(message);
    }
}
