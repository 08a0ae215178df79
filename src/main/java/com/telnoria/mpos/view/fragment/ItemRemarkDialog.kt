/*
 * Lets the user write a free-text remark for one cart item, with phrases from three predefined
 * grids appended to the text, and passes the result to a target fragment or to the hosting
 * ModifierDetailActivity. Arguments arrive through setArguments before the view exists. They are
 * kept in fields and applied in onViewCreated. A text watcher keeps the cancel button's label
 * matched to whether the field is blank, and dismissDialog reads that label to choose between
 * clearing the field and closing. The apply path and the close path both call updateItemRemark
 * before dismissing.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PreDefinedRemarkListAdapter
import com.telnoria.mpos.interfaces.CustomRemarkSelectionListener
import com.telnoria.mpos.view.activity.ModifierDetailActivity
import java.lang.ref.WeakReference

class ItemRemarkDialog : DialogFragment(), View.OnClickListener, CustomRemarkSelectionListener {

    private lateinit var rootView: View
    private val TAG = "ItemRemarkDialog"
    /**
     * Only used to prefill the field; updateItemRemark declares a local of the same name, so edits
     * never write back here.
     */
    private var itemRemark: String = ""
    private var selectedItemName: String = ""
    /**
     * Stays 1000 unless the arguments carry selectedCartItemPosition, and it is returned unchanged
     * in the result intent.
     */
    private var selectedCartItemPosition: Int = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.item_remark_dialog, container, false)
        // Hides the status and navigation bars; sticky immersive mode hides them again after the
        // user swipes them in.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps do not dismiss, so closing goes through the buttons.
        dialog!!.setCanceledOnTouchOutside(false)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener(this)
        // The prefill happens before the watcher is attached below, so the label for the initial
        // text is set by hand afterwards.
        if (itemRemark.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.etxt_remark).setText(itemRemark)
        }

        requireView().findViewById<EditText>(R.id.etxt_remark).requestFocus()
        // SHOW_IMPLICIT is a request that the input method may decline, so the keyboard is not
        // guaranteed to open.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.etxt_remark), InputMethodManager.SHOW_IMPLICIT)
        requireView().findViewById<EditText>(R.id.etxt_remark).addTextChangedListener(textWatcher)
        // Checked after trimming, so a prefill of only spaces counts as blank and gives the
        // "close" label.
        val editRemarks = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString()
        if (editRemarks.trim().isNotEmpty()) {
            requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.txt_clear)
        } else if (editRemarks.trim().isEmpty()) {
            requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
        }

        if (selectedItemName.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.txt_itemname).text = selectedItemName
        }
        // Each grid repeats the same steps: a string array, a two-column layout, and an adapter
        // holding a weak reference to this dialog as listener plus a section label; taps come back
        // through onSelectedRemark.
        var remarkString = resources.getStringArray(R.array.selection_one_array)
        var remarkList = remarkString.toList()
        val selection1RemarkAdapter = PreDefinedRemarkListAdapter(remarkList, WeakReference(this), getString(R.string.selection_1_text));
        requireView().findViewById<RecyclerView>(R.id.selection_1_list).layoutManager = GridLayoutManager(requireActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.selection_1_list).adapter =selection1RemarkAdapter
        remarkString = resources.getStringArray(R.array.selection_two_array)
        remarkList = remarkString.toList()
        val selection2RemarkAdapter = PreDefinedRemarkListAdapter(remarkList, WeakReference(this), getString(R.string.selection_2_text));
        requireView().findViewById<RecyclerView>(R.id.selection_2_list).layoutManager = GridLayoutManager(requireActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.selection_2_list).adapter =selection2RemarkAdapter
        remarkString = resources.getStringArray(R.array.selection_three_array)
        remarkList = remarkString.toList()
        val selection3RemarkAdapter = PreDefinedRemarkListAdapter(remarkList, WeakReference(this), getString(R.string.selection_3_text));
        requireView().findViewById<RecyclerView>(R.id.selection_3_list).layoutManager = GridLayoutManager(requireActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.selection_3_list).adapter =selection3RemarkAdapter
    }

    internal var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // dismissDialog compares the button text, so this label is the only record of whether the
        // field is blank.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Log.d(TAG, "count = $count")
            // The label follows the field's content: "close" when it is blank, "clear" otherwise.
            if (s.trim().isEmpty()) {
                requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
            } else {
                requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.txt_clear)
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val size = Point()
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)
        // For example, a 1280x800 display gives a 1024x720 window. This runs in onStart because
        // the dialog's window exists by then.
        val width = (size.x * 0.80).toInt()
        val height = (size.y * 0.90).toInt()
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Values are copied into fields as soon as the arguments are set, so onViewCreated can use
     * them; missing keys keep the defaults, and a null bundle throws.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args!!.containsKey("item_remark")) {
            itemRemark = args.getString("item_remark")!!
        }
        if (args.containsKey("selected_cart_item")) {
            selectedItemName = args.getString("selected_cart_item")!!
        }
        if (args.containsKey("selectedCartItemPosition")) {
            selectedCartItemPosition = args.getInt("selectedCartItemPosition")
        }

    }

    /**
     * Adds a newline and then the phrase: "no ice" plus "extra hot" gives "no ice\nextra hot",
     * while an empty field gives "\nextra hot". The position is ignored. setText fires the
     * watcher, which changes the label to "clear".
     */
    override fun onSelectedRemark(remark: String, position: Int) {
        val remarkText = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString() + "\n" + remark
            requireView().findViewById<EditText>(R.id.etxt_remark).setText(remarkText)
    }

    override fun onClick(v: View?) {
        // Clicks on any other view are ignored.
        when (v?.id) {
            R.id.btn_apply -> applyRemark()
            R.id.btn_cancel -> dismissDialog()
        }
    }

    private fun applyRemark() {
        // A remark of only whitespace shows an alert and keeps the dialog open.
        if (requireView().findViewById<EditText>(R.id.etxt_remark).text.trim().isEmpty()) {
            alert(getString(R.string.pleaseenterremark))
        } else {
            this.updateItemRemark()
            dismiss()
        }
    }

    /**
     * With the label "clear", only the field is emptied and the dialog stays open. With the label
     * "close", an empty remark is sent and the dialog is dismissed. clear() also fires the
     * watcher, which sets the same label again.
     */
    private fun dismissDialog() {
        if (requireView().findViewById<Button>(R.id.btn_cancel).text.toString() == getString(R.string.txt_clear)) {
            requireView().findViewById<EditText>(R.id.etxt_remark).text.clear()
            requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
        } else if (requireView().findViewById<Button>(R.id.btn_cancel).text.toString() == getString(R.string.close)) {
            requireView().findViewById<EditText>(R.id.etxt_remark).text.clear()
            updateItemRemark()
            dismiss()
        }
    }

    private fun updateItemRemark() {
        // The raw text is sent without trimming.
        var itemRemark = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString()
        if(itemRemark.isEmpty()) {
            itemRemark = ""
        }
        try {
            // Request code used when opened from the modifier list fragment
            if (targetRequestCode == 1011) {
                val modifierResultFromModifierDialog = Intent()
                modifierResultFromModifierDialog.putExtra("selectedCartItemPosition", selectedCartItemPosition)
                modifierResultFromModifierDialog.putExtra("cartModifiers", ArrayList<Any>())
                modifierResultFromModifierDialog.putExtra("item_remark", itemRemark)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, modifierResultFromModifierDialog)
            } else {
                (requireActivity() as ModifierDetailActivity).addItemRemark(itemRemark)
            }
        } catch (ex: Exception) {
            // Failures are only printed, so the callers still dismiss the dialog.
            ex.printStackTrace()
        }
    }

    private fun alert(msg: String) {
        val dia = AppAlertDialog()
        val b = Bundle()
        b.putString("title", getString(R.string.message_title))
        b.putString("message", msg)
        dia.arguments = b
        // Shown through the child fragment manager, so the alert belongs to this dialog and not to
        // the activity.
        dia.show(childFragmentManager, "AlertDialog")
    }


}
