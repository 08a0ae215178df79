package com.telnoria.mpos.csvhelper

import android.os.Environment
import org.json.JSONArray
import java.io.File

/**
 * Builds a CSV report line by line: the title, subtitles and table titles as one-cell lines,
 * key-values as two-cell lines, tables row by row. generate writes it to
 * <external storage>/<folder>/<title>.csv and returns the file.
 */
class CSVFileGenerator(private val folder: String, private val title: String) {

    private val lines = StringBuilder()

    init {
        addLine(title)
    }

    fun setSubtitle(subtitle: String?) = addLine(subtitle)

    fun addKeyValue(key: String?, value: String?) = addLine(key, value)

    fun addNewLine() {
        lines.append("\r\n")
    }

    fun addTable(tableTitle: String, json: String) {
        if (tableTitle.isNotEmpty()) addLine(tableTitle)
        val rows = JSONArray(json)
        for (i in 0 until rows.length()) {
            val row = rows.getJSONArray(i)
            addLine(*Array(row.length()) { row.optString(it) })
        }
    }

    fun generate(): File {
        val dir = File(Environment.getExternalStorageDirectory(), folder)
        dir.mkdirs()
        val file = File(dir, title.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".csv")
        file.writeText(lines.toString())
        return file
    }

    private fun addLine(vararg cells: String?) {
        lines.append(cells.joinToString(",") { escape(it ?: "") }).append("\r\n")
    }

    private fun escape(cell: String): String =
        if (cell.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + cell.replace("\"", "\"\"") + "\"" else cell
}
