/*
 * Runs as a background intent service that, for each intent it receives, first copies the database
 * to a dated backup file on external storage and then empties the table summary and cart data
 * through the injected cart object. Dependencies are injected in onCreate, so they are set before
 * any intent is handled. The backup step catches its own exceptions, so a failed backup does not
 * stop the clearing that follows.
 */
package com.telnoria.mpos.misc

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.util.Log

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.TableSumDao
import com.telnoria.mpos.db.DBBackup

import java.io.File
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class TempTableClear : IntentService("service") {


    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var session: DaoMaster


    private val TAG = "TempTableClear"

    @Inject
    lateinit var mposCart: MposCartImpl

    override fun onCreate() {
        // The lateinit fields are filled by the app component injection that follows this call;
        // reading them before it throws UninitializedPropertyAccessException.
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
    }

    /**
     * The intent's extras are not read here, and the backup is taken before the clearing calls so
     * the data is copied out before it is deleted.
     */
    override fun onHandleIntent(intent: Intent?) {
        dbBackup()
        mposCart.clearTableSumDetail()
        mposCart.clearCartDetail()
    }


    private fun clearDeliveryDetail(intent: Intent) {
        try {
            val selectedSalesDate = intent.getLongExtra("salesdate", -1)
            val database = session.database
            val selectionArgs = arrayOf(String.format(Locale.US, "%d", selectedSalesDate))
            val cursor = database.rawQuery(" SELECT ts._id from TABLE_SUM as ts  INNER JOIN (SELECT TABLE_AUTO_ID,max(STAGE_ID) as stageid from TABLE_STAGE_DETAILS group by TABLE_AUTO_ID)  as tsd on ts._id = tsd.TABLE_AUTO_ID where ts.BILL_DATE = ? and ts.SUCCESS = -1 OR tsd.stageid = 6 ", selectionArgs);
            if (cursor.moveToFirst()) {
                val idColumnIndex = 0
                do {
                    val id = cursor.getLong(idColumnIndex)
                    Log.d(TAG, "tableAutoId = $id")
                    mposCart.deleteTableSumDetail(id)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun clearDineInOrder(intent: Intent) {
        try {
            val selectedSalesDate = intent.getLongExtra("salesdate", -1)

            val session = session.newSession()
            val queryBuilder = session.tableSumDao.queryBuilder()
                    .where(TableSumDao.Properties.BillTransDate.eq(selectedSalesDate))

            queryBuilder.where(TableSumDao.Properties.TranTypeId.eq(1))

            val list = queryBuilder.list()

            list.forEach {
                Log.d(TAG, "clearDineInOrder() : tableAutoId = ${it.id}")
                mposCart.deleteTableSumDetail(it.id)
            }

            session.clear()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Builds the folder path external storage, then the appdb string resource, then Backup, and
     * names the file mpos-db plus the formatted current date plus .db.
     */
    private fun dbBackup() {
        // Any exception is printed and swallowed, so onHandleIntent still goes on to the clearing
        // calls.
        try {
            //backup database
            val appDir = Environment.getExternalStorageDirectory().toString() + File.separator + applicationContext.resources.getString(R.string.appdb) + File.separator + "Backup" + File.separator
            val backupName = appDir + "mpos-db" + AppDataFormatter.getFileName(Date()) + ".db"

            val backupDir = File(appDir)
            // mkdirs also creates missing parent folders, so the backup has a directory to write
            // into.
            if (!backupDir.exists()) {
                backupDir.mkdirs()
            }
            val backup = DBBackup(applicationContext)
            // Old files are pruned before the new backup is written, so the file created on this
            // run is not among those examined by deleteOldFiles.
            backup.deleteOldFiles(appDir, 7)
            backup.backup(backupName)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
