/*
 * Builds the application-wide object graph: a DaoMaster over the local database, the application,
 * a job manager, a private preferences file, the default EventBus, a Retrofit instance, a cart, a
 * User and a debug flag. Each provider is @Singleton, so within one component it runs at most once
 * and its result is shared. All of them read the MposApp passed to the constructor.
 */
package com.telnoria.mpos.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.api.RetrofitInstance;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.UpgradeHelper;
import com.telnoria.mpos.job.BaseJob;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

@dagger.Module
public class ApplicationModule {

    MposApp mApplication;

    public ApplicationModule(MposApp application){
        this.mApplication = application;
    }

    @Singleton
    @Provides
    DaoMaster provideDaoMaster(){
        // The database is opened writable here, on whichever thread first asks for the DaoMaster.
        UpgradeHelper dbHelper = new UpgradeHelper(mApplication, "mpos-db", null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return new DaoMaster(db);
    }

    @Singleton
    @Provides
    Application provideApplication(){
        return this.mApplication;
    }

    @Singleton
    @Provides
    JobManager provideJobManager(){
        // Idle consumers above the minimum of one stop after 30 seconds without work, and no more
        // than three run jobs at once.
        Configuration configuration = new Configuration.Builder(mApplication)
                .consumerKeepAlive(30)
                .maxConsumerCount(3)
                .minConsumerCount(1)//always keep at least one consumer alive
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(com.path.android.jobqueue.BaseJob job) {
                        // Only jobs extending the app's BaseJob get fields injected; other jobs
                        // run as they are.
                        if(job instanceof BaseJob){
                            ((BaseJob) job).inject(mApplication.getAppComponent());
                        }
                    }
                })
                .build();
        return new JobManager(mApplication, configuration);
    }

    @Singleton
    @Provides
    SharedPreferences provideSharedPreferneces(){
        return mApplication.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE);
    }

    @Singleton
    @Provides
    EventBus provideEventBus(){
        // getDefault returns the process-wide bus, so code that calls it directly shares this same
        // instance.
        return EventBus.getDefault();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(){ return RetrofitInstance.getRetrofitInstance(); }

    @Singleton
    @Provides
    MposCartImpl getCart(){ return new MposCartImpl(mApplication.getAppComponent()); }

    @Singleton
    @Provides
    User getUser(){ return new User(); }

    @Singleton
    @Provides
    boolean getDebug(){ return true; }
}
