/*
 * Lets a user lay out tables for a zone: a zone list beside a 7-column grid of table slots, plus
 * fields to create or edit the zone itself. Choosing a zone in zoneSelected clears the grid and
 * the pending lists, then showCustomTablesView loads the zone's stored tables through mposCart and
 * puts each at its saved position among empty slots, followed by a LoadMore row. Tapping a slot
 * opens TableCreationDialog with this fragment as target, and its result returns in
 * onActivityResult, which writes the table into customTableList and queues it as new or updated.
 * Drags arrive in itemMoved, which swaps two slots and records their new positions. Deletes, Save
 * and Clear All first go through a UserConfirmationAlert, and the answer comes back to
 * onUserConfirmationAlertListener, which acts on the request type.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.TableCreationAdapter
import com.telnoria.mpos.adapter.ZoneAdapter
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.dao.TableImgDetail
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.ZoneMaster
import com.telnoria.mpos.interfaces.TableType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.interfaces.ViewTouchListener
import com.telnoria.mpos.interfaces.ZoneDetailEvent
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.utils.TableTouchHelper

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.table_creation_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Acts as its own listener for the grid adapter, the zone adapter, the touch helper, the
 * confirmation dialog and the buttons; the first four receive it wrapped in a WeakReference.
 */
class TableCreationFragment : Fragment(), ViewTouchListener<TableType>,
    UserConfirmationAlertListener, ZoneDetailEvent, View.OnClickListener {

    /**
     * Injected in onCreate and used for every zone and table read and write, so it must be set
     * before onViewCreated runs setAdapter.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    private var isRecyclerViewScroll = true
    /**
     * Number of empty slots in one page of the grid; with 7 columns this is exactly 6 full rows.
     */
    private val emptyTableCountDefault: Int = 42

    /**
     * Set by deleteItem and read when the delete confirmation arrives; the position indexes
     * customTableList, and -1 means no table is chosen.
     */
    private var selectedTable: AllTable? = null
    private var selectedTablePostion: Int = -1
    /**
     * Zone whose tables the grid shows; when null, Zone Save creates a new zone instead of
     * updating this one.
     */
    private var selectedZone: ZoneMaster? = null
    /**
     * Index of the selected zone in zoneMasterList, used to refresh its row after an update; -1
     * means none.
     */
    private var selectedZonePosition: Int = -1
    private var customTableShowingJob: Job? = null
    /**
     * Filled by getImageList and handed to every TableCreationDialog as its choice of pictures.
     */
    private lateinit var tblImgList: ArrayList<TableImgDetail>
    /**
     * Same list instance the ZoneAdapter shows, so appending here and notifying the adapter adds a
     * row.
     */
    lateinit var zoneMasterList: MutableList<ZoneMaster>
    /**
     * Backing list of the grid adapter. Each index is one slot, a table's position equals its
     * index, and while a zone is shown the last entry is LoadMore. Entries are replaced through
     * removeAt and add at one index, which keeps the size and all other indices unchanged.
     */
    lateinit var customTableList: MutableList<TableType>
    private lateinit var userDetail: User

    /**
     * Pending changes not yet stored. New (id null) tables go here, edited stored tables go in
     * updateTableList, and removed ones go in disableTableList. All three are sent on Save (9058)
     * and dropped when another zone is selected or Clear All is confirmed.
     */
    private val newTableList = mutableListOf<AllTable>()
    private val updateTableList = mutableListOf<AllTable>()
    private val disableTableList = mutableListOf<AllTable>()

    private val TAG: String = TableCreationFragment::class.java.simpleName


    /**
     * Injection goes through the MposApp component, so the fragment must be hosted by an activity
     * of that application.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.table_creation_fragment, container, false)
    }

    override fun onDestroyView() {
        // A zone's table load not yet run would otherwise touch the destroyed views.
        customTableShowingJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Handles results from TableCreationDialog. Both request codes read the same three extras, and
     * the returned position indexes customTableList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult() : requestCode = " + requestCode + " :: resultCode = " + resultCode)

        // Creation result for a slot. If the slot already holds an AllTable it is edited in place
        // and queued for update; otherwise a new AllTable with a null id is put in the slot and
        // queued as new.
        if (requestCode == AppPref.TABLECREATION_REQ_CODE && resultCode == Activity.RESULT_OK) {
            val tableFileName =
                data!!.getParcelableExtra<TableImgDetail>("selectedTableImgDetail")
            val position = data.getIntExtra("selected_position", -1)
            val selectedTableName = data.getStringExtra("selectedTableName")

            if (customTableList[position] is AllTable) {

                val allTbl = customTableList[position] as AllTable
                allTbl!!.tableName = selectedTableName
                allTbl!!.imageName = tableFileName!!.imageName
                allTbl!!.spanSize = tableFileName.spanSize
                allTbl!!.position = position
                allTbl!!.accessStatus = false
                allTbl!!.activeStatus = true
                allTbl!!.editedBy = userDetail.userID
                allTbl!!.editedDate = Date()
                // Marks the table as already queued, so a later move through updateAllTableList
                // finds it instead of adding it a second time.
                allTbl!!.isAddedTempList = true

                // Putting the table back at the same index leaves the list size and every other
                // slot's index unchanged.
                customTableList.removeAt(position)
                customTableList.add(position, allTbl)
                recycleViewCustomTable.adapter!!.notifyItemChanged(position)

                updateTableList.add(allTbl)
            } else {

                // The empty placeholder is taken out and the new table inserted at the same index,
                // so its position field matches its place in the grid.
                customTableList.removeAt(position)
                val allTbl = AllTable()
                allTbl!!.id = null
                allTbl!!.tableName = selectedTableName
                allTbl!!.imageName = tableFileName!!.imageName
                allTbl!!.spanSize = tableFileName.spanSize
                allTbl!!.position = position
                allTbl!!.accessStatus = false
                allTbl!!.activeStatus = true
                allTbl!!.createdBy = userDetail.userID
                // The zone comes from selectedZone, which zoneSelected sets before the grid is
                // shown; its id is converted to Int for this field.
                allTbl!!.zone = selectedZone!!.id!!.toInt()
                allTbl!!.createDate = Date()
                allTbl!!.isAddedTempList = true

                customTableList.add(position, allTbl)
                recycleViewCustomTable.adapter!!.notifyItemChanged(position)

                // The list holds the same object as the grid, so later edits and moves of this
                // slot change what Save sends.
                newTableList.add(allTbl)
            }
        }

        // Update result for a slot opened as an existing table; the cast relies on the slot still
        // holding an AllTable.
        if (requestCode == AppPref.TABLEUPDATE_REQ_CODE && resultCode == Activity.RESULT_OK) {
            val tableFileName =
                data!!.getParcelableExtra<TableImgDetail>("selectedTableImgDetail")
            val position = data.getIntExtra("selected_position", -1)
            val selectedTableName = data.getStringExtra("selectedTableName")

            val selTbl = customTableList[position] as AllTable
            // A null id means the table was created in this session and is tracked in
            // newTableList, where updateNewAllTableList finds this same entry.
            if (selTbl.id == null) {
                selTbl.tableName = selectedTableName
                selTbl.imageName = tableFileName!!.imageName
                selTbl.spanSize = tableFileName.spanSize
                selTbl.position = position
                selTbl.activeStatus = true
                selTbl.editedBy = userDetail.userID
                selTbl.editedDate = Date()
                selTbl.isAddedTempList = true

                recycleViewCustomTable.adapter!!.notifyItemChanged(position)
                updateNewAllTableList(selTbl, position)
            } else if (selTbl.id != null) {
                selTbl.tableName = selectedTableName
                selTbl.imageName = tableFileName!!.imageName
                selTbl.spanSize = tableFileName.spanSize
                selTbl.position = position
                selTbl.activeStatus = true
                selTbl.editedBy = userDetail.userID
                selTbl.editedDate = Date()

                recycleViewCustomTable.adapter!!.notifyItemChanged(position)
                // updateAllTableList queues the stored table once, using isAddedTempList, and sets
                // its position again to the same index.
                updateAllTableList(selTbl, position)
            }
        }
    }

    /**
     * Wires the buttons and reads the logged-in User from the "authentication_detail" argument,
     * which must be present. The zone fields start without touch focus, so the first tap on either
     * one makes both editable and opens the keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnSave.setOnClickListener(this)
        btnClearAll.setOnClickListener(this)
        btnZoneSave.setOnClickListener(this)
        btnZoneExit.setOnClickListener(this)

        userDetail = arguments!!.getParcelable<Parcelable>("authentication_detail")!! as User

        zone_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Runs only on the first tap; Zone Exit makes both fields non-focusable again, so
                // the next tap repeats this.
                if (!zone_name.isFocusableInTouchMode) {
                    zone_arabic_name.isFocusableInTouchMode = true
                    zone_name.isFocusableInTouchMode = true
                    zone_name.requestFocus()

                    openKeyboard(zone_name)
                }
            }
        })
        zone_arabic_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (!zone_arabic_name.isFocusableInTouchMode) {
                    zone_arabic_name.isFocusableInTouchMode = true
                    zone_name.isFocusableInTouchMode = true
                    zone_arabic_name.requestFocus()

                    openKeyboard(zone_arabic_name)
                }

            }
        })

        // Keeps the keyboard closed when the screen opens, before any field has been tapped.
        hideDefaultKeyboard(zone_arabic_name)
        hideDefaultKeyboard(zone_name)

        setAdapter()
    }

    /**
     * Sets the whole window's soft input mode to always hidden, then hides the keyboard for the
     * window holding the given view.
     */
    private fun hideDefaultKeyboard(editText: View) {
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun openKeyboard(editText: View) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * runBlocking returns only after its launched child has run, so the main thread waits for the
     * zone list and picture list. The child starts only once the body below reaches its end, so
     * the grid adapter exists before the zone adapter does.
     */
    private fun setAdapter() {

        runBlocking {

            // Zone list loads once the grid setup below has finished
            launch {

                zoneMasterList = mposCart.getZoneMasterList()
                getImageList()

                recycleViewZone.adapter = ZoneAdapter(
                    activity!!,
                    zoneMasterList, WeakReference(this@TableCreationFragment)
                )
                recycleViewZone.addItemDecoration(DividerItemDecoration(activity!!))
                recycleViewZone.layoutManager = LinearLayoutManager(activity)
            }

            // The grid list is created once here and shared with the adapter; later loads clear
            // and refill it instead of replacing it, so the adapter keeps seeing the same list.
            customTableList = ArrayList()

            // Seven columns, matching 6 rows per 42-slot page and the span of the LoadMore row.
            val layoutManager = GridLayoutManager(activity!!, 7)
            recycleViewCustomTable.adapter =
                TableCreationAdapter(activity!!, customTableList, WeakReference(this@TableCreationFragment))
            recycleViewCustomTable.addItemDecoration(GirdItemDecoration(4, 1001))
            recycleViewCustomTable.layoutManager = layoutManager
            recycleViewCustomTable.setHasFixedSize(true)


            // Must follow the adapter assignment, because addSwipeListener casts the grid's
            // adapter to TableCreationAdapter.
            addSwipeListener()


            // Every slot spans one column, whatever its spanSize field holds.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    var gridSpanCount = 1
                    val viewType = recycleViewCustomTable.adapter!!.getItemViewType(position)

                    // the load-more row spans the whole grid
                    if (viewType == TableType.TABLE_LOAD_MORE) {
                        gridSpanCount = 7
                    }
                    return gridSpanCount
                }

            })
        }

    }

    /**
     * Hides the grid and its buttons behind the progress view while the zone's tables load. It
     * adds to customTableList, so the caller must clear it first, as zoneSelected does.
     */
    private fun showCustomTablesView(zoneMaster: ZoneMaster) {

        progress_layout.visibility = View.VISIBLE
        recycleViewCustomTable.visibility = View.INVISIBLE
        btnClearAll.visibility = View.INVISIBLE
        btnSave.visibility = View.INVISIBLE

        // The job is kept so zoneSelected can cancel a load still running for the previous zone,
        // and onDestroyView one still pending when the view goes.
        // It runs on Main because it touches views directly.
        customTableShowingJob = GlobalScope.launch(Dispatchers.Main) {

            val allTableList = mposCart.getAllTable(zoneMaster)
            if (allTableList.size > 0) {

                val maxPosition = mposCart.getMaxTablePosition(zoneMaster)

                // Pads the grid with whole pages so the highest position has a slot. With
                // maxPosition 50, totalPage is 1 and 84 slots (indices 0 to 83) are made; with 41
                // it is 0 and 42 slots are made; with 84 it is 2 and 126 slots are made.
                val totalPage = maxPosition / emptyTableCountDefault
                var emptyTableSize = emptyTableCountDefault
                if (totalPage != 0)
                    emptyTableSize += totalPage * emptyTableCountDefault

                val emptyTableList: MutableList<TableType> = MutableList(emptyTableSize) {
                    TableCreationAdapter.EmptyTable()
                }

                customTableList.addAll(emptyTableList)

                // Each stored table replaces the empty slot at its saved position, which must be
                // non-null and below the slot count; if two tables share a position, the later one
                // in allTableList holds the slot.
                for (tbl in allTableList) {

                    val position = tbl.position!!
                    customTableList.removeAt(position)
                    customTableList.add(position, tbl)
                }

            } else {
                val emptyTableList: MutableList<TableType> =
                    MutableList(emptyTableCountDefault) { TableCreationAdapter.EmptyTable() }

                customTableList.addAll(emptyTableList)
            }

            // LoadMore is always appended last, and the load-more branch of onItemSelected relies
            // on finding it at the final index.
            customTableList.add(TableCreationAdapter.LoadMore())

            progress_layout.visibility = View.INVISIBLE
            txtZoneSelectMsg.visibility = View.INVISIBLE
            recycleViewCustomTable.visibility = View.VISIBLE
            btnClearAll.visibility = View.VISIBLE
            btnSave.visibility = View.VISIBLE
            // A full refresh is used because the whole list was rebuilt.
            recycleViewCustomTable.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Builds one TableImgDetail per file in a folder on external storage. The chair count is read
     * from the second character of the file name, so a name shorter than two characters, or whose
     * second character is not a digit, makes this throw. Every picture gets the same spanSize.
     */
    fun getImageList() {

        tblImgList = ArrayList()

        val path = Environment.getExternalStorageDirectory().toString() + File.separator +
                getString(R.string.telnoriaDir) + File.separator +
                getString(R.string.emptyChairDir)

        // listFiles returns null when the path is not a readable directory, e.g. the folder is
        // missing, and that is taken as no pictures.
        val files = File(path).listFiles().orEmpty()

        for (file in files) {
            val tableImgDetail = TableImgDetail()
            tableImgDetail.imageName = file.name
            tableImgDetail.chairCount = file.name.substring(1, 2).toInt()
            tableImgDetail.spanSize = "1-1"
            tblImgList!!.add(tableImgDetail)
        }

        Log.d(TAG, "tblImgList.size = " + tblImgList.size)

    }

    /**
     * Dispatches on the slot's type: an empty slot opens the dialog to create a table, a table
     * opens it to edit, and LoadMore adds another page.
     */
    override fun onItemSelected(position: Int, tableType: TableType) {

        Log.d(TAG, "onItemSelected() ")
        when (tableType.type) {

            // empty slot
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                val dialogFragment = TableCreationDialog()

                val bundle = Bundle()
                bundle.putInt("selected_position", position)
                bundle.putParcelableArrayList("tableImgFiles", tblImgList)
                // The request code set here decides which branch of onActivityResult handles the
                // dialog's result, and "selected_position" comes back in the result.
                dialogFragment.setTargetFragment(this@TableCreationFragment, AppPref.TABLECREATION_REQ_CODE)
                dialogFragment.arguments = bundle

                dialogFragment.show(fragmentManager!!, "tablecreation")
            }

            // existing table
            TableType.CUSTOM_TABLE_TYPE -> {
                val dialogFragment = TableCreationDialog()

                val bundle = Bundle()
                bundle.putInt("selected_position", position)
                bundle.putParcelable("selectedTable", tableType as AllTable)
                bundle.putParcelableArrayList("tableImgFiles", tblImgList)
                dialogFragment.setTargetFragment(this@TableCreationFragment, AppPref.TABLEUPDATE_REQ_CODE)
                dialogFragment.arguments = bundle

                dialogFragment.show(fragmentManager!!, "tablecreation")
            }

            // load more
            TableType.TABLE_LOAD_MORE -> {

                // Takes off the LoadMore row, appends 42 empty slots and a new LoadMore. With 43
                // entries, removeIndex is 42; afterwards indices 42 to 83 are new empties and
                // LoadMore sits at 84, which the adapter sees as 42 rows inserted at 42.
                val removeIndex = customTableList.size - 1
                customTableList.removeAt(removeIndex)
                val emptyTableList: MutableList<TableType> =
                    MutableList(emptyTableCountDefault) { TableCreationAdapter.EmptyTable() }
                customTableList.addAll(emptyTableList)
                customTableList.add(TableCreationAdapter.LoadMore())

                val adapter = recycleViewCustomTable.adapter
                adapter?.notifyItemRangeInserted(removeIndex, emptyTableCountDefault)
            }
        }
    }

    /**
     * Only records the choice and asks for confirmation; the slot is cleared when the answer
     * arrives under TABLEDELETEREQ. The cast requires the slot to hold an AllTable.
     */
    override fun deleteItem(position: Int, tableType: TableType) {
        selectedTable = tableType as AllTable
        selectedTablePostion = position

        var message: String = getString(R.string.deleteTableMsg)
        alertConfirmation(message, AppPref.TABLEDELETEREQ)

    }

    /**
     * Before swapping, each side that holds a table gets the other side's index as its position,
     * so the positions match the list after the swap. For example, a table at 3 dragged onto an
     * empty slot at 10 gets position 10, then the swap puts it at index 10 and the empty slot at
     * 3; empty slots carry no position.
     */
    override fun itemMoved(fromPosition: Int, toPosition: Int) {

        val fromItemType: TableType = customTableList[fromPosition]
        val toItemType: TableType = customTableList[toPosition]

        if (fromItemType.type == TableType.CUSTOM_TABLE_TYPE) {
            val tbl = customTableList[fromPosition] as AllTable
            if (tbl.id == null) {
                updateNewAllTableList(tbl, toPosition)
            } else {
                updateAllTableList(tbl, toPosition)
            }
        }

        if (toItemType.type == TableType.CUSTOM_TABLE_TYPE) {
            val tbl = customTableList[toPosition] as AllTable
            if (tbl.id == null) {
                updateNewAllTableList(tbl, fromPosition)
            } else {
                updateAllTableList(tbl, fromPosition)
            }
        }

        Collections.swap(customTableList, fromPosition, toPosition)

        // RecyclerView throws if it is notified while computing a layout, so in that case the
        // refresh is posted and done by building a new adapter once the layout pass has finished.
        if (recycleViewCustomTable.isComputingLayout) {
            Log.d(TAG, "ComputingLayout : step 1")
            recycleViewCustomTable.post {
                Log.d(TAG, "ComputingLayout : step 2")
                updateCustomTableAdapter()
            }
        } else {
            Log.d(TAG, "ComputingLayout : step 3")
            recycleViewCustomTable.adapter?.notifyDataSetChanged()
            recycleViewCustomTable.adapter?.notifyItemChanged(fromPosition)
            recycleViewCustomTable.adapter?.notifyItemChanged(toPosition)
        }
    }

    /**
     * Builds a fresh adapter over the same customTableList, with a new 7-column layout manager and
     * the same span rule. Item decorations and the ItemTouchHelper belong to the RecyclerView
     * itself, so they stay attached and are not added again.
     */
    private fun updateCustomTableAdapter() {

        if (recycleViewCustomTable.adapter != null) {
            recycleViewCustomTable.adapter = null
        }

        val layoutManager = GridLayoutManager(activity!!, 7)
        recycleViewCustomTable.adapter =
            TableCreationAdapter(activity!!, customTableList, WeakReference(this))
        recycleViewCustomTable.layoutManager = layoutManager
        recycleViewCustomTable.setHasFixedSize(true)

        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var gridSpanCount = 1
                val viewType = recycleViewCustomTable.adapter!!.getItemViewType(position)

                if (viewType == TableType.TABLE_LOAD_MORE)
                    gridSpanCount = 7

                return gridSpanCount
            }

        })
    }


    /**
     * Finds the pending new table itself (a new table has no id yet), then moves it to
     * newPosition.
     */
    private fun updateNewAllTableList(updateAllTbl: AllTable, newPosition: Int) {

        // Matches by identity, since new tables have no id to compare; a table not in newTableList
        // is left unchanged.
        for (tbl in newTableList) {
            if (tbl === updateAllTbl) {

                tbl.editedBy = userDetail.userID
                tbl.editedDate = Date()
                tbl.position = newPosition
                break
            }
        }

        Log.d(TAG, "size : " + newTableList.size)
    }

    /**
     * Queues a stored table for update at most once: the first call sets its fields, marks it with
     * isAddedTempList and appends it, while later calls find that same object by identity and only
     * change its fields.
     */
    private fun updateAllTableList(updateAllTbl: AllTable, newPosition: Int) {

        if (updateAllTbl.isAddedTempList) {

            for (tblAll in updateTableList) {
                if (tblAll === updateAllTbl) {
                    tblAll.editedBy = userDetail.userID
                    tblAll.editedDate = Date()
                    tblAll.position = newPosition
                    break
                }
            }

        } else {

            updateAllTbl.editedBy = userDetail.userID
            updateAllTbl.editedDate = Date()
            updateAllTbl.position = newPosition
            updateAllTbl.isAddedTempList = true
            updateTableList.add(updateAllTbl)

        }

        Log.d(TAG, "size : " + updateTableList.size)
    }

    /**
     * Called by the zone adapter. Any unsaved table changes for the previous zone are dropped
     * without asking, then the zone's names and status are copied into the edit fields and its
     * tables are loaded.
     */
    override fun zoneSelected(zoneMaster: ZoneMaster, position: Int) {

        Log.d(TAG, "zoneSelected() ")
        customTableList.clear()
        newTableList.clear()
        updateTableList.clear()
        disableTableList.clear()

        selectedTable = null
        selectedTablePostion = -1
        selectedZone = zoneMaster
        selectedZonePosition = position
        zone_name.setText(zoneMaster.zoneName)
        zone_arabic_name.setText(zoneMaster.zoneAName)
        // A null status is written back to the zone as false, so the non-null assertion below
        // holds.
        zoneMaster.activeStatus = zoneMaster.activeStatus ?: false
        active_status.isChecked = zoneMaster.activeStatus!!

        if (customTableShowingJob != null)
            customTableShowingJob!!.cancel()

        showCustomTablesView(zoneMaster)

    }

    /**
     * Only logs; no zone is removed here.
     */
    override fun zoneDelete(zoneMaster: ZoneMaster, position: Int) {
        Log.d(TAG, "zoneDelete() ")
    }


    /**
     * The request type travels in the dialog's bundle and returns with the answer, which is how
     * onUserConfirmationAlertListener tells delete, save and clear-all apart.
     */
    private fun alertConfirmation(html_String: String, requestType: Int) {
        val messageDialog: UserConfirmationAlert = UserConfirmationAlert()
        messageDialog.setUserConfirmationListener(WeakReference(this))
        var bundle: Bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", html_String)
        bundle.putInt("requesttype", requestType)
        messageDialog.arguments = bundle
        messageDialog.show(fragmentManager!!, "AlertDialog")
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnSave -> {
                var message: String = getString(R.string.saveTablemsg)
                alertConfirmation(message, AppPref.TABLESAVEREQ)
            }

            R.id.btnClearAll -> {
                var message: String = getString(R.string.clearAllTablemsg)
                alertConfirmation(message, AppPref.TABLECLEARALLREQ)
            }

            R.id.btnZoneSave -> {
                validateZoneDetail()
            }
            // Clears the zone form and deselects the zone, so the next Zone Save creates a new
            // zone. The grid is hidden, while customTableList and the pending lists are left as
            // they are.
            R.id.btnZoneExit -> {

                zone_name.text?.clear()
                zone_arabic_name.text?.clear()
                zone_name.isFocusableInTouchMode = false
                zone_arabic_name.isFocusableInTouchMode = false
                active_status.isChecked = true
                selectedZone = null
                selectedZonePosition = -1

                recycleViewCustomTable.visibility = View.INVISIBLE
                progress_layout.visibility = View.INVISIBLE
                btnClearAll.visibility = View.INVISIBLE
                btnSave.visibility = View.INVISIBLE
                txtZoneSelectMsg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Connects drag handling for the grid; it needs the grid's adapter to be a
     * TableCreationAdapter already.
     */
    fun addSwipeListener() {

        val simpleItemTouchCallback =
            TableTouchHelper(recycleViewCustomTable.adapter as TableCreationAdapter, WeakReference(this))
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(recycleViewCustomTable)

    }

    /**
     * Both names must contain non-blank text, and only the first missing one is reported. The form
     * then updates selectedZone when a zone is chosen, or creates a new zone otherwise.
     */
    private fun validateZoneDetail() {

        var zoneName = zone_name.text.toString()
        if (zoneName.trim().isEmpty()) {
            val message = getString(R.string.zoneNameValidateMsg)
            showToast(message, false)
            return
        }

        zoneName = zone_arabic_name.text.toString()
        if (zoneName.trim().isEmpty()) {
            val message = getString(R.string.zoneArNameValidateMsg)
            showToast(message, false)
            return
        }

        if (selectedZone != null) {
            updateZoneDetail()
        } else {
            saveZoneDetail()
        }
    }

    /**
     * The new zone is appended to the list the zone adapter shows and announced at the last index.
     * The form keeps its text and selectedZone stays null, so pressing Zone Save again creates a
     * further zone.
     */
    private fun saveZoneDetail() {

        val zoneMaster: ZoneMaster = ZoneMaster()
        zoneMaster.zoneName = zone_name.text.toString()
        zoneMaster.zoneAName = zone_arabic_name.text.toString()
        zoneMaster.activeStatus = active_status.isChecked
        zoneMaster.createdBy = userDetail.userID
        zoneMaster.createdDatetime = Date()
        mposCart.insertZoneMaster(zoneMaster)
        zoneMasterList.add(zoneMaster)
        recycleViewZone.adapter?.notifyItemInserted(zoneMasterList.size - 1)
        hideDefaultKeyboard(zone_arabic_name)
        hideDefaultKeyboard(zone_name)
        val message = getString(R.string.zoneCreatedMasg)
        showToast(message, false)

    }

    /**
     * Edits the chosen zone object in place, hands it to mposCart and refreshes its row at
     * selectedZonePosition.
     */
    private fun updateZoneDetail() {
        selectedZone?.zoneName = zone_name.text.toString()
        selectedZone?.zoneAName = zone_arabic_name.text.toString()
        selectedZone?.editedBy = userDetail.userID
        selectedZone?.editedDatetime = Date()
        selectedZone?.activeStatus = active_status.isChecked
        mposCart.updateZoneMaster(selectedZone)
        hideDefaultKeyboard(zone_arabic_name)
        hideDefaultKeyboard(zone_name)
        recycleViewZone.adapter?.notifyItemChanged(selectedZonePosition)
        val message = getString(R.string.zoneUpdateMsg)
        showToast(message, false)
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {

        when (requestType) {

            AppPref.TABLEDELETEREQ -> {
                if (selectedTable != null && userConfirmation) {

                    val tblTable = selectedTable!!
                    // Only a table whose id is -1 takes the second branch, where its slot is
                    // emptied without the table being queued as disabled.
                    if (tblTable.id == null || (tblTable.id != null && tblTable.id != -1L)) {

                        customTableList.removeAt(selectedTablePostion)
                        customTableList.add(selectedTablePostion, TableCreationAdapter.EmptyTable())
                        recycleViewCustomTable.adapter!!.notifyItemChanged(selectedTablePostion)

                        // The table is kept as a record marked inactive, not dropped, so Save
                        // sends it in disableTableList.
                        tblTable.activeStatus = false
                        tblTable.editedBy = userDetail.userID
                        tblTable.editedDate = Date()

                        disableTableList.add(tblTable)

                        selectedTable = null
                    } else {

                        customTableList.removeAt(selectedTablePostion)
                        customTableList.add(selectedTablePostion, TableCreationAdapter.EmptyTable())
                        recycleViewCustomTable.adapter!!.notifyItemChanged(selectedTablePostion)
                    }
                }
            }
            AppPref.TABLESAVEREQ -> {
                if (userConfirmation) {

                    // After the pending lists are handed to mposCart they are cleared, so a later
                    // Save does not send the same changes again, and their tables no longer count
                    // as queued, so a later edit queues them afresh.
                    mposCart.insertTableDetail(newTableList, updateTableList, disableTableList)
                    (newTableList + updateTableList).forEach { it.isAddedTempList = false }

                    newTableList.clear()
                    updateTableList.clear()
                    disableTableList.clear()

                    val message: String = getString(R.string.tblStoreMsg)
                    showToast(message, false)
                }
            }

            AppPref.TABLECLEARALLREQ -> {
                if (userConfirmation) {

                    // Resets the grid to one page of 42 empty slots plus LoadMore and drops the
                    // pending changes, then asks mposCart to delete every table of the selected zone.
                    customTableList.clear()
                    newTableList.clear()
                    updateTableList.clear()
                    disableTableList.clear()
                    val emptyTableList: MutableList<TableType> = MutableList(emptyTableCountDefault) {
                        TableCreationAdapter.EmptyTable()
                    }
                    customTableList.addAll(emptyTableList)
                    customTableList.add(TableCreationAdapter.LoadMore())

                    mposCart.deleteAllTable(userDetail, selectedZone)

                    recycleViewCustomTable.adapter?.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Shows a short toast centred vertically, using the error layout when isErrorType is true;
     * every call here passes false. Nothing is shown when the fragment has no activity.
     */
    private fun showToast(message: String, isErrorType: Boolean) {
        val inflater = activity?.layoutInflater
        inflater?.let {
            val layout = it.inflate(
                if (isErrorType) {
                    R.layout.custom_error_toast_layout
                } else {
                    R.layout.custom_toast_layout
                },
                view?.findViewById(R.id.toast_layout_root)
            )

            val text: TextView = layout.findViewById<TextView>(R.id.text)
            text.text = message

            with(Toast(activity!!)) {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                duration = Toast.LENGTH_SHORT
                view = layout
                show()
            }
        }
    }


}
