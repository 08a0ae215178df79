package com.telnoria.mpos.job;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.di.component.AppComponent;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Base job class which contains base objects
 */

public abstract class BaseJob extends Job {

    /**
     * High priority
     */
    public static final int UI_HIGH_PRIO = 10;

    /**
     * Normal priority
     */
    public static final int BACKGROUND_LOW = 1;

    /**
     * Event bus instance of the job service
     */
    @Inject EventBus eventBus;


    /**
     * User information of the current logged in user
     */
    @Inject User user;

    /**
     * Shared preferences of the app
     */
    @Inject SharedPreferences preferences;

    /**
     * Master instance of the app
     */
    @Inject DaoMaster master;

    /**
     * MPos cart instance
     */
    @Inject MposCartImpl mposCart;

    /**
     * Constructor of the job class which sets the params of the job
     * @param params  params of the job
     */
    public BaseJob(Params params) {
        super(params);
    }

    public void inject(AppComponent appComponent)
    {
        appComponent.inject(this);
    }

    @Override protected int getRetryLimit() {
        return 1;
    }

    /**
     * A job that throws may run again; the retry limit above decides how often.
     */
    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return true;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

}
