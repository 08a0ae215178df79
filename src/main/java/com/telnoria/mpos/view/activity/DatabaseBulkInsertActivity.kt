/*
 * Shows the bulk insert database layout; onCreate only inflates it and adds no other behaviour.
 */
package com.telnoria.mpos.view.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.telnoria.mpos.R

class DatabaseBulkInsertActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_database_bulk_insert)
    }
}
