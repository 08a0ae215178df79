/*
 * Generic save callback carrying the saved data, the dialog id, the keyboard text and a language
 * flag.
 */
package com.telnoria.mpos.interfaces;

public interface MasterItemSaveListener<T> {
    void masterItemSaved(T data, int dialogId, String keyboardEntry, boolean isRegionalLangSelected);
}
