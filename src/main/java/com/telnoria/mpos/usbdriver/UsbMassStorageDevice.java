package com.telnoria.mpos.usbdriver;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.telnoria.mpos.usbdriver.fs.FileSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A USB mass-storage stick. The driver work (SCSI, partition table, FAT32) is libaums'
 * (com.github.mjdev.libaums), which this hands every call on to.
 */
public class UsbMassStorageDevice {

    private final com.github.mjdev.libaums.UsbMassStorageDevice device;

    private UsbMassStorageDevice(com.github.mjdev.libaums.UsbMassStorageDevice device) {
        this.device = device;
    }

    /** Every attached mass-storage device; none are opened yet (see init). */
    public static UsbMassStorageDevice[] getMassStorageDevices(Context context) {
        com.github.mjdev.libaums.UsbMassStorageDevice[] found = com.github.mjdev.libaums.UsbMassStorageDevice.getMassStorageDevices(context);
        UsbMassStorageDevice[] devices = new UsbMassStorageDevice[found.length];
        for (int i = 0; i < found.length; i++) {
            devices[i] = new UsbMassStorageDevice(found[i]);
        }
        return devices;
    }

    public UsbDevice getUsbDevice() {
        return device.getUsbDevice();
    }

    /** Opens the device and reads its partitions; needs the USB permission. */
    public void init() throws IOException {
        device.init();
    }

    public void close() {
        device.close();
    }

    public List<Partition> getPartitions() {
        List<Partition> partitions = new ArrayList<>();
        for (com.github.mjdev.libaums.partition.Partition partition : device.getPartitions()) {
            partitions.add(new Partition(partition));
        }
        return partitions;
    }

    public static class Partition {
        private final com.github.mjdev.libaums.partition.Partition partition;

        Partition(com.github.mjdev.libaums.partition.Partition partition) {
            this.partition = partition;
        }

        public FileSystem getFileSystem() {
            return new FileSystem(partition.getFileSystem());
        }
    }
}
