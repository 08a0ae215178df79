package com.telnoria.mpos.usbdriver.fs;

/**
 * The file system of a partition on a USB stick, handed on to libaums (com.github.mjdev.libaums).
 */
public class FileSystem {

    private final com.github.mjdev.libaums.fs.FileSystem fileSystem;

    public FileSystem(com.github.mjdev.libaums.fs.FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public UsbFile getRootDirectory() {
        return new UsbFile(fileSystem.getRootDirectory());
    }

    /** Bytes of one cluster: the best size for reads and writes. */
    public int getChunkSize() {
        return fileSystem.getChunkSize();
    }

    com.github.mjdev.libaums.fs.FileSystem delegate() {
        return fileSystem;
    }
}
