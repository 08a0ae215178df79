/*
 * Rect helpers: isAdjacentTo matches any pair of equal opposing edges without checking overlap on
 * the other axis.
 */
package com.telnoria.mpos.spannedgridlayoutmanager

import android.graphics.Rect

fun Rect.isAdjacentTo(rect: Rect): Boolean =
    right == rect.left || top == rect.bottom || left == rect.right || bottom == rect.top

fun Rect.intersects(rect: Rect): Boolean =
    intersects(rect.left, rect.top, rect.right, rect.bottom)
