/*
 * Delivers a quantity as a raw string; any parsing is left to the implementer.
 */
package com.telnoria.mpos.interfaces;

public interface CustomKeyboardQtyListener {
    void quantity(String qty);
}
