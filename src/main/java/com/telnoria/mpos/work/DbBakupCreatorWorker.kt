/*
 * Creates a dated copy of the app database in a Backup folder on external storage, as a
 * WorkManager job. doWork builds the folder path from the external storage root and the appdb
 * string resource, creates the folder if it is missing, lets DBBackup prune older files, then
 * writes the new copy. Only a true result from DBBackup.backup gives success; a thrown exception
 * or a context that is not MposApp gives failure.
 */
package com.telnoria.mpos.work

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.db.DBBackup
import com.telnoria.mpos.misc.AppDataFormatter
import java.io.File
import java.io.FileNotFoundException
import java.util.Date

class DbBakupCreatorWorker(val context: Context, val params : WorkerParameters) :Worker(context,params) {

    override fun doWork(): Result {

        try{
            if(applicationContext is MposApp){

                val newPath = "${Environment.getExternalStorageDirectory()}${File.separator}${applicationContext.resources.getString(R.string.appdb)}${File.separator}Backup${File.separator}"
                // The name is the folder path, then "mpos-db", then the current date as formatted
                // by AppDataFormatter.getFileName, then ".db"; newPath already ends in a
                // separator.
                val newFile = newPath+"mpos-db"+AppDataFormatter.getFileName(Date())+".db"

                val backupDir= File(newPath)

                if(!backupDir?.exists()!!){
                    backupDir?.mkdirs()
                }


                    val dbBackup = DBBackup(context)
                    // Keep only the last 7 backups in the folder
                    dbBackup.deleteOldFiles(newPath,7)
                    if(dbBackup.backup(newFile)){
                        return Result.success()
                    }else{
                       return  Result.failure()
                    }
               


            }
        }catch (ex : FileNotFoundException){
            ex.printStackTrace()
            return Result.failure()
        }catch (ex : Exception){
            ex.printStackTrace()
            return Result.failure()
        }

        return Result.failure()

    }


}
