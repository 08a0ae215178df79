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

    /**
     * Exceptions, such as the view not being attached to the window manager, are printed and not
     * rethrown.
     */
    public void dismissSystemAlert()
    {
        try
        {
            WindowManager wm = ( WindowManager ) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because root is this, inflate attaches the layout here and returns this view.
            LinearLayout view =  ( LinearLayout ) inflater.inflate(R.layout.bg_process_view, this );
            wm.removeView(view);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
