package com.telnoria.mpos.usbdriver;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trace of the USB and printer steps: each line goes to the log and is appended, with its time,
 * to TelnoriaPOS/Log/log.txt on external storage, so it can be read after the run.
 */
public class LogInfo {

    private static final String LOG_FILE = "/TelnoriaPOS/Log/log.txt";

    public static synchronized void appendLog(String tag, String msg) {
        Log.d(tag, msg);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + LOG_FILE);
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("LogInfo", "log file not written", e);
        }
    }
}
