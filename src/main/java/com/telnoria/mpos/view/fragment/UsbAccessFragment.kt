/*
 * Runs a dialog that moves licence files between the device and a USB mass-storage stick, driven
 * by USB broadcasts. Attaching a stick leads to discoverDevice, which either sets it up at once or
 * asks for permission and waits for the permission broadcast. setupDevice then opens the first
 * partition's file system into currentFs, and appAction branches on processType, which is read
 * from the "action" argument. In the request flow the stored registration detail is written to a
 * local REQLIC.txt and copied to the stick's root; in the licence flow AJWANPOSLIC.txt is copied
 * from the stick and its secretKey merged into the stored registration detail. Both flows hand
 * their work to rxJavaScope and end in copyFileToUsbStatus, which shows the message for the
 * current processType.
 */
package com.telnoria.mpos.view.fragment

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.R
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.usbdriver.LogInfo
import com.telnoria.mpos.usbdriver.UsbMassStorageDevice
import com.telnoria.mpos.usbdriver.fs.FileSystem
import com.telnoria.mpos.usbdriver.fs.UsbFile
import com.telnoria.mpos.usbdriver.fs.UsbFileInputStream
import com.telnoria.mpos.usbdriver.fs.UsbFileStreamFactory
import com.telnoria.mpos.utils.RxJavaScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque

/**
 * The copy methods read currentFs, which only setupDevice assigns, so they rely on a device having
 * been set up first.
 */
class UsbAccessFragment : DialogFragment() {

    /**
     * Index into massStorageDevices of the stick in use; -1 until discoverDevice finds one. The
     * detach handler only closes a device when this is not -1, which also keeps it from touching
     * massStorageDevices before that lateinit field is assigned.
     */
    var currentDevice = -1

    private val TAG = "UsbAccessFragment"

    /**
     * The same string serves as the receiver's filter action and as the PendingIntent action in
     * discoverDevice, so the two only match while they stay identical.
     */
    private val ACTION_USB_PERMISSION = " com.telnoria.mpos.USB_PERMISSION"
    private val dirs: Deque<UsbFile> = ArrayDeque<UsbFile>()

    /**
     * Refilled by discoverDevice on every attach or detach; setupDevice always works on the entry
     * at currentDevice, which discoverDevice sets to 0.
     */
    private lateinit var massStorageDevices: Array<UsbMassStorageDevice>

    /**
     * File system of the first partition of the stick in use; null until setupDevice succeeds, and
     * every USB read or write goes through it.
     */
    private var currentFs: FileSystem? = null

    /**
     * Created in onViewCreated; calls made through it before then are skipped by the safe call.
     */
    private var rxJavaScope: RxJavaScope?=null

    /**
     * Read from the "action" argument in onViewCreated; licenceUpdate may switch it to 8084. Both
     * appAction and copyFileToUsbStatus branch on it, and any other value makes them do nothing.
     */
    private var processType = -1 // 99999 (licence update), 8084 (App Register Req)

    /**
     * Name of the request file, written locally by saveAppRegisterDetail and replaced in the
     * stick's root by copyFileToUsb.
     */
    private val reqLic = "REQLIC.txt"
    /**
     * Name of the licence file looked up in the stick's root by getUsbFile, and read locally by
     * readLicenseDetail after copyFromUsb has copied it there.
     */
    private val resLic = "AJWANPOSLIC.txt"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.usb_access_fragment, container, false)

        // Hide the system bars
        view.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        return view
    }

    override fun onStart() {
        LogInfo.appendLog(TAG, "onStart")
        super.onStart()
        // Sizes the dialog window to half the display width and four fifths of its height,
        // centred; for example, a 1280 by 800 display gives a 640 by 640 window.
        val window = dialog!!.window
        val size = Point()
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val height = size.y
        window.setLayout((width * .50).toInt(), (height * .80).toInt())
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)

        val intentFilter = IntentFilter(ACTION_USB_PERMISSION)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // The receiver is unregistered in onDestroyView, so each view creation pairs with one
        // registration.
        activity!!.registerReceiver(usbReceiver, intentFilter)
        // -1 when the argument is missing, which matches neither branch in appAction.
        processType = arguments!!.getInt("action", -1)
        // Weak references let the scope reach the activity and view without keeping them alive.
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))
        requireView().findViewById<TextView>(R.id.txt_exit_back).setOnClickListener {
            this.dismiss()
        }

    }

    /**
     * Re-enumerates the attached mass-storage devices and prepares the first one. If none are
     * present, it shows the connection message and leaves currentDevice unchanged. With permission
     * for usbDevice, it calls setupDevice at once; otherwise it requests permission for
     * massStorageDevices[0], and the answer arrives later as an ACTION_USB_PERMISSION broadcast
     * handled by usbReceiver.
     */
    private fun discoverDevice(usbDevice: UsbDevice) {
        LogInfo.appendLog(TAG, "discoverDevice() Entry")
        val usbManager = activity!!.getSystemService(Context.USB_SERVICE) as UsbManager
        LogInfo.appendLog(TAG, "discoverDevice() step 1")
        massStorageDevices = UsbMassStorageDevice.getMassStorageDevices(activity!!)
        LogInfo.appendLog(TAG, "discoverDevice() step 2")
        if (massStorageDevices.isEmpty()) {
        LogInfo.appendLog(TAG, "discoverDevice() step 3")
            LogInfo.appendLog(TAG, "no device found!")
            val msg = requireView().findViewById<TextView>(R.id.txtMsg)
            msg.text = getString(R.string.usbConnectionMessage)
            return
        }

        // Only the first detected device is used.
        currentDevice = 0
        LogInfo.appendLog(TAG, "discoverDevice() step 4")
        if (usbManager.hasPermission(usbDevice)) {
        LogInfo.appendLog(TAG, "received usb device via intent")
            setupDevice()
        } else {
            val permissionIntent = PendingIntent.getBroadcast(
                activity!!,
                0,
                Intent(ACTION_USB_PERMISSION),
                0
            )
            usbManager.requestPermission(
                massStorageDevices[currentDevice].usbDevice,
                permissionIntent
            )
        }
        LogInfo.appendLog(TAG, "discoverDevice() End")
    }

    /**
     * Initialises the selected device, keeps the file system of its first partition in currentFs
     * and starts the action for processType. Any exception, including one from an empty partition
     * list, is reported as a failure through copyFileToUsbStatus(false), which shows the failure
     * text of the current flow.
     */
    private fun setupDevice() {
        try {
            LogInfo.appendLog(TAG, "setupDevice() Entry")
            massStorageDevices[currentDevice].init()
            currentFs =  massStorageDevices[currentDevice].partitions[0].fileSystem
            val root = currentFs?.rootDirectory
            LogInfo.appendLog(TAG, "setupDevice() End")
            appAction()
        } catch (e: IOException) {
            e.printStackTrace()
            LogInfo.appendLog(TAG, "error setting up device : IOException")
            copyFileToUsbStatus(false)
        } catch (e: Exception){
            LogInfo.appendLog(TAG, "error setting up device : Exception")
            e.printStackTrace()
            copyFileToUsbStatus(false)
        }
    }

    /**
     * Starts the flow picked by processType. 99999 goes through licenceUpdate. 8084 shows the
     * progress view and hands saveAppRegisterDetail and copyAppRegisterFileToUSB to
     * rxJavaScope.getDetail5; the String result of the first matches the String? parameter of the
     * second.
     */
    private fun appAction(){
        when(processType){
            99999 -> {
                 licenceUpdate()
            }

            8084 -> {
                requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.GONE
                rxJavaScope?.getDetail5(
                    false,
                    ::saveAppRegisterDetail,
                    ::copyAppRegisterFileToUSB
                )
            }
        }
    }


    /**
     * Writes the stored registration detail JSON to REQLIC.txt under TelnoriaPOS/AppRegisterDetail
     * in external storage and returns its absolute path. It returns an empty string if anything
     * throws, and copyAppRegisterFileToUSB treats that empty string as failure.
     */
    private fun saveAppRegisterDetail(): String {
        LogInfo.appendLog(TAG, "saveAppRegisterDetail()")
        var filePath = ""
        try {
            val sharedPreferences = activity!!.getSharedPreferences(
                "MPOS_SECURE_PREF",
                Context.MODE_PRIVATE
            )
            // A missing key yields the empty default, so the file then holds only a newline.
            val detailString = sharedPreferences.getString("registrationdetail", "")

            val dirpath = Environment.getExternalStorageDirectory()
                .absolutePath + "/TelnoriaPOS/AppRegisterDetail"

            val jsonEpaymentFolder = File(dirpath)

            if (!jsonEpaymentFolder.exists()) {
                jsonEpaymentFolder.mkdirs()
            }

            val file = File(jsonEpaymentFolder, reqLic)
            LogInfo.appendLog(TAG, "saveAppRegisterDetail() AppRegisterReq file Path = ${file.absoluteFile}")
            LogInfo.appendLog(TAG, "saveAppRegisterDetail() AppRegisterReq file.exists() =  ${file.exists()}")
            // The writer below opens in append mode, so deleting first is what keeps old content
            // from staying in front of the new text.
            if (file.exists()) {
                file.delete()
            }

            val fWriter = FileWriter(file, true)
            val bufferWriter = BufferedWriter(fWriter)

            // Here we write the whole supplied text to the file
            bufferWriter.append(detailString)
            bufferWriter.newLine()

            bufferWriter.close()
            filePath = file.absolutePath.toString()
            LogInfo.appendLog(TAG, "saveAppRegisterDetail() : FileStore Successfully FilePath = $filePath")

        } catch (e: Exception) {
            LogInfo.appendLog(TAG, "saveAppRegisterDetail() : Exception")
            e.printStackTrace()
        }
        return filePath
    }

    /**
     * Takes the path from saveAppRegisterDetail. An empty path shows the request failure message
     * at once. Otherwise the progress view comes back while copyFileToUsb copies the file to the
     * stick, and copyFileToUsbStatus reports the result.
     */
    private fun copyAppRegisterFileToUSB(filePath: String?){
        requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.VISIBLE
        LogInfo.appendLog(TAG, "saveAppRegisterDetail() : copyAppRegisterFileToUSB() filePath = $filePath")
        if (filePath?.length == 0) {
            requireView().findViewById<TextView>(R.id.txtMsg).text = getString(R.string.appRegisterReqFailure)
        } else {

            requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.GONE
            rxJavaScope?.getDetail6(
                false,
                filePath!!,
                ::copyFileToUsb,
                ::copyFileToUsbStatus
            )
        }
    }

    /**
     * Copies a local file into the root of the USB file system and returns true, or false if any
     * step throws. The name and size come from queryUriMetaData; for
     * .../AppRegisterDetail/REQLIC.txt that gives REQLIC.txt and the local length. An earlier
     * REQLIC.txt in the root is deleted before the new file is created, and the byte count is
     * preset on the USB file when known.
     */
    private fun copyFileToUsb(filePath: String): Boolean {

        LogInfo.appendLog(TAG, "copyFileToUsb() - Entry : filePath = $filePath")

        var status = true
        val uri = Uri.fromFile(File(filePath))
        try {
            val (fileName, size) = queryUriMetaData(uri)

            LogInfo.appendLog(
                TAG,
                "copyFileToUsb() : fileName = $fileName :: fileSize = $size"
            )
            // Falls back to the last segment of the URI path when the metadata name is empty.
            val fName = if (fileName.isEmpty()) uri.path!!.split("/").toTypedArray()[uri.path!!.split("/").toTypedArray().size - 1] else fileName

            val searchFilePath = "/$reqLic"
            LogInfo.appendLog(TAG, "copyFileToUsb() : searchFilePath = $searchFilePath")

            // Removes an earlier REQLIC.txt from the stick, so the file created below replaces it
            // when fName is that same name.
            val chkFile = currentFs?.rootDirectory?.search(searchFilePath)
            if (chkFile != null) {
                LogInfo.appendLog(TAG, "copyFileToUsb() - chkFile Available")
                chkFile.delete()
            }

            val file = currentFs?.rootDirectory!!.createFile(fName)
            // A size of 0, which File.length gives for a missing or empty file, leaves the USB
            // file's length untouched.
            if (size > 0) {
                file.length = size
            }
            LogInfo.appendLog(TAG, "copyFileToUsb() : file.length = ${file.length}")
            val inputStream: InputStream = activity!!.contentResolver.openInputStream(uri)!!
            try {
                // The nested finally blocks close the output stream and then the input stream,
                // whether the copy ends normally or throws.
                val os: OutputStream = UsbFileStreamFactory.createBufferedOutputStream(file, currentFs)
                try {
                    // Copies in 1337-byte pieces until read returns -1; each pass writes exactly
                    // byteCount bytes, so a short final read is not padded.
                    val buffer = ByteArray(1337)
                    var written: Long = 0
                    var byteCount: Int
                    while (inputStream.read(buffer).also { byteCount = it } != -1) {
                        LogInfo.appendLog(TAG, "copyFileToUsb() : byte Count")

                        os.write(buffer, 0, byteCount)
                        if (size > 0) {
                            written += byteCount.toLong()
                            if (size > Int.MAX_VALUE) {
                                val kb = written / 1024
                            }
                        }
                    }
                } finally {
                    os.close()
                }
            } finally {
                inputStream.close()
            }
        } catch (e: Exception) {
            status = false
            e.printStackTrace()
        }
        LogInfo.appendLog(TAG, "copyFileToUsb() - End : status = $status")
        return status
    }


    /**
     * Chooses the flow from the stick's contents. Without AJWANPOSLIC.txt in the root, it switches
     * processType to 8084 and runs the registration request flow, so the outcome is reported as a
     * request result. With the file present, copyFromUsb runs through rxJavaScope, and
     * copyFileToUsbStatus then reads the copied licence.
     */
    private fun licenceUpdate(){
        if (getUsbFile() == null) {
            LogInfo.appendLog(TAG, "1 :: licenceUpdate()")
            processType = 8084
            requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.GONE
            rxJavaScope?.getDetail5(
                false,
                ::saveAppRegisterDetail,
                ::copyAppRegisterFileToUSB
            )

        } else {

            LogInfo.appendLog(TAG, "2 :: licenceUpdate()")
            requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.GONE
            rxJavaScope?.getDetail5(false, ::copyFromUsb, ::copyFileToUsbStatus)
        }
    }

    /**
     * Copies AJWANPOSLIC.txt from the stick to TelnoriaPOS/AppRegisterDetail and returns true once
     * all bytes are written. It returns false when processType is not 99999, when the file is
     * absent, or when anything throws.
     */
    private fun copyFromUsb(): Boolean {
        LogInfo.appendLog(TAG, "copyFromUsb()")
        var resultStatus = false

        val file = when (processType) {
            99999 -> {getUsbFile()}

            else -> {null}
        }

        if(file!=null) {
            try {
                LogInfo.appendLog(TAG, "1 :: copyFromUsb()")
                val toFile = getInternalFilePath()

                var name: String = file.name
                val lastDot: Int
                // Splits at the last dot only when that dot is past the first character:
                // AJWANPOSLIC.txt gives AJWANPOSLIC and .txt, while .cfg keeps the whole name with
                // an empty extension.
                lastDot = if (name.lastIndexOf(".") > 0) name.lastIndexOf(".") else name.length
                var nameOnly = name.substring(0, lastDot)
                val ext = name.substring(lastDot)

                // Base names under three characters get a pad suffix, so ab.txt is stored as
                // abpad.txt. The resLic name is long enough to be kept as is, which is the name
                // readLicenseDetail opens.
                if(nameOnly.length < 3){
                    nameOnly = "${nameOnly}pad"
                }
                LogInfo.appendLog(TAG, "copyFromUsb() :: prefix - $nameOnly :: ext = $ext")
                val tempFileName = File("$toFile/$nameOnly$ext")
                if (tempFileName.exists()) tempFileName.delete()

                LogInfo.appendLog(TAG, "copyFromUsb() :: fromFile - ${toFile.absolutePath}")
                LogInfo.appendLog(TAG, "copyFromUsb() :: toFile - ${tempFileName.absolutePath}")
                val outputStream: OutputStream =
                    BufferedOutputStream(FileOutputStream(tempFileName))

                val inputStream: InputStream = UsbFileInputStream(file)

                // Reads in chunks of the file system's chunk size.
                val fs = currentFs!!
                val chunkSize = fs.chunkSize
                val buffer = ByteArray(chunkSize)
                var lengthRead: Int
                var size: Long = 0
                LogInfo.appendLog(TAG, "2 :: copyFromUsb()")
                while (inputStream.read(buffer).also { lengthRead = it } != -1) {
                    outputStream.write(buffer, 0, lengthRead)
                    size += lengthRead.toLong()
                    if (toFile.length() > Int.MAX_VALUE) {
                        val kb = size / 1024
                    }
                }
                LogInfo.appendLog(TAG, "3 :: copyFromUsb()")
                outputStream.close()
                inputStream.close()
                resultStatus = true
            } catch (e: Exception) {
                LogInfo.appendLog(TAG, "copyFromUsb() : Exception")
                e.printStackTrace()
            }
        }
        return resultStatus
    }

    /**
     * Looks up AJWANPOSLIC.txt in the stick's root; null when the file is absent or no file system
     * is set up.
     */
    private fun getUsbFile(): UsbFile? {
        val getUsbFile = "/$resLic"
        LogInfo.appendLog(TAG, "getUsbFile() : getUsbFile = $getUsbFile")
        return currentFs?.rootDirectory?.search(getUsbFile)
    }

    /**
     * Returns the local target directory, creating it when needed: TelnoriaPOS/AppRegisterDetail
     * under external storage for processType 99999, plain TelnoriaPOS otherwise. The result of
     * mkdirs is not checked, so an existing directory passes quietly.
     */
    private fun getInternalFilePath(): File{
        var toFile = Environment.getExternalStorageDirectory()
            .absolutePath + "/TelnoriaPOS"
        when(processType){
            99999 -> {toFile = Environment.getExternalStorageDirectory()
                .absolutePath + "/TelnoriaPOS/AppRegisterDetail"}
        }

        val tofilePath = File(toFile)

        tofilePath.mkdirs()

        return tofilePath

    }


    /**
     * Single end point for both flows and for setupDevice failures. For 99999, a successful copy
     * counts as success only if readLicenseDetail also succeeds, and a false or null status is
     * shown as a licence failure. For 8084 the status is shown as is; any other processType shows
     * nothing.
     */
    private fun copyFileToUsbStatus(status: Boolean?){
        LogInfo.appendLog(TAG, "copyFileToUsbStatus()")
        when(processType){
            99999 -> {
                if(status == true){
                    licenseUpdateStatus(readLicenseDetail())
                } else {
                    licenseUpdateStatus(status)
                }

            }

            8084 -> appRegisterReqStatus(status)
        }
    }

    /**
     * Merges the licence from the copied file into the stored registration detail. It parses
     * TelnoriaPOS/AppRegisterDetail/AJWANPOSLIC.txt and the "registrationdetail" preference as
     * AppRegistrationDetail, copies only secretKey from the file's object into the stored one and
     * saves the result. It returns false when either text is blank or anything throws, including a
     * missing file or unparseable JSON.
     */
    private fun readLicenseDetail() : Boolean {
        LogInfo.appendLog(TAG, "readLicenseDetail()")
        val stringBuilder = StringBuilder()
        var licResult = false
        try {
            LogInfo.appendLog(TAG, "1 :: readLicenseDetail()")
            val dirpath = Environment.getExternalStorageDirectory()
                .absolutePath + "/TelnoriaPOS/AppRegisterDetail/" + resLic

            val file = File(dirpath)

            val bufferedReader = BufferedReader(FileReader(file.absolutePath))
            LogInfo.appendLog(TAG, "2 :: readLicenseDetail()")

            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
                stringBuilder.append("\n")
            }
            LogInfo.appendLog(TAG, "3 :: readLicenseDetail()")
            if(stringBuilder.toString().trim().isEmpty())
                return licResult

            LogInfo.appendLog(TAG, "4 :: readLicenseDetail()")
            val gson1 = GsonBuilder().serializeNulls().create()
            val type_ = object : TypeToken<AppRegistrationDetail>() {}.type
            val appRegisterDetail: AppRegistrationDetail = gson1.fromJson(
                stringBuilder.toString(),
                type_
            )

            val sharedPreferences = activity!!.getSharedPreferences(
                "MPOS_SECURE_PREF",
                Context.MODE_PRIVATE
            )
            val detailString = sharedPreferences.getString("registrationdetail", "")
            // Without a stored detail there is nothing to merge the key into.
            if(detailString!!.trim().isEmpty())
                return licResult
            LogInfo.appendLog(TAG, "5 :: readLicenseDetail()")

            val gson2 = GsonBuilder().serializeNulls().create()
            val innertype_ = object : TypeToken<AppRegistrationDetail>() {}.type
            val regDetail: AppRegistrationDetail = gson2.fromJson(
                detailString,
                innertype_
            )

            LogInfo.appendLog(TAG, "1 :: readLicenseDetail() licenseDays read")
            val gson = Gson()
            // All other stored fields are kept. The plain Gson used for writing leaves out null
            // fields, unlike the serializeNulls instances used for reading.
            regDetail?.secretKey = appRegisterDetail.secretKey
            val regDetailBody = gson.toJson(regDetail)
            // apply saves in the background, so licResult is set before the write reaches disk.
            sharedPreferences.edit().putString(
                "registrationdetail",
                regDetailBody
            ).apply()
            licResult = true

        }catch (e : Exception){
            e.printStackTrace()
        }
        return licResult
    }




    /**
     * Hides the progress view and shows the request success or failure text; a null status counts
     * as failure.
     */
    private fun appRegisterReqStatus(status: Boolean?){
        requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.VISIBLE
        if (status == true) {
            requireView().findViewById<TextView>(R.id.txtMsg).text = getString(R.string.appRegisterReqSuccess)
        } else {
            requireView().findViewById<TextView>(R.id.txtMsg).text = getString(R.string.appRegisterReqFailure)
        }
    }


    /**
     * Works like appRegisterReqStatus but with the licence texts. On success it also sends a local
     * broadcast with action "ready", which only receivers registered through LocalBroadcastManager
     * get.
     */
    private fun licenseUpdateStatus(status: Boolean?){
        requireView().findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.VISIBLE
        if (status == true) {
            requireView().findViewById<TextView>(R.id.txtMsg).text = getString(R.string.licenseUpdateSuccessfully)

            val localBroadcastIntent = Intent()
            localBroadcastIntent.action = "ready"
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(localBroadcastIntent)

        } else {
            requireView().findViewById<TextView>(R.id.txtMsg).text = getString(R.string.licenseUpdateFailure)
        }
    }


    /*
     * Called when we receive intents
     */
    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles three actions. A granted permission sets up the device at currentDevice rather
        // than the one named in the intent. An attach runs discoverDevice. A detach closes the
        // current device if one was selected and runs discoverDevice again, which re-enumerates
        // and shows the connection message when no stick is left.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            var device: UsbDevice?
            if (ACTION_USB_PERMISSION == action) {
                LogInfo.appendLog(TAG, "EXTRA_PERMISSION_GRANTED")
                device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice
                // A denied permission does nothing, and the dialog keeps its current message.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        setupDevice()
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as? UsbDevice
                LogInfo.appendLog(TAG, "USB device attached - 1")
                if (device != null) {
                    LogInfo.appendLog(TAG, "USB device attached - 2")
                    discoverDevice(device)
            }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as? UsbDevice
                LogInfo.appendLog(TAG, "USB device detached")
                if (device != null) {
                    // call your method that cleans up and closes communication with the device
                    if(currentDevice != -1)
                        massStorageDevices[currentDevice].close()
                    discoverDevice(device)
                }
            }
        }
    }


    /**
     * Removes the receiver registered in onViewCreated. An exception here, such as for a receiver
     * that is not registered, is only printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            activity!!.unregisterReceiver(usbReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Derives name and size from the URI path alone: /x/y/REQLIC.txt gives REQLIC.txt, and the
     * size is File.length, which is 0 for a missing file.
     */
    private fun queryUriMetaData(uri: Uri): Pair<String, Long> {
        LogInfo.appendLog(TAG, "queryUriMetaData() : uri = ${uri.path}")
        val fileName = uri.path!!.substring(uri.path!!.lastIndexOf("/") + 1)
        val fileSize = File(uri.path!!).length()
        LogInfo.appendLog(TAG, "queryUriMetaData() : name = $fileName :: size = $fileSize")
        return Pair(fileName, fileSize)

    }

    /**
     * Adds the immersive, fullscreen and hide-navigation flags to the activity's decor view and
     * keeps the flags already set there.
     */
    private fun hideSystemUI() {
        LogInfo.appendLog(TAG, "hideSystemUI()")
        val flags = activity!!.window.decorView.systemUiVisibility or (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        activity!!.window.decorView.systemUiVisibility = flags
    }

    // Hides the system bars again once they become visible.
    private val visibilityChangeListener = View.OnSystemUiVisibilityChangeListener { visibility ->
        LogInfo.appendLog(TAG, "svisibilityChangeListener - step 1")
        // The infix and binds tighter than ==, so this tests whether the fullscreen bit was
        // cleared, which means the bars became visible.
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            LogInfo.appendLog(TAG, "svisibilityChangeListener - step 2")
            hideSystemUI()
        }
    }

}
