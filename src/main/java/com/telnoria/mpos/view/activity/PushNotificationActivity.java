/*
 * Shows the stored push notifications for one user in a RecyclerView grid. onCreate sets up the
 * toolbar with an up button, fills the injected cart, reads the "userid" extra and loads that
 * user's messages once. onResume then builds a new layout manager and adapter from that list, with
 * one or two columns chosen by screen width in dp.
 */
package com.telnoria.mpos.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.PushNotificationAdapter;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.databinding.ActivityPushnotificationBinding;
import com.telnoria.mpos.misc.MposCartImpl;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class PushNotificationActivity extends AppCompatActivity {

    
    ActivityPushnotificationBinding activityPushnotificationBinding;
    List<PushNotification> pushNotificationList;
    /**
     * Null until the app component's inject call in onCreate has run, so that call must come
     * before the message lookup.
     */
    @Inject
    MposCartImpl mposCart;   
    private int userId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityPushnotificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_pushnotification);
        
        activityPushnotificationBinding.myToolbar.setTitle(R.string.notification);
        activityPushnotificationBinding.myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(activityPushnotificationBinding.myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((MposApp) getApplication()).getAppComponent().inject(this);
        
        // Without extras or without the "userid" key, userId stays 0 and messages are fetched for
        // 0.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("userid")) {
            userId = b.getInt("userid", 0);
        }
        // The list is read only here, so later resumes show what was loaded when the activity was
        // created.
        pushNotificationList = mposCart.getPushnotificationMessages(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdapter();
    }

    private void setAdapter(){
        GridLayoutManager gridLayoutManager;
        // The cast truncates the dp width: 1080 px at density 3.0 gives 360, so one column; 1200
        // px at 1.5 gives 800, so two; 599.9 becomes 599, still one.
        if((int) getScreenWidth() < 600){
            gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        }else{
            gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        }
        PushNotificationAdapter pushNotificationAdapter = new PushNotificationAdapter(this, ALPHABETICAL_COMPARATOR);

        activityPushnotificationBinding.pushnotificationList.setLayoutManager(gridLayoutManager);
        activityPushnotificationBinding.pushnotificationList.setAdapter(pushNotificationAdapter);
        pushNotificationAdapter.edit().update(pushNotificationList).commit();
    }

    /**
     * Compares the string forms of getDateTime() character by character, so the order follows that
     * text rather than a numeric time.
     */
    private static final Comparator<PushNotification> ALPHABETICAL_COMPARATOR = new Comparator<PushNotification>() {
        @Override
        public int compare(PushNotification a, PushNotification b) {
            return (a.getDateTime().toString().compareTo(b.getDateTime().toString()));
        }
    };



    private float getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts pixels to density-independent pixels, e.g. 1080 / 3.0 = 360.
        return dm.widthPixels / dm.density;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow enabled in onCreate is handled here; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
