/*
 * Connects to a secondary display through the sunmi.ds DSKernel library. The constructor only
 * stores the Context, so dsKernel stays null until init creates the kernel and registers a
 * callback whose connect and disconnect handlers do nothing.
 */
package com.telnoria.mpos.misc;

import android.content.Context;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.IConnectionCallback;

public class SecondaryDisplay {
    private static final String TAG = "SecondaryDisplay";

    private DSKernel dsKernel;
    private Context context;

    public SecondaryDisplay(Context context) {
        dsKernel  = null;
        this.context = context;
    }

    public void init(){
        dsKernel = DSKernel.newInstance();
        dsKernel.init(context, connectionCallback);
    }


    IConnectionCallback connectionCallback = new IConnectionCallback(){

        @Override
        public void onDisConnect() {

        }

        @Override
        public void onConnected(IConnectionCallback.ConnState connState) {

        }

    };



}
