/*
 * Renders text into bitmaps and queues them as raster print data for a USB receipt printer,
 * driving the singleton HsUsbPrintDriver. connect() gets the UsbManager, hands it to the driver
 * and connects to the first permitted device, so it has to run before any printing. print and
 * printRow draw text into a 576-pixel-wide bitmap with createBitmap, and the private printBitmap
 * then splits that bitmap into row blocks and appends them to printData. Print calls only queue
 * bytes; cutPaper writes the whole queue, feeds, cuts and clears it, so printData is the state
 * shared between them.
 */
package com.telnoria.mpos.print

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log

import com.rtdriver.driver.BitmapConvertUtil
import com.rtdriver.driver.HsUsbPrintDriver
import com.rtdriver.driver.UsbManagerNotInitedException

import java.io.UnsupportedEncodingException

class UsbRongta (
    private val mContext: Context,

) {

    private val TAG: String = "UsbSerialPrinter"
    private lateinit var mUsbManager: UsbManager
    private var mUsbPrintDriver: HsUsbPrintDriver? = null
    private var isConnected: Boolean = false
    /**
     * Queue of chunks, three per raster block (header, pixel rows, one-byte trailer), filled by
     * the private printBitmap and drained by cutPaper.
     */
    private val printData: ArrayList<ByteArray> = ArrayList()

    fun connect() {
        Log.d(TAG, "connect()")

        mUsbManager = mContext.getSystemService(Context.USB_SERVICE) as UsbManager

        /*notify user to grant permission*/
        val AGENTMANAGER_DEMO_PERMISSION =
            mContext.applicationInfo.packageName
        // The broadcast action is the app's package name, and this PendingIntent is passed to the
        // driver's connect for each candidate device.
        val mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, Intent(
            AGENTMANAGER_DEMO_PERMISSION
        ), 0)

        HsUsbPrintDriver.getInstance().setUsbManager(mUsbManager)

        // Null when no device that already has permission accepts the driver's connect.
        val device: UsbDevice? = getPrinterDevice(mPermissionIntent)

        isConnected = true
        HsUsbPrintDriver.getInstance().Begin()
        //获取初始化设置
        HsUsbPrintDriver.getInstance().SetDefaultSetting()

        if (device == null)
        {
            throw UsbManagerNotInitedException("the UsbManager has not been set,please invoke setUsbManager mothod to set UsbManager")
        }

    }

    fun disConnect() {
        Log.d(TAG, "disConnect()")
        HsUsbPrintDriver.getInstance().disconnect()
        isConnected = false
    }

    fun getConnectionStatus(): Boolean {
        Log.d(TAG, "getConnectionStatus()")
        return false
    }

    fun print(dataString: String, alignment: Int, isBold: Boolean) {
        Log.d(TAG, "print()")

        val dataBitmap: Bitmap

        // Only UnsupportedEncodingException is caught, and in that case nothing is queued.
        try {
            dataBitmap = createBitmap(dataString)
        } catch (e: UnsupportedEncodingException)
        {
            e.printStackTrace()
            return
        }

        // Any pagerType other than 0 selects the 576 width in printBitmap.
        printBitmap(dataBitmap, 1)
    }

    fun printRow(
        items: Array<String>,
        width: IntArray?,
        alignment: IntArray?,
        isBold: Boolean,
        isArabic: Boolean
    ) {

        Log.d(TAG, "printRow()")

        // Each string returned by PrintRow is rendered and queued as its own bitmap, in order.
        val printRow = PrintRow(items.size, 43)
        val dataStrings: ArrayList<String> = printRow.print(items, width, alignment)

        for (data: String in dataStrings)
        {
           val dataBitmap: Bitmap = createBitmap(data)

            printBitmap(dataBitmap, 1)
        }
    }

    fun printBitmap(bitmap: Bitmap?, alignment: Int, pagerType: Int) {
        Log.d(TAG, "printBitmap()")
    }

    fun cutPaper() {
        Log.d(TAG, "propertiesReset()")
        HsUsbPrintDriver.getInstance().also {
            // Each queued chunk goes through printParameterSet and is followed by a lone carriage
            // return from SetCLS.
            for(data: ByteArray in printData) {
                it.printParameterSet(data)
                SetCLS()
            }

            it.LF()
            it.CR()
            it.LF()
            it.CR()
            it.LF()
            it.CR()
            it.LF()
            it.CR()
            it.CutPaper()
            // The queue is cleared only after the cut, so calling cutPaper again with no new
            // prints sends just the feeds and the cut.
            printData.clear()
        }
    }

    fun SetCLS() {
        // A single carriage return, encoded as UTF-8 and written straight to the driver.
        val bys = "\r"
            .toByteArray(Charsets.UTF_8)

        HsUsbPrintDriver.getInstance().USB_Write(bys)
    }

    fun propertiesReset() {
        Log.d(TAG, "propertiesReset()")
    }

    private fun getPrinterDevice(mPermissionIntent: PendingIntent): UsbDevice? {
        // Devices without permission are skipped without calling connect, and the loop stops at
        // the first device whose connect returns true.
        val deviceList: HashMap<String, UsbDevice> = mUsbManager.deviceList
        val deviceIterator: Iterator<UsbDevice> = deviceList.values.iterator()
        var device: UsbDevice? = null
        while (deviceList.size > 0 && deviceIterator.hasNext()) {
            val candidate = deviceIterator.next()

            if (mUsbManager.hasPermission(candidate))
            {
                if (HsUsbPrintDriver.getInstance().connect(candidate, mContext, mPermissionIntent)) {
                    device = candidate
                    break
                }
            }
        }
        return device
    }

    /**
     * Text wraps at 576 pixels in a 24-pixel monospace asset font at 0.9 horizontal scale; the
     * height is lines times (descent − ascent) plus topPadding, so with a line height of 28 and
     * two lines this gives 2×28+4 = 60.
     */
    private fun createBitmap(str: String): Bitmap {
        val textPaint = TextPaint()
        textPaint.color = Color.BLACK
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeCap = Paint.Cap.SQUARE
        textPaint.strokeWidth = 1.0f
        val textSize = 24
        textPaint.textSize = textSize.toFloat()
        textPaint.textScaleX = 0.9f
        textPaint.typeface = Typeface.createFromAsset(
            mContext.assets,
            "dejavumono.ttf"
        )

        val maxWidth = 576

        val staticLayout = StaticLayout(str, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
            0.0f, 0.0f, true)

        val metrics = textPaint.fontMetrics
        // The font's line height beyond textSize, used both as the top offset and as extra bitmap
        // height.
        val topPadding = metrics.descent - metrics.ascent - textSize

        val bitmapHeight =
            Math.round(staticLayout.lineCount * (metrics.descent - metrics.ascent) + topPadding)

        val bitmap = Bitmap.createBitmap(maxWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.WHITE)
        canvas.translate(0.0f, topPadding)
        staticLayout.draw(canvas)

        return bitmap
    }

    private fun printBitmap(bitmap: Bitmap, pagerType: Int) {

        HsUsbPrintDriver.getInstance()
        val maxWidth1 = 384
        val maxWidth2 = 576

        val maxheight = 4000

        // pagerType 0 asks for width 384 and any other value asks for 576, with 4000 as the height
        // limit.
        val imagebmp:Bitmap = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap,
            if (pagerType == 0 ) maxWidth1 else maxWidth2, maxheight )

        // Row width in bytes at 8 pixels per byte, rounded up and split into a low and a high
        // byte; 576 gives 72, 0 and 383 gives 48, 0.
        val xLow : Byte = (((imagebmp.width + 7) / 8) % 256).toByte()
        val xHigh: Byte = (((imagebmp.width + 7) / 8) / 256).toByte()
        // rows sent per raster block
        val deviceOnceDealWithHeight:Int = if ((imagebmp.height) % 30 == 0) 31 else 30
        // Ceiling division: height 100 gives 4 blocks, and the last one is 100 % 30 = 10 rows.
        val times: Int = (imagebmp.height + deviceOnceDealWithHeight-1)/deviceOnceDealWithHeight
        //计算出blockDataLength

        val width:Int=(imagebmp.width+7)/8
        // The slices below assume that imageData holds width bytes per pixel row.
        val imageData = BitmapConvertUtil.convert(imagebmp)
        var single:ByteArray

        for(timesIndex in 0 until times){

            if(timesIndex== times -1){
                // The last block takes the remaining rows and runs to the end of imageData.
                val heightLow : Byte = ((imagebmp.height)%deviceOnceDealWithHeight).toByte()
                // Block height goes in one low byte with a zero high byte, so it must stay below
                // 256.
                val head = byteArrayOf(0x1D,0x76, 0x30, 0x00, xLow, xHigh, heightLow, 0x00)
                single=imageData.copyOfRange(timesIndex*width*deviceOnceDealWithHeight, imageData.size)

                val feed = byteArrayOf(0x01)
                printData.add(head)
                printData.add(single)
                printData.add(feed)

            }else{
                // Full blocks each cover width × deviceOnceDealWithHeight bytes.
                val heightLow: Byte = (deviceOnceDealWithHeight%256).toByte()
                val head = byteArrayOf(
                    0x1D,
                    0x76,
                    0x30,
                    0x00,
                    xLow, xHigh, heightLow,
                    0x00
                )
                single =
                    imageData.copyOfRange(timesIndex * width * deviceOnceDealWithHeight, width*deviceOnceDealWithHeight*(timesIndex + 1))

                val feed = byteArrayOf(0x01)
                printData.add(head)
                printData.add(single)
                printData.add(feed)

            }

        }

    }

    /**
     * Sends width in bytes and height divided by 8 (both rounded up) as low/high byte pairs
     * directly, without using the queue.
     */
    private fun listOfbmp(bitmap: Bitmap, pagerType: Int) {

        val printerDriver = HsUsbPrintDriver.getInstance()
        printerDriver.printParameterSet(byteArrayOf(
            (((bitmap.width + 7) / 8) % 256).toByte(),
            (((bitmap.width + 7) / 8) / 256).toByte(),
            (((bitmap.height + 7) / 8) % 256).toByte(),
            (((bitmap.height + 7) / 8) / 256).toByte()
        ))
    }
}
