/*
 * Downloads a release APK in the background from a base URL into a fixed folder on external
 * storage. onPreExecute shows the progress bar, doInBackground streams the file and publishes
 * percentages, and onProgressUpdate draws them. onPostExecute passes the folder path, or null on
 * failure, to the listener and then hides the bar.
 */
package com.telnoria.mpos.misc;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.telnoria.mpos.interfaces.DownloadCompletionListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class ApkDownloaderAsync extends AsyncTask<Void, Integer, String> {
    /**
     * Weak references let the bar and the listener be collected if their screen goes away during
     * the download, so every use rechecks get() for null.
     */
    private WeakReference<ProgressBar> progressBarWeakReference;
    private WeakReference<DownloadCompletionListener> downloadCompletionListenerWeakReference;

    /**
     * Expected total size in bytes, used only as the divisor for progress percentages.
     */
    public long fileSize;
    private String path;

    public ApkDownloaderAsync(ProgressBar progressBar, DownloadCompletionListener downloadCompletionListener, long fileSize, String path) {
        progressBarWeakReference = new WeakReference<>(progressBar);
        downloadCompletionListenerWeakReference = new WeakReference<>(downloadCompletionListener);

        this.fileSize = fileSize;
        this.path = path;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressBarWeakReference.get() != null) {
            ProgressBar progressBar = progressBarWeakReference.get();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(false);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (progressBarWeakReference.get() != null) {
            ProgressBar progressBar = progressBarWeakReference.get();
            progressBar.setIndeterminate(false);
            // A maximum of 100 matches the percentages computed in doInBackground.
            progressBar.setMax(100);
            progressBar.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String o) {
        super.onPostExecute(o);
        if (downloadCompletionListenerWeakReference != null && downloadCompletionListenerWeakReference.get() != null) {
            downloadCompletionListenerWeakReference.get().downloadCompleted(o);
        }
        if (progressBarWeakReference.get() != null) {
            progressBarWeakReference.get().setVisibility(View.GONE);
        }

    }

    @Override
    protected String doInBackground(Void... aVoid) {
        URL url;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        try {
            // The fixed file name is appended directly, so path needs its own trailing separator.
            url = new URL(path + "app-release.apk");

            String SDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TelnoriaPOS/apks/";
            File file = new File(SDCardPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outputFile = new File(SDCardPath, "app-release.apk");
            // A leftover copy from an earlier download is removed before the file is written
            // again.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            inputStream = url.openConnection().getInputStream();

            int read;
            final int BUFFER_SIZE = 1024;
            long totalRead = 0;
            byte[] data = new byte[BUFFER_SIZE];

            while ((read = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, read);
                totalRead += read;
                // Example: a fileSize of 4096 after 1024 bytes gives 102400 / 4096 = 25. The long
                // multiply avoids int overflow, and a fileSize of 0 throws ArithmeticException,
                // which is caught below.
                publishProgress((int) ((totalRead * 100) / fileSize));
            }

            // a failed close may leave the file incomplete, so no path is reported
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                return null;
            }
            // Returns the folder rather than the file's full path.
            return SDCardPath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Closes whichever streams were opened on every exit path and ignores close errors.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {

            }
        }
        return null;
    }
}
