package com.telnoria.mpos.work

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.telnoria.mpos.utils.AidlCardUtil
import com.telnoria.mpos.utils.AidlUtil
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class MyWorkManager : ContentProvider(){
    private val TAG = "MyWorkManager"

    override fun onCreate(): Boolean {
        Log.d(TAG,"onCreate()");

        initiatePeriodicDbBackup();
        // Initialise the printer service
        val aidlUtil= AidlUtil.getInstance()
        aidlUtil.connectPrinterService(context)
        val aidlCardUtil=AidlCardUtil.getInstance()
        aidlCardUtil.connectCardService(context)

        // Returning true tells Android that the provider loaded.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("not implemented")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        TODO("not implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("not implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("not implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("not implemented")
    }

    /**
     * Blocks on get() to read any existing work stored under the name, and any entry at all means
     * nothing is enqueued. If the lookup is interrupted or fails, the exception is swallowed and
     * nothing is scheduled on this start. The method always returns true, and onCreate ignores the
     * result.
     */
    private fun initiatePeriodicDbBackup():Boolean{

        val refreshWork = PeriodicWorkRequest.Builder(DbBakupCreatorWorker::class.java,1,TimeUnit.DAYS)
            .build()

        try {
            if(WorkManager.getInstance()?.getWorkInfosForUniqueWork("backup_worker")?.get()?.size!! >0){
                Log.v("backup_worker","Already available")
            }else{
                WorkManager.getInstance()?.enqueueUniquePeriodicWork("backup_worker",ExistingPeriodicWorkPolicy.KEEP,refreshWork)
            }
        }catch (ex : InterruptedException){

        }catch (ex : ExecutionException){

        }




        return true
    }
}
