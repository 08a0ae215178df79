/*
 * Orders ReserveDetails by their dateTime text, parsed as day-month-year hour:minute, with the
 * newest first.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.ReserveDetails
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

class ReserveDateComparator : Comparator<ReserveDetails> {
    var f = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US)

    // Latest date first
    override fun compare(lhs: ReserveDetails?, rhs: ReserveDetails?): Int {
        return try {
            // The operands are swapped for descending order. Unparsable text aborts the sort with
            // IllegalArgumentException.
            f.parse(rhs!!.dateTime).compareTo(f.parse(lhs!!.dateTime))
        } catch (pe: ParseException) {
            throw IllegalArgumentException(pe)
        }
    }
}
