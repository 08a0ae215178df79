/*
 * Stateless helpers that map privileges to control names, repeat one value in a list, and turn
 * milliseconds into clock text or a colour resource.
 */
package com.telnoria.mpos.utils

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Privilege

import java.util.concurrent.TimeUnit

class AppUtils {
    companion object {
        fun convertToControlList(items: List<Privilege>): List<String> {
            return items.map{it.moduleCtrlName}
        }
        /**
         * Adds the same reference count times, with no copies; zero gives an empty list, and a
         * negative count makes ArrayList throw.
         */
        fun <T> getList(type: T, count: Int): List<T> {
            val aResultList: MutableList<T> = ArrayList(count)
            for(i in 0 until count) {
                aResultList.add(type)
            }
            return aResultList
        }

        /**
         * Each unit is the remainder under the next, e.g. 90,061,000 ms is 1 day 1 h 1 min, giving
         * "1 day 01:01"; 90 minutes gives "1:30"; under a minute gives "0 Min".
         */
        fun formatToDigitalClock(miliSeconds: Long): String {
            val days = TimeUnit.MILLISECONDS.toDays(miliSeconds).toInt()
            val hours = TimeUnit.MILLISECONDS.toHours(miliSeconds).toInt() % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(miliSeconds).toInt() % 60

            return when {
                days > 0 -> String.format("%d%s %02d:%02d", days, " day", hours, minutes)
                hours > 0 -> String.format("%d:%02d", hours, minutes)
                minutes > 0 -> String.format("%02d %s", minutes, "Min")
                else -> "0 Min"
            }
        }

        /**
         * The first matching range wins: with 10 and 20, 10 minutes stays transparent, 15 is
         * orange, and 21 or a negative span is red.
         */
        fun getColorBasedOnMinutes(miliSeconds: Long, mediumPriority: Int, highPriority: Int): Int {
           val minutes = TimeUnit.MILLISECONDS.toMinutes(miliSeconds).toInt()
            return when(minutes) {
                in 0..mediumPriority -> R.color.transparent
                in mediumPriority..highPriority -> R.color.hmd_orange_color
                else -> R.color.hmd_red_color
            }
        }
    }
}
