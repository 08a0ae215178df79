/*
 * Handles a tap on a row of a drop-down popup. It plays a 10 ms fade-in on the row and dismisses
 * the popup. For the transaction-type, quick and concept menus, it then copies the row text onto
 * the referenced menu view and passes the choice to HomeScreenActivity's menuSelectionListener.
 * Both views are held through weak references. Any exception, such as a cleared reference
 * returning null, is caught and printed, so the tap then does nothing further.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnoria.mpos.adapter.DropDownAdapter;
import com.telnoria.mpos.view.activity.HomeScreenActivity;

import java.lang.ref.WeakReference;

public class MenuClickListener implements AdapterView.OnItemClickListener {

    private static final String TAG = "MenuClickListener";
    private WeakReference<View> menuViewWeakReference;
    private WeakReference<PopupWindow> popupWindowWeakReference;
    /**
     * Fixed for each listener; onItemClick uses it to decide whether the selection is reported.
     */
    private DropDownAdapter.MenuType menuType;

    public MenuClickListener(WeakReference<View> menuViewWeakReference, WeakReference<PopupWindow> popupWindowWeakReference, DropDownAdapter.MenuType menuType) {
        this.menuViewWeakReference = menuViewWeakReference;
        this.popupWindowWeakReference = popupWindowWeakReference;
        this.menuType = menuType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Context context = view.getContext();
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            animation.setDuration(10);
            view.startAnimation(animation);
            // The popup is dismissed before the switch, so every menu type closes it, including
            // the ones that report nothing.
            popupWindowWeakReference.get().dismiss();
            switch (menuType) {
                case TRANSTYPEMENU:
                case QUICKMENU:
                case CONCEPTMENU:
                    // Assumes both the tapped row view and the referenced menu view are TextViews.
                    String text = ((TextView) view).getText().toString();
                    ((TextView) menuViewWeakReference.get()).setText(text);
                    // The row's context must be HomeScreenActivity; otherwise the cast throws and
                    // the exception is only printed.
                    HomeScreenActivity listener = (HomeScreenActivity) context;
                    listener.menuSelectionListener.onMenuSelectionListener(menuType, view, position);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
