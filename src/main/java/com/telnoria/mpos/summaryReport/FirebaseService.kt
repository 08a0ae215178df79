package com.telnoria.mpos.summaryReport

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.database.FirebaseDatabase
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DaoSession
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group1Dao
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.Group2Dao
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.dao.TableItemDetailsDao
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao

/**
 * Uploads masters and orders to the cloud database. The action names what to upload and
 * "TABLEAUTOID" which row: "2" a menu item (its itemid), "3" a main group (group1id), "4" a sub
 * group (group2id), "6" a user (its id), "9039" an order (its TableSum id, with the item rows).
 * "POS_MASTER_ADAPTER" uploads every item, group, sub group and user and then sends a local
 * broadcast of the same action.
 */
class FirebaseService : IntentService("FirebaseService") {

    private lateinit var session: DaoSession

    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action ?: return
        val id = intent.getLongExtra("TABLEAUTOID", -1L)
        val helper = DaoMaster.DevOpenHelper(applicationContext, "mpos-db", null)
        session = DaoMaster(helper.writableDatabase).newSession()
        try {
            when (action) {
                "2" -> uploadItems(session.menuItemDao.queryBuilder().where(MenuItemDao.Properties.Itemid.eq(id.toInt())).list())
                "3" -> uploadGroups(session.group1Dao.queryBuilder().where(Group1Dao.Properties.Group1id.eq(id.toInt())).list())
                "4" -> uploadSubGroups(session.group2Dao.queryBuilder().where(Group2Dao.Properties.Group2id.eq(id.toInt())).list())
                "6" -> uploadUsers(session.userDao.queryBuilder().where(UserDao.Properties.Id.eq(id)).list())
                "9039" -> uploadOrder(id)
                "POS_MASTER_ADAPTER" -> {
                    uploadItems(session.menuItemDao.loadAll())
                    uploadGroups(session.group1Dao.loadAll())
                    uploadSubGroups(session.group2Dao.loadAll())
                    uploadUsers(session.userDao.loadAll())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("POS_MASTER_ADAPTER"))
                }
            }
        } finally {
            helper.close()
        }
    }

    private fun uploadItems(items: List<MenuItem>) = items.forEach { put("MenuItem", it.itemid, it) }

    private fun uploadGroups(groups: List<Group1>) = groups.forEach { put("Group1", it.group1id, it) }

    private fun uploadSubGroups(groups: List<Group2>) = groups.forEach { put("Group2", it.group2id, it) }

    private fun uploadUsers(users: List<User>) = users.forEach { put("User", it.id, it) }

    private fun uploadOrder(tableAutoId: Long) {
        val order = session.tableSumDao.load(tableAutoId) ?: return
        put("TableSum", tableAutoId, order)
        session.tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)).list()
            .forEach { put("TableItemDetails", it.id, it) }
    }

    private fun put(table: String, key: Any?, value: Any) {
        FirebaseDatabase.getInstance().getReference(table).child(key.toString()).setValue(value)
    }
}
