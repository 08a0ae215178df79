/*
 * Lets the user name a table and pick a table image, then hands the choice back to the target
 * fragment through onActivityResult before dismissing itself. The image list comes from the
 * "tableImgFiles" argument and is shown in one full grid plus five grids filtered by chair count
 * (2, 3, 4, 6 and 8). Every grid's adapter calls back into onTableImageSelected, which checks the
 * name field, checks for a duplicate name through the injected cart when creating a table, and
 * then returns the image, name and position. The cart is injected in onCreate, and the lists must
 * be loaded before the filtered grids are built.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.TableImageAdapter
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.dao.TableImgDetail
import com.telnoria.mpos.interfaces.TableImageSlection
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Acts as the tableImageSlection listener for each TableImageAdapter, so any tap in any of the six
 * grids ends up in onTableImageSelected.
 */
class TableCreationDialog : DialogFragment(), View.OnClickListener, TableImageSlection {

    @Inject
    lateinit var mposCart: MposCartImpl

    private val TAG = "TableCreationDialog"
    private var selectTableDetail: TableImgDetail? = null
    /**
     * Assigned only in setAdapter; getTblImgDetail reads it, so the filtered grids must be built
     * after this assignment or the lateinit access throws.
     */
    private lateinit var tableImgDetailList: List<TableImgDetail>

    /**
     * Injection happens here, before the view exists, so mposCart is ready by the time a grid item
     * can be tapped; the cast assumes the host application is MposApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG,"onCreate")
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.table_creation_dialog, container, false)
        // immersive full screen: hide status and navigation bars
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }

    /**
     * The window is sized in onStart because the dialog's window exists by then; for example, a
     * 1280x800 display gives a 1024x720 dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window: Window = dialog.window!!
        val windowManager: WindowManager = window!!.windowManager
        val display: Display = windowManager.defaultDisplay

        // size the dialog to 80% of the screen width and 90% of its height
        val size = Point()
        display.getSize(size)
        val width = (size.x * 0.8).toInt()
        val height = (size.y * 0.9).toInt()

        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Inside runBlocking the launched setAdapter runs only after the rest of this block has run,
     * but before onViewCreated returns, so the grids are filled before the view is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = runBlocking {
        super.onViewCreated(view, savedInstanceState)
        launch {
            setAdapter()
        }
        // Prefills the name when an existing table is passed in for editing; arguments must be
        // set, or the !! throws.
        if (getArguments()!!.containsKey("selectedTable")) {

            val selectedTbl: AllTable = arguments!!.getParcelable<AllTable>("selectedTable")!!
            requireView().findViewById<TextInputEditText>(R.id.txtTableName)
                .setText(selectedTbl.tableName)
        }
        // Closing reports result code 9999 with an empty Intent rather than RESULT_OK, so the
        // target can tell a cancel from a choice; a target fragment must be set, or this throws.
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener {
            hideKeyboard()
            targetFragment!!.onActivityResult(targetRequestCode, 9999, Intent())
            dismiss()
        }
        // Tapping the field makes it focusable in touch mode, focuses it and asks for the keyboard
        // with no flags.
        requireView().findViewById<TextInputEditText>(R.id.txtTableName).setOnClickListener {
            val updTableName =
                requireView().findViewById<TextInputEditText>(R.id.txtTableName)
            updTableName.isFocusableInTouchMode = true
            requireView().findViewById<TextInputEditText>(R.id.txtTableName).requestFocus()
            openDefaultKeyboard(requireView().findViewById<TextInputEditText>(R.id.txtTableName))
        }
    }

    /**
     * Forces the keyboard onto the name field; used when an image is chosen while the name is
     * still blank.
     */
    private fun openKeyboard(){
        val inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            requireView().findViewById<TextInputEditText>(R.id.txtTableName),
            InputMethodManager.SHOW_FORCED
        )
    }

    /**
     * Hides the keyboard for whichever view of the activity holds focus; if nothing has focus it
     * does nothing.
     */
    fun hideKeyboard() {
        val view = activity!!.currentFocus
        val inputManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //check if no view has focus:
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.SHOW_FORCED)
        }
    }

    fun openDefaultKeyboard(view: View){
        val inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view,0)
    }

    /**
     * Builds all six grids from the "tableImgFiles" argument, which must be present. Each grid
     * gets its own AutoFitGridLayoutManager because a LayoutManager can be attached to only one
     * RecyclerView.
     */
    fun setAdapter() {

        tableImgDetailList = arguments!!.getParcelableArrayList("tableImgFiles")!!
        val autofitgridLayoutManager = AutoFitGridLayoutManager(activity!!, "tableadapter")
        requireView().findViewById<RecyclerView>(R.id.recycleViewTables).adapter =
            TableImageAdapter(activity!!, tableImgDetailList)
        requireView().findViewById<RecyclerView>(R.id.recycleViewTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewTables).layoutManager =
            autofitgridLayoutManager
        (requireView().findViewById<RecyclerView>(R.id.recycleViewTables).adapter as TableImageAdapter).tableImageSlection = this;

        val emptytblLayoutManagerTwo = AutoFitGridLayoutManager(activity!!, "emptytableadapter")
        val emptytblLayoutManagerThree = AutoFitGridLayoutManager(activity!!, "emptytableadapter")
        val emptytblLayoutManagerFour = AutoFitGridLayoutManager(activity!!, "emptytableadapter")
        val emptytblLayoutManagerSix = AutoFitGridLayoutManager(activity!!, "emptytableadapter")
        val emptytblLayoutManagerEight = AutoFitGridLayoutManager(activity!!, "emptytableadapter")
        // Each filtered grid shows only the images whose chairCount matches; for example,
        // getTblImgDetail(4) feeds the four-chair grid.
        requireView().findViewById<RecyclerView>(R.id.recycleViewTwoTables).adapter =
            TableImageAdapter(activity!!, getTblImgDetail(2))
        requireView().findViewById<RecyclerView>(R.id.recycleViewThreeTables).adapter =
            TableImageAdapter(activity!!, getTblImgDetail(3))
        requireView().findViewById<RecyclerView>(R.id.recycleViewFourTables).adapter =
            TableImageAdapter(activity!!, getTblImgDetail(4))
        requireView().findViewById<RecyclerView>(R.id.recycleViewSixTables).adapter =
            TableImageAdapter(activity!!, getTblImgDetail(6))
        requireView().findViewById<RecyclerView>(R.id.recycleViewEigthTables).adapter =
            TableImageAdapter(activity!!, getTblImgDetail(8))

        requireView().findViewById<RecyclerView>(R.id.recycleViewTwoTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewThreeTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewFourTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewSixTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewEigthTables).addItemDecoration(
            GirdItemDecoration(4, 1002)
        )

        requireView().findViewById<RecyclerView>(R.id.recycleViewTwoTables).layoutManager =
            emptytblLayoutManagerTwo
        requireView().findViewById<RecyclerView>(R.id.recycleViewThreeTables).layoutManager =
            emptytblLayoutManagerThree
        requireView().findViewById<RecyclerView>(R.id.recycleViewFourTables).layoutManager =
            emptytblLayoutManagerFour
        requireView().findViewById<RecyclerView>(R.id.recycleViewSixTables).layoutManager =
            emptytblLayoutManagerSix
        requireView().findViewById<RecyclerView>(R.id.recycleViewEigthTables).layoutManager =
            emptytblLayoutManagerEight

        (requireView().findViewById<RecyclerView>(R.id.recycleViewTwoTables).adapter as TableImageAdapter).tableImageSlection = this;
        (requireView().findViewById<RecyclerView>(R.id.recycleViewThreeTables).adapter as TableImageAdapter).tableImageSlection = this;
        (requireView().findViewById<RecyclerView>(R.id.recycleViewFourTables).adapter as TableImageAdapter).tableImageSlection = this;
        (requireView().findViewById<RecyclerView>(R.id.recycleViewSixTables).adapter as TableImageAdapter).tableImageSlection = this;
        (requireView().findViewById<RecyclerView>(R.id.recycleViewEigthTables).adapter as TableImageAdapter).tableImageSlection = this;

    }

    /**
     * Does a linear scan that keeps the input order and skips entries with a null chairCount. For
     * example, chair counts [2, 4, null, 4] with chairCount 4 give the second and fourth entries;
     * if nothing matches, the result is an empty list.
     */
    private fun getTblImgDetail(chairCount: Int): List<TableImgDetail> {
        var filterTblData = ArrayList<TableImgDetail>()
        for (detail in tableImgDetailList) {
            if (detail.chairCount != null && chairCount == detail.chairCount) {
                filterTblData.add(detail)
            }
        }
        return filterTblData
    }

    /**
     * A name that is blank after trimming shows an alert; otherwise the untrimmed text goes back
     * under "tablename". The dialog is dismissed even when there is no target fragment.
     */
    private fun saveTableName() {

        if (requireView().findViewById<TextInputEditText>(R.id.txtTableName)!!.text!!.trim()
                .isNullOrEmpty()
        ) {
            val message = activity!!.getString(R.string.pleaseenterremark)
            alert(message)
        } else {
            if (targetFragment != null) {
                val intent = Intent()
                intent.putExtra(
                    "tablename",
                    requireView().findViewById<TextInputEditText>(R.id.txtTableName)!!.text.toString()
                )
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            dismiss()
        }
    }

    /**
     * Title and message reach AppAlertDialog through its arguments bundle; it is shown with the
     * child fragment manager so it stays tied to this dialog.
     */
    private fun alert(msg: String) {
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(childFragmentManager, "AlertDialog")
    }

    override fun onClick(v: View) {

    }

    /**
     * Checks run in order. A blank trimmed name opens the keyboard and shows a toast. Under
     * TABLECREATION_REQ_CODE, a name the cart already stores is refused with a toast. Any other
     * request code, such as an edit, skips the duplicate check.
     */
    override fun onTableImageSelected(tableImgDetail: TableImgDetail, position: Int) {
        Log.d(TAG, "onTableImageSelected()")

        if (requireView().findViewById<TextInputEditText>(R.id.txtTableName)!!.text!!.trim()
                .isNullOrEmpty()
        ) {
            openKeyboard()
            showToast(activity!!.getString(R.string.enterTblName),false)
        } else {
            if (targetRequestCode == AppPref.TABLECREATION_REQ_CODE){
                // The untrimmed text is compared, so a name with extra spaces is checked as a
                // different string from the trimmed one.
                if (mposCart.isTableNameStored(requireView().findViewById<TextInputEditText>(R.id.txtTableName)!!.text.toString())){
                    showToast(activity!!.getString(R.string.tblNameValidationMsg),false)
                }else{
                    updateTable(tableImgDetail)
                }

            }else{
                updateTable(tableImgDetail)
            }

        }



    }

    /**
     * Returns the chosen image, the typed name and the passed-in position; Bundle.getInt gives 0
     * when "selected_position" is absent. With no target fragment nothing is sent and the dialog
     * stays open.
     */
    private fun updateTable(tableImgDetail: TableImgDetail){
        if (targetFragment != null) {
            hideKeyboard()
            val selectedTableImgDetail = tableImgDetail
            val intent = Intent()
            intent.putExtra("selectedTableImgDetail", selectedTableImgDetail)
            intent.putExtra(
                "selectedTableName",
                requireView().findViewById<TextInputEditText>(R.id.txtTableName).text.toString()
            )
            intent.putExtra("selected_position", arguments!!.getInt("selected_position"))
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    /**
     * Inflates either the error or the normal custom toast layout, puts the message in its text
     * view and shows it centred vertically for the long duration. If the fragment has no activity,
     * nothing is shown.
     */
    private fun showToast(message: String, isErrorType: Boolean) {
        val inflater = activity?.layoutInflater
        inflater?.let {
            val layoutId =
                if (isErrorType) R.layout.custom_error_toast_layout else R.layout.custom_toast_layout
            val layout = inflater.inflate(layoutId, view?.findViewById(R.id.toast_layout_root))
            val text: TextView = layout.findViewById(R.id.text)
            text.text = message

            val toast = Toast(activity)
            toast.run {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                duration = Toast.LENGTH_LONG
                view = layout
                show()
            }
        }
    }

}
