/*
 * Installed as the JVM-wide default uncaught-exception handler once init is called. On a crash it
 * builds a report from the stack trace and the device brand, device and model. It appends the
 * report with a timestamp to Logs/log/log.txt under external storage, then ends the process.
 */
package com.telnoria.mpos.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler crashHandler = new CrashHandler();
    public final String TAG = getClass().getSimpleName();
    private final String LINE_SEPARATOR = "\n";

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return crashHandler;
    }

    public void init(Context context) {
        // The previous default handler is not kept, so from here on only this handler runs for
        // uncaught exceptions on any thread.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("************ CAUSE OF ERROR ************\n\n");
        errorReport.append(result.toString());
        errorReport.append("\n************ DEVICE INFORMATION ***********\n");
        errorReport.append("Brand: ");
        errorReport.append(Build.BRAND);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Device: ");
        errorReport.append(Build.DEVICE);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Model: ");
        errorReport.append(Build.MODEL);
        errorReport.append(LINE_SEPARATOR);
        File path = Environment.getExternalStorageDirectory();
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        // The mkdirs result is not checked; if the folder is missing, the FileWriter below throws
        // an IOException, which is caught and only printed.
        File dir = new File(path.getAbsolutePath() + "/Logs/log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "log" + ".txt");
        try {
            // Opening in append mode makes each crash add another entry to the same file.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.append(currentDateTimeString + ":" + errorReport.toString());
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The process is killed right after the write attempt, whether or not the write succeeded.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
