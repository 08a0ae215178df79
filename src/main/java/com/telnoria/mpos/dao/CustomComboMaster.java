/*
 * Holds one combo section: an id, an English name and an Arabic name. It serves as a sorted-list
 * view model. Gson fills the public fields from JSON keys named in @SerializedName, and
 * CustomComboMasterDao stores and loads the same three fields through the getters and setters.
 * isSelected is an observable selection flag for data binding.
 */
package com.telnoria.mpos.dao;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.google.gson.annotations.SerializedName;

public class CustomComboMaster implements SortedListAdapter.ViewModel {

    @SerializedName("comboSectionID")
    public Integer comboSectionID;

    @SerializedName("comboSectionName")
    public String comboSectionName;

    @SerializedName("comboSectionArabicName")
    public String comboSectionArabicName;

    /**
     * The field itself is always created. The three-argument constructor sets it to false, but the
     * no-argument constructor leaves its value null.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>();

    public CustomComboMaster(Integer comboSectionID, String comboSectionName,
            String comboSectionArabicName) {
        this.comboSectionID = comboSectionID;
        this.comboSectionName = comboSectionName;
        this.comboSectionArabicName = comboSectionArabicName;
        isSelected.set(false);
    }

    public CustomComboMaster() {
    }

    public Integer getComboSectionID() {
        return this.comboSectionID;
    }

    public void setComboSectionID(Integer comboSectionID) {
        this.comboSectionID = comboSectionID;
    }

    public String getComboSectionName() {
        return this.comboSectionName;
    }

    public void setComboSectionName(String comboSectionName) {
        this.comboSectionName = comboSectionName;
    }

    public String getComboSectionArabicName() {
        return this.comboSectionArabicName;
    }

    public void setComboSectionArabicName(String comboSectionArabicName) {
        this.comboSectionArabicName = comboSectionArabicName;
    }
}
