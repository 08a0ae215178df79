/*
 * Shows a small printer-connection dialog that can test a bill printer and close itself once the
 * printer connects. Because it extends DialogActivity, super.onCreate also registers that
 * activity's message receiver and runs its wake-lock logic. The test button reads a stored printer
 * address; an empty one initialises the built-in printer, and any other value is passed to a
 * TelnoriaPrinter connect attempt.
 */
package com.telnoria.mpos.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telnoria.mpos.R;
import com.telnoria.mpos.print.TelnoriaPrinter;
import com.telnoria.mpos.utils.AidlUtil;

import java.lang.ref.WeakReference;

public class PrinterAvailableDialog  extends DialogActivity {

    private TextView txtExit;
    private Button btnTestConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the dialog style applies
        // when the window is built.
        setTheme(R.style.AppTheme_Dialog);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_printer_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        txtExit = findViewById(R.id.txt_exit_dart);
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnTestConnection = findViewById(R.id.btn_ok);
        btnTestConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ipaddress = getIpAddress();
                //No printer IP configured: initialise the built-in printer
                if(ipaddress.trim().isEmpty()){
                    // This path neither finishes the activity nor shows a message; the dialog
                    // stays open.
                    AidlUtil.getInstance().initPrinter();
                }else{
                    TelnoriaPrinter telnoriaPrinter = new TelnoriaPrinter(48, new WeakReference<Context>(getApplicationContext()));
                    boolean isConnect = telnoriaPrinter.connectPrinter(ipaddress);
                    if(isConnect){
                        // The dialog closes only on a successful connection; a failure keeps it
                        // open with a toast so the user can retry.
                        finish();
                    }else{
                        Toast.makeText(PrinterAvailableDialog.this, "Oops! Printer not connected.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private String getIpAddress() {
        SharedPreferences sharePrefernces = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE);
        // A missing key yields a single space, which the caller's trim().isEmpty() test treats as
        // no address configured.
        String billPrinterIpaddress = sharePrefernces.getString("billPrinterIpaddress", " ");
        return billPrinterIpaddress;
    }
}
