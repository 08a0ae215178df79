package com.telnoria.mpos.usbdriver.fs;

/**
 * Reads a file on a USB stick, through libaums (com.github.mjdev.libaums).
 */
public class UsbFileInputStream extends com.github.mjdev.libaums.fs.UsbFileInputStream {

    public UsbFileInputStream(UsbFile file) {
        super(file.delegate());
    }
}
