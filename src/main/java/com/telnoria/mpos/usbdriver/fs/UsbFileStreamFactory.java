package com.telnoria.mpos.usbdriver.fs;

import java.io.BufferedOutputStream;

/**
 * Streams on files of a USB stick, through libaums (com.github.mjdev.libaums).
 */
public class UsbFileStreamFactory {

    /** Buffered by the chunk size of the file system; closing it flushes and closes the file. */
    public static BufferedOutputStream createBufferedOutputStream(UsbFile file, FileSystem fileSystem) {
        return com.github.mjdev.libaums.fs.UsbFileStreamFactory.createBufferedOutputStream(file.delegate(), fileSystem.delegate());
    }
}
