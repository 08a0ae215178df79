package com.telnoria.mpos.csvhelper

import org.json.JSONArray

/**
 * One table of a CSV report: a header row (addKeyValues) and content rows (addContentVales), each
 * filled up to [columns] cells. [json] hands the rows to CSVFileGenerator.addTable as a JSON array
 * of rows, each an array of cells.
 */
class CSVTable(private val columns: Int) {

    private val rows = JSONArray()

    val json: String
        get() = rows.toString()

    fun addKeyValues(vararg keys: String?) = addRow(keys)

    fun addContentVales(vararg values: String?) = addRow(values)

    private fun addRow(cells: Array<out String?>) {
        val row = JSONArray()
        for (i in 0 until maxOf(columns, cells.size)) row.put(cells.getOrNull(i) ?: "")
        rows.put(row)
    }
}
