/*
 * Adapts a list of strings for a Spinner, choosing how the closed view is filled from the layout
 * resource passed in, while drop-down rows always use selected_spinner_textview. getView handles
 * three known layouts by their text view id; any other resource is inflated and returned without
 * text. Both views inflate a fresh view on each call and ignore convertView.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.telnoria.mpos.R

class CustomSpinner(
        context: Context, val resource: Int, val options: List<String>
) :
        ArrayAdapter<String>(context, resource, options) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(resource, parent, false)

        // customsearch and trans_type_spinner also get a fixed height of 10 pixels through
        // setHeight, while custom_spinner keeps its layout height.
        if (resource == R.layout.customsearch) {
            val textView = view.findViewById<View>(R.id.txt_option) as TextView
            textView.text = options[position]
            textView.height = 10


        } else if (resource == R.layout.trans_type_spinner) {
            val textView = view.findViewById<View>(R.id.location_name) as TextView
            textView.text = options[position]
            textView.height = 10
        } else if (resource == R.layout.custom_spinner) {
            val textView = view.findViewById<View>(R.id.txt_option) as TextView
            textView.text = options[position]

        }
        return view

    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getDropDownCustomView(position, convertView, parent)
    }

    /**
     * Delegates unchanged: the index of the first equal string, or -1 if it is absent.
     */
    override fun getPosition(item: String?): Int {
        return super.getPosition(item)
    }


    fun getDropDownCustomView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var selected_item_text_selected = inflater.inflate(R.layout.selected_spinner_textview, parent, false) as TextView
        selected_item_text_selected.text = options[position]
        // minimumWidth is in pixels, so each drop-down row is at least 150 px wide whatever the
        // length of its text.
        selected_item_text_selected.minimumWidth = 150

        return selected_item_text_selected
    }
}
