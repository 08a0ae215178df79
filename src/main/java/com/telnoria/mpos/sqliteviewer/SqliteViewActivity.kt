/*
 * Debug screen that runs a typed SQL statement against the app database and reports the result in
 * a centred custom toast. onCreate injects the dependencies, applies the saved theme, enters
 * immersive fullscreen and wires the execute and back controls. executeQuery opens a new DAO
 * session and snapshots SQLite's total_changes() counter. It then runs the text through rawQuery
 * and reports either the returned row count or, when no rows come back, how far the change counter
 * moved.
 */
package com.telnoria.mpos.sqliteviewer

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import android.content.SharedPreferences
import javax.inject.Inject

class SqliteViewActivity : AppCompatActivity()
{
    private val TAG = "SqliteViewActivity"

    @Inject lateinit var master: DaoMaster
    @Inject lateinit var mposCart: MposCartImpl
    @Inject lateinit var preferences: SharedPreferences

    override fun attachBaseContext(newBase: Context)
    {
        // Passes the context returned by LangUtils.onAttach to the superclass, so the activity's
        // resources come from that context.
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        (application as MposApp).appComponent.inject(this)

        // This read must follow the inject call, because preferences is lateinit. A missing key
        // falls back to AppTheme, and a stored value of 0 or below leaves the manifest theme
        // unchanged.
        val selected_style = preferences.getInt("selected_style", R.style.AppTheme)
        if (selected_style > 0) {
            theme.applyStyle(selected_style, true)
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // With sticky immersive mode, a swipe shows the bars only briefly, then they hide again.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        setContentView(R.layout.sqlite_view_activity)
        setFinishOnTouchOutside(false)

        val btnExecute = findViewById<Button>(R.id.btnExecute)
        btnExecute.setOnClickListener {
            executeQuery()
        }

        val txtExitBack = findViewById<TextView>(R.id.txt_exit_back)
        txtExitBack.setOnClickListener {
            finish()
        }
    }

    private fun executeQuery()
    {
        try {
            val etxtQuery = findViewById<EditText>(R.id.etxtQuery)
            val query = etxtQuery.text.toString()

            val session = master.newSession()
            // Snapshot of the connection's cumulative change counter, so the later subtraction
            // isolates this statement: 40 before and 43 after gives 3.
            val changesBefore = session.database.compileStatement("SELECT total_changes()").let {
                val n = it.simpleQueryForLong()
                it.close()
                n
            }
            val cursor = session.database.rawQuery(query, null)

            Log.d(TAG, "cursor = ${cursor.count}")
            // Both write statements and a SELECT that matches nothing land here; for the SELECT
            // the difference is 0.
            if (cursor.count == 0) {
                // No rows returned: report how many rows the statement changed
                val sql = "SELECT total_changes()"
                val stmt = session.database.compileStatement(sql)
                val affectedRows = stmt.simpleQueryForLong() - changesBefore
                stmt.close()
                Log.d(TAG, "affectedRows = $affectedRows")
                toastMsg("Query Executed Affected Row Count $affectedRows")
            }
            else {
                toastMsg("Query Executed Total Row Count ${cursor.count}")
            }

            cursor.close()
            session.clear()
        }
        catch( exception : Exception ) {
            exception.printStackTrace()
            toastMsg("Query Failed: ${exception.message}")
        }
    }

    /**
     * Shows msg in the custom toast layout, vertically centred with no offset, for the short
     * duration.
     */
    private fun toastMsg(msg : String)
    {
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.custom_toast_layout,
            findViewById<ViewGroup>(R.id.toast_layout_root))

        // set a message
        val text = layout.findViewById<View>(R.id.text) as TextView
        text.text = msg

        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }
}
