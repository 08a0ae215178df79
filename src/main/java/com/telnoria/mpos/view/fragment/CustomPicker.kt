/*
 * Declares an empty DialogFragment subclass with no members of its own.
 */
package com.telnoria.mpos.view.fragment

import androidx.fragment.app.DialogFragment

class CustomPicker: DialogFragment() {
}
