package com.telnoria.mpos.print

import android.graphics.drawable.Drawable

/**
 * Closing banner of a kitchen ticket, holding the outlet's icon. It is the last entry of the list,
 * and PrintHelper takes it, like any Printable that is not text, row or image, as the cut.
 */
class PrintBanner(val icon: Drawable) : Printable

/**
 * Printable is a marker interface with no method to build from a lambda, so `Printable { ... }`
 * lands here: the entry is the Printable the block makes.
 */
fun Printable(make: () -> Printable): Printable = make()
