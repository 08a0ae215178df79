/*
 * Application subclass that sets up process-wide state when the app starts. onCreate stores the
 * instance in a static context, builds the dependency component from an ApplicationModule wrapping
 * this instance, opens a private preferences file, and schedules the periodic sales-transfer job
 * with WorkManager. attachBaseContext runs before onCreate and swaps the base context for the one
 * LangUtils.onAttach returns. Other classes read the shared state through getters: the component,
 * the static context, an aidl flag and a stored home-screen context.
 */
package com.telnoria.mpos;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.telnoria.mpos.di.component.AppComponent;
import com.telnoria.mpos.di.component.DaggerAppComponent;
import com.telnoria.mpos.di.modules.ApplicationModule;
import com.telnoria.mpos.misc.LangUtils;
import com.telnoria.mpos.work.DbBakupCreatorWorker;
import com.telnoria.mpos.work.SalesTransferWorker;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class MposApp extends Application {

    /**
     * Set in onCreate, so getContext returns null for any caller that runs before the Application
     * is created.
     */
    private static Context mContext;
    private AppComponent appComponent;
    /**
     * False until some caller invokes setAidl; the class itself only stores and returns it.
     */
    private boolean isAidl;

    /**
     * Holds a strong reference to whatever context setHomeScreenActivityContext was last given,
     * until it is replaced.
     */
    private Context homeScreenActivityContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static getter already works while the component and the workers
        // are being set up.
        mContext = this;
        appComponent = DaggerAppComponent.builder().applicationModule(new ApplicationModule(this)).build();
        this.getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE);
        initiatePeriodicWork();
    }


    @Override
    public void onTerminate() {
        Log.v("Test","Terminated");
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in the app goes through the context returned by
        // LangUtils.onAttach, because the base is attached before onCreate runs.
        super.attachBaseContext(LangUtils.onAttach(base));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext(){
        return mContext;
    }

    public boolean isAidl() {
        return isAidl;
    }

    public void setAidl(boolean aidl) {
        isAidl = aidl;
    }

    public void setHomeScreenActivityContext(Context context){
        homeScreenActivityContext = context;
    }

    /**
     * Enqueues the sales-transfer worker under the unique name only when WorkManager reports no
     * work for that name. Fifteen minutes is WorkManager's minimum periodic interval. If the
     * lookup is interrupted or fails, both exceptions are swallowed and nothing is enqueued. The
     * method returns true in every case.
     */
    private boolean initiatePeriodicWork() {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(SalesTransferWorker.class, 15, TimeUnit.MINUTES).build();
        try {
            // get() blocks the calling thread (here, onCreate) until WorkManager answers the
            // query.
            List<WorkInfo> workInfos = WorkManager.getInstance().getWorkInfosForUniqueWork("sync_sales_worker").get();
            if(workInfos.size()>0){
                Log.v("sync_sales_worker","Already available");
            }else{
                    // KEEP leaves any existing work with this name in place rather than replacing
                    // it.
                    WorkManager.getInstance().enqueueUniquePeriodicWork("sync_sales_worker", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return true;
    }

    /**
     * Uses the same check-then-enqueue pattern for the database backup worker, with a one-day
     * period under its own unique name. Failures are swallowed, and the method returns true
     * whatever happens.
     */
    private boolean initiatePeriodicDbBackup() {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(DbBakupCreatorWorker.class, 1, TimeUnit.DAYS).build();
        try {
            List<WorkInfo> workInfos = WorkManager.getInstance().getWorkInfosForUniqueWork("backup_worker").get();
            if(workInfos.size()>0){
                Log.v("backup_worker","Already available");
            }else{
                WorkManager.getInstance().enqueueUniquePeriodicWork("backup_worker", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return true;
    }

    public Context getHomeScreenActivityContext() {
        return homeScreenActivityContext;
    }
}
