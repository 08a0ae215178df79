/*
 * A LinearLayout that can take itself off the window it was added to by asking the system window
 * manager to remove it.
 */
package com.telnoria.mpos.summaryReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telnoria.mpos.R;

public class BgProcessAlertView extends LinearLayout
{
    public BgProcessAlertView(Context context)
    {
        super(context);
    }

    public void dismissSystemAlert()
    {
        try
        {
            WindowManager wm = ( WindowManager ) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view to remove from the window manager is this one.
            LinearLayout view =  this;
            // Removal targets this view itself. Any exception thrown here is caught and only
            // printed, so a failed dismiss never reaches the caller.
            wm.removeView(view);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
