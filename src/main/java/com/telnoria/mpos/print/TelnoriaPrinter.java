/*
 * Drives a receipt printer reached over TCP port 9100 by turning formatting calls and text into
 * command bytes on the socket's output stream. connectPrinter opens the socket and keeps its
 * streams. Every write ends in write(), and an I/O failure calls stop(), which clears the socket,
 * streams and connected flag, so a new connect is needed before output resumes. Formatting setters
 * change single bits in mode-byte fields and send the whole byte through inherited commands. Text
 * is either encoded and sent directly, or drawn into 576-pixel-wide bitmaps queued for cutPaper to
 * send as raster slices before the cut.
 */
package com.telnoria.mpos.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.telnoria.mpos.misc.AppDataFormatter;
import com.rtdriver.driver.BasePrintCmd;
import com.rtdriver.driver.BitmapConvertUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TelnoriaPrinter extends BasePrintCmd {

    // Debugging
    private static final String TAG = "WifiPrintService";
    private static final boolean DEBUG = true;


    // Member fields
    private final Handler mHandler;
    /**
     * Set by a connect call and nulled by stop(); write(byte[]) and the String writers drop output
     * while the output stream is null.
     */
    private InputStream mmInStream;
    private OutputStream mmOutStream;

    /**
     * Replaced with a fresh socket on each connect attempt, so callers of getMmSocket must not
     * keep an old reference; after stop() it is null.
     */
    private  Socket mmSocket;

    /**
     * One byte holding several mode bits: setBold toggles 0x08 and setSmallFont toggles 0x01, e.g.
     * 0x70 | 0x08 = 0x78. The whole byte is resent each time.
     */
    private byte flagCharacterMode = (byte) 0x70;
    private byte flagAlignMode = 0x00;//0x00:left   0x01:middle   0x02:right
    /**
     * Zero means off; setBold only rewrites a nonzero value, to 2 when bold and 1 when not.
     */
    private byte flagUnderLineMode = 0x00;
    private byte flagChineseCharacterMode = 0x00;
    private byte flagInverMode = 0x00;

    /**
     * Set true only by the String overload of connectPrinter on success, and cleared by stop().
     */
    private boolean isPrinterConnected = false;
    /**
     * Queue of rendered lines that cutPaper sends; only the second constructor creates it.
     */
    private List<Bitmap> bitmapArr;

    /**
     * Column count handed to PrintRow by the printRow overloads that take no device width.
     */
    private int characterPerLine;
    /**
     * Needed by createBitmap to load the font asset, so rendering works only on instances from the
     * second constructor.
     */
    private Context context;

    private String ipAddress;


    /**
     * Prepares a new network printer session.
     *
     * @param handler A Handler to send messages back to the UI.
     */
    public TelnoriaPrinter(Handler handler, String ipAddress) {
        // This constructor sets only the socket, handler and address; bitmapArr and context stay
        // null.
        mmSocket = new Socket();
        mHandler = handler;
        this.ipAddress = ipAddress;
    }

    /**
     * Builds a rendering-capable instance and keeps the context strongly from the weak reference,
     * so the context must still be live at this point.
     */
    public TelnoriaPrinter(int characterPerLine, WeakReference<Context> context){
        mHandler=null;
        bitmapArr = new ArrayList<Bitmap>();
        this.characterPerLine = characterPerLine;
        this.context = context.get();
        mmSocket = new Socket();
        // These run before any connection exists, so writes that check for a null stream send
        // nothing here.
        this.Begin();
        this.SetDefaultSetting();
    }




    /**
     * Returns true once the socket connects within 8000 ms. On an unknown host or I/O error it
     * closes the socket, calls stop() through connectionFailed and returns false. Both connect
     * overloads are synchronized with each other.
     */
    public synchronized boolean connectPrinter(String ipAddress) {
        this.ipAddress = ipAddress;
        try {
            // A closed socket can't connect again, and a failed attempt leaves none
            mmSocket = new Socket();
            InetAddress serverAddr = InetAddress.getByName(ipAddress);
            InetSocketAddress socketAddress = new InetSocketAddress(serverAddr, 9100);

            mmSocket.connect(socketAddress,8000);


            // Get the socket input and output streams
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // A failure here is only logged, leaving the matching stream null while the method
            // still reports success.
            try {
                tmpIn = mmSocket.getInputStream();
                tmpOut = mmSocket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
            isPrinterConnected = true;
            return true;
        } catch (UnknownHostException uhe) {
            Log.e(TAG, "Device IP is unknown host", uhe);
            isPrinterConnected = false;
            // Close the socket
            try {
                mmSocket.close();
            } catch (IOException e2) {
                Log.e(TAG, "unable to close socket during connection failure");
                e2.printStackTrace();
            }
            connectionFailed(101);
            return false;

        } catch (IOException e) {
            Log.e(TAG, "socket connection is failed", e);
            isPrinterConnected = false;
            try {
                mmSocket.close();
            } catch (IOException e2) {
                Log.e(TAG, "unable to close socket during connection failure");
                e2.printStackTrace();
            }
            connectionFailed(101);
            return false;
        }
    }

    public Socket getMmSocket() {
        return mmSocket;
    }

    /**
     * Reconnects to the address stored by the constructor or the last connectPrinter(String).
     * Unlike the overload, it sets keep-alive, connects with no explicit timeout, returns nothing
     * and does not touch isPrinterConnected.
     */
    public synchronized void connectPrinter() {
        try {
            mmSocket = new Socket();
            InetAddress serverAddr = InetAddress.getByName(ipAddress);
            InetSocketAddress socketAddress = new InetSocketAddress(serverAddr, 9100);
            mmSocket.setKeepAlive(true);
            mmSocket.connect(socketAddress);



            // Get the socket input and output streams
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = mmSocket.getInputStream();
                tmpOut = mmSocket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        } catch (UnknownHostException uhe) {
            Log.e(TAG, "Device IP is unknown host", uhe);

            // Close the socket
            try {
                mmSocket.close();
            } catch (IOException e2) {
                Log.e(TAG, "unable to close socket during connection failure");
                e2.printStackTrace();
            }
            connectionFailed(101);
            return;

        } catch (IOException e) {
            Log.e(TAG, "socket connection is failed", e);

            try {
                mmSocket.close();
            } catch (IOException e2) {
                Log.e(TAG, "unable to close socket during connection failure");
                e2.printStackTrace();
            }
            connectionFailed(101);
            return;
        }
    }

    public byte StatusInquiry(byte b) {
        byte[] cmdArr = {};
        cmdArr[2] = b;
        WIFI_Write(cmdArr, 3);
        return WIFI_read();
    }

    public byte StatusInquiryFinish() {
        byte[] cmdArr = {};
        WIFI_Write(cmdArr, 3);
        return WIFI_read();
    }


    /**
     * The reason code is not used; every failure path ends in the same stop().
     */
    private void connectionFailed(int reason_code) {
        stop();

    }

    public boolean isPrinterConnected() {
        return isPrinterConnected;
    }

    /**
     * Non-blocking: returns a byte only if one is already available and otherwise returns 0xFF, so
     * a received 0xFF looks the same as no data. An IOException calls stop(). A null stream ends
     * in the generic catch and also yields 0xFF.
     */
    public byte read() {
        byte data;
        byte mRetVal = (byte) 0xFF;
        try {
            if (mmInStream.available() != 0) {
                data = (byte) mmInStream.read();
                mRetVal = data;
            }

        } catch (IOException e) {
            connectionFailed(104);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return mRetVal;

    }

    /**
     * Sends byte by byte up to count, which must not exceed buffer.length. The first IOException
     * calls stop() and abandons the rest of the buffer.
     */
    public void write(byte[] buffer, int count) {
        for (int i = 0; i < count; i++) {
            try {
                mmOutStream.write(buffer[i]);
            } catch (IOException e) {
                connectionFailed(103);
                break;
            }
        }
    }

    /**
     * Whole-buffer write; a null stream silently drops the data, and an IOException closes the
     * connection through stop().
     */
    public void write(byte[] buffer) {
        try {
            if(mmOutStream != null)
                mmOutStream.write(buffer);
        } catch (IOException e) {
            connectionFailed(103);
            Log.e(TAG, "Exception during write", e);
        }
    }




    /**
     * Streams close before the socket. If one close throws, the later closes are skipped, but the
     * finally block still clears every reference and the connected flag.
     */
    public void stop() {
        try {
            if(mmInStream!=null)
                mmInStream.close();
            if(mmOutStream!=null)
                mmOutStream.close();
            if(mmSocket!=null)
                mmSocket.close();
        } catch (IOException e) {
            Log.e(TAG, "unable to close stream or socket during disconnection", e);
        } finally {
            // do any last min cleanup
            mmInStream = null;
            mmOutStream = null;
            mmSocket = null;
            isPrinterConnected = false;
        }
    }




    /**
     * These overrides send every WriteCmd call to the WIFI_Write methods, which all end in
     * write().
     */
    @Override
    public void WriteCmd(byte[] buffer, int count) {
        WIFI_Write(buffer, count);
    }

    @Override
    public void WriteCmd(String strData) {
        WIFI_Write(strData);
    }

    @Override
    public void WriteCmd(String strData, boolean isRaw) {
        WIFI_Write(strData, isRaw);
    }

    @Override
    public void WriteCmd(byte[] buffer) {
        WIFI_Write(buffer);
    }

    /**
     * Encodes with the inherited mCharsetName, which isProbablyArabic and setCharsetName change
     * between lines.
     */
    public void WIFI_Write(String strData) {
        if(mmOutStream!=null) {
            byte[] rawData = null;
            try {
                rawData = strData.getBytes(mCharsetName);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            write(rawData);
        }
    }

    /**
     * A null argument is ignored and the previous charset stays in effect.
     */
    public void setCharsetName(String charset){
        if(charset!=null) {
            mCharsetName = charset;
        }
    }
    public void WIFI_Write(String strData, boolean isRaw) {
        if(mmOutStream!=null) {
            byte[] rawData = null;
            if (isRaw) {
                try {
                    rawData = strData.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    rawData = null;
                }
            } else {
                try {
                    rawData = strData.getBytes(mCharsetName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    rawData = null;
                }
            }
            write(rawData);
        }
    }


    public void WIFI_Write(byte[] bArray) {

        write(bArray);

    }

    public void WIFI_Write(byte[] buffer, int count) {

        write(buffer, count);

    }

    /**
     * Run by the second constructor and again at the start of cutPaper, before any queued output.
     */
    public void Begin() {
        WakeUpPritner();
        InitPrinter();

    }

    @Override
    public void WakeUpPritner() {
        try {
            byte[] wakeup = {};
            WIFI_Write(wakeup);
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a new array on each call, so callers may modify it.
     */
    public byte[] WakeUpPritnerData() {
        byte[] dataArr = {0x00, 0x00, 0x00};
        return dataArr;
    }

    public byte[] InitPrinterData() {
        byte[] dataArr = {0x1B, 0x40};
        return dataArr;
    }

    public boolean InitPrinter() {
        byte[] cmdArr = {};
        WIFI_Write(cmdArr);
        return true;

    }

    public boolean openCashDrawer() {
        byte[] cmdArr = {};
        WIFI_Write(cmdArr);
        return true;

    }

    @Override
    public void OpenDrawer(byte t1, byte t2, byte t3) {
        // Three zero bytes lead the command, and the caller's three bytes follow it as parameters.
        byte[] cmdArr = {0x00, 0x00, 0x00, 0x1B, 0x70, t1, t2, t3};
        WIFI_Write(cmdArr);
    }

    /**
     * Same as read(): 0xFF when nothing is waiting.
     */
    public byte WIFI_read() {
        return read();
    }

    public void setBold(boolean isBold){
        // Bold also changes an active underline to mode 2, and unbold changes it back to 1, so
        // underline stays in step with weight.
        if(isBold) {
            flagCharacterMode = (byte) (flagCharacterMode | (byte) 0x08);
            flagUnderLineMode = (flagUnderLineMode > 0) ? (byte) 0x02 : flagUnderLineMode;

            byte[] cmdArr = {'F', 0x07};
            SetCharacterPrintMode(flagCharacterMode);
            SetUnderline(flagUnderLineMode);
        }else{

            flagCharacterMode = (byte) (flagCharacterMode & ~0x08);
            flagUnderLineMode = (flagUnderLineMode > 0) ? (byte) 0x01 : flagUnderLineMode;
            SetCharacterPrintMode(flagCharacterMode);
            SetUnderline(flagUnderLineMode);
        }
    }

    public void setSmallFont(boolean isSmall){
        if(isSmall) {
            flagCharacterMode = (byte) (flagCharacterMode | (byte) 0x01);
            SetCharacterPrintMode(flagCharacterMode);
        }else{
            flagCharacterMode = (byte) (flagCharacterMode & ~0x01);
            SetCharacterPrintMode(flagCharacterMode);
        }
    }

    /**
     * Only 0, 1 and 2 are handled; any other value sends nothing and keeps the previous alignment.
     */
    public void setAlignment(int value){
        switch(value){
            case 0:
                flagAlignMode = 0x00;
                SetAlignMode(flagAlignMode);
                break;
            case 1:
                flagAlignMode = 0x01;
                SetAlignMode(flagAlignMode);
                break;

            case 2:
                flagAlignMode = 0x02;

                SetAlignMode(flagAlignMode);
                break;
        }
    }

    public void setChineseMode(){
        SelChineseCodepage();
        SetChineseCharacterMode(flagChineseCharacterMode);
    }

    /**
     * Line feed is sent before carriage return.
     */
    public void nextLine(){
        LF();
        CR();
    }

    /**
     * Walks code points, advancing by charCount so surrogate pairs count once. Any code point in
     * U+0600 to U+06E0 switches the printer to its Chinese mode and the charset to UTF-8. The
     * codepage select is sent either way.
     */
    public void isProbablyArabic(String s) {
        boolean flag = false;
        for (int i = 0; i < s.length();) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                flag = true;
            i += Character.charCount(c);
        }
        SelChineseCodepage();

        if(flag){
            SetChineseMode();
            setCharsetName("UTF-8");
        }else{
            setCharsetName("");
        }
    }

    /**
     * The order matters: modes are sent before the text so they apply to it. propertiesReset only
     * clears fields, so the printer keeps bold and alignment until the next setter sends new
     * bytes.
     */
    public void print(String text, int alignment, boolean isFontBold){
        setBold(isFontBold);
        setSmallFont(false);
        setAlignment(alignment);
        isProbablyArabic(text);
        WIFI_Write(text);
        propertiesReset();
        nextLine();
    }

    public void printRow(String[] text, int[] lengthMapping, int[] alignmentMapping, boolean isFontBold, int deviceWidth){
        // Device width 1 gives 26 columns at 40 px, 2 gives 37 at 24 px, 3 gives 30 at 35 px, and
        // any other value falls back to 37 at 24 px.
        int textLength = 37;
        float textSize = 24f;
        switch (deviceWidth){
            case 1:
                textLength = 26;
                textSize = 40f;
                break;
            case 2:
                textLength = 37;
                textSize = 24f;
                break;
            case 3:
                textLength = 30;
                textSize = 35f;
                break;
        }
        int cellCount = text.length;

        // Each line PrintRow returns becomes its own bitmap in the queue; nothing reaches the
        // printer until cutPaper.
        ArrayList<String> rowdata = new PrintRow(cellCount, textLength).print(text, lengthMapping, alignmentMapping);
        for(int i=0; i<rowdata.size();i++){
            Bitmap bitmap = createBitmap(rowdata.get(i), (int) textSize, 0.0f, isFontBold);
            bitmapArr.add(bitmap);
        }
    }

    public void printRow(String[] text, int[] lengthMapping, int[] alignmentMapping, boolean isFontBold, boolean isSmallFont){
        int textLength= characterPerLine;
        int cellCount = text.length;

        ArrayList<String> rowdata = new PrintRow(cellCount, textLength).print(text, lengthMapping, alignmentMapping);
        for(int i=0; i<rowdata.size();i++){
            String strText = rowdata.get(i).toString();
            // Each wrapped line is drawn at 35 px, not bold, and sent at once as a 576-dot raster
            // rather than queued.
            Bitmap bitmapOrg = createBitmap(strText, 35, 0.0f, false);
            printBitmap(bitmapOrg, 0, 1);
        }
    }

    public void print(String text, int alignment, boolean isFontBold, Float textSize){
        // Always rendered bold and queued; alignment is not applied to the bitmap.
        Bitmap bitmap = createBitmap(text, textSize.intValue(), 0.0f, true);
        bitmapArr.add(bitmap);
    }


    public void printRow(String[] text, int[] lengthMapping, int[] alignmentMapping, boolean isFontBold){
        int textLength= characterPerLine;
        int cellCount = text.length;
        ArrayList<String> rowdata;

        rowdata = new PrintRow(cellCount, textLength).print(text, lengthMapping, alignmentMapping);
        setBold(isFontBold);
        setSmallFont(false);
        setAlignment(0);
        // The charset is chosen per line. Whitespace-only lines are neither written nor followed
        // by a line feed, so blank rows take no paper.
        for(int i=0; i<rowdata.size();i++){
            String strText = rowdata.get(i).toString();
            if(strText.trim().length()>0)
                isProbablyArabic(strText);
            Log.d(TAG, "rowdata = " + strText);

            Log.d(TAG, "rowdata1 = " + String.format(Locale.US, "%s", strText));

            // blank lines are skipped
            if (rowdata.get(i).toString().trim().length()!=0) {
                WIFI_Write(rowdata.get(i).toString());

                nextLine();
            }
        }

        propertiesReset();
    }

    public Bitmap createBitmap(String src, int pixelSize, float lineSpacingMulti, boolean isBold){

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeCap(Paint.Cap.SQUARE);
        textPaint.setTextSize(pixelSize);
        textPaint.setTextScaleX(0.9f);

        if (isBold){
            textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(),"dejavumono.ttf"), Typeface.BOLD));
        }else{
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),"dejavumono.ttf"));
        }

        // Text wraps at 576 pixels, the same width as the bitmap created below.
        StaticLayout layout = new StaticLayout(src, textPaint, 576, Layout.Alignment.ALIGN_NORMAL, lineSpacingMulti, 0, true);


        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //for adjusting the height of an image.
        float heightadj = 0.0f;
        // Example: at 35 px, if descent minus ascent is 41, heightadj is 6. Two layout lines give
        // round(82 + 6) = 88, and the bitmap is 93 pixels tall after the 5-pixel margin.
        heightadj= fontMetrics.descent - fontMetrics.ascent - pixelSize + 0.0f;
        int height = Math.round((fontMetrics.descent - fontMetrics.ascent)*layout.getLineCount() + heightadj);

        Bitmap bitmap = Bitmap.createBitmap(576, height+5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifting down by heightadj matches the extra height added above, so glyphs are not
        // clipped at the top.
        canvas.translate(0, heightadj);

        layout.draw(canvas);

        return bitmap;
    }

    /**
     * Sends the bitmap as GS v 0 raster slices.
     *
     * @param align 0 scales the bitmap to 384 dots, any other value to 576 dots
     */
    public void printBitmap(Bitmap bitmap, int ljustify, int align){
        Bitmap scaled = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap, align == 0 ? 384 : 576, 4000);
        // Width is sent as a little-endian byte count: 576 dots give (576 + 7) / 8 = 72 bytes per
        // row, low byte 72 and high byte 0.
        byte widthLow = (byte) ((scaled.getWidth() + 7) / 8 % 256);
        byte widthHigh = (byte) ((scaled.getWidth() + 7) / 8 / 256);
        int height = scaled.getHeight();
        // avoid an empty last slice
        int sliceHeight = 30;
        // Example: height 95 gives slices of 30, 30, 30 and 5. Height 90 would leave a zero-height
        // last slice, so slices become 31, 31 and 28.
        if (height % 30 == 0) {
            sliceHeight = 31;
        }
        int sliceCount = (scaled.getHeight() + sliceHeight - 1) / sliceHeight;
        int bytesPerRow = (scaled.getWidth() + 7) / 8;
        byte[] bitmapData = BitmapConvertUtil.convert(scaled);
        for (int i = 0; i < sliceCount; i++) {
            if (i != sliceCount - 1) {
                WriteCmd(new byte[]{0x1D, 0x76, 0x30, 0x00, widthLow, widthHigh, (byte) sliceHeight, 0x00});
                // A full slice spans bytesPerRow × sliceHeight bytes, e.g. 72 × 30 = 2160. The
                // last slice takes everything left in the array.
                WriteCmd(Arrays.copyOfRange(bitmapData, bytesPerRow * i * sliceHeight, bytesPerRow * sliceHeight * (i + 1)));
                WriteCmd(new byte[]{1});
            } else {
                WriteCmd(new byte[]{0x1D, 0x76, 0x30, 0x00, widthLow, widthHigh, (byte) (scaled.getHeight() % sliceHeight), 0x00});
                WriteCmd(Arrays.copyOfRange(bitmapData, bytesPerRow * i * sliceHeight, bitmapData.length));
                WriteCmd(new byte[]{1});
            }
        }
    }

    public void cutPaper(){

        byte[] printerData = {0x1B,0x64};
        byte[] CutFlag = {};
        Begin();
        try {
            // Queued bitmaps are sent in insertion order after the printer is re-initialized. Four
            // line feeds then advance the paper before the cut. Any exception stops the loop and
            // is only printed.
            for (Bitmap bitmap : bitmapArr){
                printBitmap(bitmap, 0, 1);
            }
            nextLine();
            nextLine();
            nextLine();
            nextLine();
            CutPaper();




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fields change; no command is sent. The next setBold or setSmallFont builds on 0x00
     * instead of the initial 0x70.
     */
    public void propertiesReset(){
        flagCharacterMode = 0x00;
        flagAlignMode = 0x00;//0x00:left   0x01:middle   0x02:right
        flagUnderLineMode = 0x00;
        flagChineseCharacterMode = 0x00;
        flagInverMode = 0x00;
    }

    private void SaveImage(Bitmap finalBitmap) {

        // Saves a JPEG at quality 90 under a saved_images folder in external storage. Any file
        // with the same name is deleted first, and errors are only printed.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "Image-"+ AppDataFormatter.getFileName(new Date())+".jpg";
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
