/*
 * Shows the details of one menu item in a full-screen view. The item id arrives in the
 * "menuItemId" argument. onViewCreated starts a Single that opens a new DAO session on an IO
 * thread and loads the item and its two group rows. It then fills the layout's text views on the
 * main thread. The injected DaoMaster must be set in onCreate before that query runs, and the
 * subscription handle is kept so onDestroyView can cancel a pending result.
 */
package com.telnoria.mpos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group1Dao
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.Group2Dao
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ItemDescriptionFragment : Fragment() {

    @Inject
    lateinit var master : DaoMaster
    @Inject
    lateinit var mposCartImpl : MposCartImpl

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.item_descrition_fragment, container, false)
        // These flags together hide the status and navigation bars, and the sticky immersive flag
        // lets them reappear only briefly after a swipe.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without arguments throws here. If the key is absent, no query runs
        // and the views keep their layout defaults.
        if(arguments!!.containsKey("menuItemId"))
        {
            getMenuItemDetail(arguments!!.getInt("menuItemId"))
        }
    }

    /**
     * Disposing first stops a late onSuccess from calling requireView, which throws once the view
     * is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    /**
     * These locals carry the query results out of the lambda: they are written on the IO thread
     * and read on the main thread after observeOn.
     */
    private fun getMenuItemDetail(menuItemId:Int){
        var menuItem: MenuItem? = null
        var group1: Group1? = null
        var group2: Group2? = null
        // The emitted Boolean is only a completion signal. The loaded rows travel through the
        // captured variables instead.
        Single.create<Boolean> { emitter ->
            val session = master.newSession()
            val menuItemDao = session.menuItemDao
            val group1Dao = session.group1Dao
            val group2Dao = session.group2Dao
            // If no row matches, indexing the empty list throws inside Single.create, the error
            // goes to onError, and no view is filled.
            menuItem = menuItemDao.queryBuilder().where(MenuItemDao.Properties.Itemid.eq(menuItemId)).limit(1)
                    .list()[0]
            // The group lookups depend on menuItem being set by the previous query, so this order
            // must stay.
            group1 = group1Dao.queryBuilder().where(Group1Dao.Properties.Group1id.eq(menuItem!!.group1id)).limit(1)
                    .list()[0]
            group2 = group2Dao.queryBuilder().where(Group2Dao.Properties.Group2id.eq(menuItem!!.groupid)).limit(1)
                    .list()[0]
            emitter.onSuccess(true)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        // requireView is needed because the view is reached from the callback
                        // rather than passed in, and it throws if the view was already destroyed.
                        val txt_itemname = requireView().findViewById<View>(R.id.txt_itemname) as TextView
                        // Both names go into one line separated by three spaces, and a null name
                        // appears as the text "null".
                        txt_itemname.text = menuItem?.itemEname + "   " + menuItem?.itemAname
                        val priceStr = AppDataFormatter.getPrice(menuItem!!.salesrate) + " KD"
                        val price = requireView().findViewById<View>(R.id.txt_itemeprice) as TextView
                        price.text = priceStr
                        val description = requireView().findViewById<View>(R.id.txt_description) as TextView
                        description.text = menuItem?.itemDesc
                        val taxtextView = requireView().findViewById<View>(R.id.txt_taxValue) as TextView
                        // The tax value is displayed as an integer through toInt rather than in
                        // its stored form.
                        val taxValue = menuItem!!.taxValue.toInt()
                        taxtextView.text = taxValue.toString()
                        val preparationDurationView = requireView().findViewById<View>(R.id.txt_preparationduration) as TextView
                        val preparationDuration = menuItem!!.preparationDuration
                        preparationDurationView.text = "$preparationDuration" + "Mins"
                        val lifedays = menuItem!!.lifeDays
                        val lifedaysView = requireView().findViewById<View>(R.id.txt_lifedays) as TextView
                        lifedaysView.text = lifedays.toInt().toString()
                        val measurement = requireView().findViewById<View>(R.id.txt_measurement) as TextView
                        measurement.text = menuItem!!.uom
                        val minStock = requireView().findViewById<View>(R.id.txt_min_stock) as TextView
                        minStock.text = "20"
                        val reorderqty = requireView().findViewById<View>(R.id.txt_reorder_qty) as TextView
                        reorderqty.text = "11"
                        val group = requireView().findViewById<View>(R.id.txt_group) as TextView
                        group.text = group1?.group1Ename
                        val combo = requireView().findViewById<View>(R.id.txt_combo_item_status) as TextView
                        // The two boolean flags are shown as the fixed words YES or NO rather than
                        // true/false.
                        if (menuItem!!.isCustomComboType) combo.text = "YES" else combo.text = "NO"
                        val returnable = requireView().findViewById<View>(R.id.txt_returnable) as TextView
                        if (menuItem!!.returnable) returnable.text = "YES" else returnable.text = "NO"
                    }

                    override fun onError(e: Throwable) {}
                    // The handle is stored so onDestroyView can dispose of it.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }
                })
    }

}
