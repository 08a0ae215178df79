/*
 * Base for the database operation classes: its constructor asks the application's Dagger component
 * to fill the five injected fields, so subclasses can use them as soon as super(context) returns.
 */
package com.telnoria.mpos.dboperation;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * db helper base class
 */

public class DbOperation {
    @Inject
    public User user;
    @Inject
    public EventBus eventBus;
    @Inject
    public SharedPreferences preferences;
    @Inject
    public DaoMaster master;
    @Inject
    public MposCartImpl mposCart;

    /**
     * The context's application context must be an MposApp, or the cast throws ClassCastException.
     */
    public DbOperation(Context context) {
        ((MposApp) context.getApplicationContext()).getAppComponent().inject(this);
    }
}
