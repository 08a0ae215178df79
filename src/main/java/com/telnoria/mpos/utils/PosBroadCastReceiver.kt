/*
 * Handles USB broadcasts. On device attach it stores a connected flag in shared preferences, shows
 * a toast and asks UsbManager for permission. The permission request uses a PendingIntent that
 * later broadcasts ACTION_USB_PERMISSION back, and that result is only logged along with the
 * connected devices. On device detach it stores the flag as false. On accessory attach it requests
 * permission the same way but leaves the flag alone. No state is kept between broadcasts; the only
 * lasting effect is the boolean in MPOS_SECURE_PREF.
 */
package com.telnoria.mpos.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import android.widget.Toast

class PosBroadCastReceiver : BroadcastReceiver() {

    private val TAG = PosBroadCastReceiver::class.java.simpleName

    /**
     * The permission PendingIntent broadcasts an intent with this action, so the permission branch
     * runs only if the receiver is registered for it.
     */
    private val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"

    override fun onReceive(context: Context, intent: Intent) {
        // A null action becomes an empty string, which matches no branch, so the broadcast is
        // ignored.
        val action = intent.action ?: ""

        if (action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
            Log.d(TAG, "ACTION  UsbManager.ACTION_USB_DEVICE_ATTACHED")
            storePrefConnection(context, true)
            toast(context,"POS ACTION_USB_DEVICE_ATTACHED")
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            // Request code 0 and flags 0 are used, and the same values are used again in the
            // accessory branch.
            val mPermissionIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION_USB_PERMISSION),
                0
            )
            val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
            // The user's answer arrives later, asynchronously, as an ACTION_USB_PERMISSION
            // broadcast.
            usbManager.requestPermission(usbDevice, mPermissionIntent)

        } else if (action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
            Log.d(TAG, "ACTION  UsbManager.ACTION_USB_DEVICE_DETACHED")
            storePrefConnection(context, false)
            toast(context,"POS ACTION_USB_DEVICE_DETACHED")
        } else if (action == ACTION_USB_PERMISSION) {
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            val permissionGranted =
                intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
            if (permissionGranted) {
                // Every connected device is logged, not just the one that was granted.
                val deviceList = usbManager.deviceList.values
                for (device in deviceList) {
                    Log.d(TAG, "USB PERMISSION GRANTED")
                    Log.d(TAG, "found usb device: $device")
                    Log.d(TAG, "found usb device Name: " + device.deviceName)
                }
            } else {
                Log.d(TAG, "USB PERMISSION DENIED")
            }
        } else if (action == UsbManager.ACTION_USB_ACCESSORY_ATTACHED) {
            Log.d(TAG, "ACTION  ACTION_USB_ACCESSORY_ATTACHED")
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            // The cast requires the accessory extra to be present; if it is absent, this line
            // throws.
            val usbAccessory = intent.getParcelableExtra<UsbAccessory>(UsbManager.EXTRA_ACCESSORY) as UsbAccessory
            usbManager.requestPermission(
                usbAccessory,
                PendingIntent.getBroadcast(context, 0, Intent(ACTION_USB_PERMISSION), 0)
            )
        }

    }

    private fun toast(context: Context, msg : String) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    private fun storePrefConnection(context: Context, connectionState: Boolean) {

        val sharedPref = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        // apply() writes in the background, so a read made right after may briefly see the old
        // value.
        sharedPref.edit().putBoolean("usbconnectionstate", connectionState).apply()
    }
}
