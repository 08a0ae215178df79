package com.telnoria.mpos.usbdriver.fs;

import java.io.IOException;

/**
 * A file or directory on a USB stick, handed on to libaums (com.github.mjdev.libaums).
 */
public class UsbFile {

    private final com.github.mjdev.libaums.fs.UsbFile file;

    UsbFile(com.github.mjdev.libaums.fs.UsbFile file) {
        this.file = file;
    }

    /** The entry at path (like "/dir/name") under this directory, or null. */
    public UsbFile search(String path) throws IOException {
        com.github.mjdev.libaums.fs.UsbFile found = file.search(path);
        return found == null ? null : new UsbFile(found);
    }

    public UsbFile createFile(String name) throws IOException {
        return new UsbFile(file.createFile(name));
    }

    public void delete() throws IOException {
        file.delete();
    }

    public String getName() {
        return file.getName();
    }

    public long getLength() {
        return file.getLength();
    }

    /** Reserves the clusters for this many bytes before the file is written. */
    public void setLength(long length) throws IOException {
        file.setLength(length);
    }

    com.github.mjdev.libaums.fs.UsbFile delegate() {
        return file;
    }
}
