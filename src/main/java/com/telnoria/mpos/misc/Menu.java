/*
 * Receives one JSON payload of master data through Gson. Each public list is filled from the key
 * named in its SerializedName annotation. There is no logic here, and callers read the lists
 * directly after parsing. A key that is missing from the JSON or set to null leaves its list null,
 * while an empty array gives an empty list, so readers must handle both cases.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.dao.AreaMaster;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CurrencyMaster;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomerTypeMaster;
import com.telnoria.mpos.dao.DenominationDetails;
import com.telnoria.mpos.dao.DenominationMaster;
import com.telnoria.mpos.dao.DesignationMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.Discount;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.ModuleMaster;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.OrderSourceTrantypeLink;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.ZoneMaster;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu {
    /**
     * Gson matches on the annotation value, not the field name. Renaming a field leaves parsing
     * unchanged, but editing the string changes which JSON key is read.
     */
    @SerializedName("subitem")
    public List<SubItem> subitem;
    @SerializedName("menuitem")
    public List<MenuItem> menuitem;
    @SerializedName("subheader")
    public List<SubHeader> subheader;
    @SerializedName("group1")
    public List<Group1> group1;
    @SerializedName("group2")
    public List<Group2> group2;
    /**
     * If the value under a key is not a JSON array, Gson fails the whole parse with a
     * JsonSyntaxException rather than skipping that one list.
     */
    @SerializedName("groupSubItemLink")
    public List<GroupSubitemLink> groupSubItemLink;

    /**
     * Gson builds each element from the fields of its dao type. JSON members with no matching
     * field are ignored, and fields with no matching member keep their defaults.
     */
    @SerializedName("discounts")
    public List<Discount> discounts;

    @SerializedName("comboItems")
    public List<ComboItem> comboItems;

    @SerializedName("itemPrinterLink")
    public List<ItemPrinterLink> itemPrinterLink;

    @SerializedName("designationMaster")
    public List<DesignationMaster> designationMaster;

    /**
     * The element type is written fully qualified here; it is the dao User class.
     */
    @SerializedName("users")
    public List<com.telnoria.mpos.dao.User> users;

    @SerializedName("currency")
    public List<CurrencyMaster> currency;


    @SerializedName("designationPrivilegeMaster")
    public List<DesignationPrivilegeMaster> designationPrivilegeMaster;

    @SerializedName("customerTypeMasters")
    public List<CustomerTypeMaster> customerTypeMasters;

    @SerializedName("payments")
    public List<Payment> payments;

    @SerializedName("printers")
    public List<PrinterMaster> printers;

    @SerializedName("courseList")
    public List<CourseMaster> courseList;

    @SerializedName("moduleMasters")
    public List<ModuleMaster> moduleMasters;

    @SerializedName("denominationDetails")
    public List<DenominationDetails> denominationDetails;

    @SerializedName("orderSourceTrantypeLinks")
    public List<OrderSourceTrantypeLink> orderSourceTrantypeLinks;

    @SerializedName("orderSources")
    public List<OrderSourceMaster> orderSources;

    @SerializedName("customComboMasterList")
    public List<CustomComboMaster> customComboMasterList;

    @SerializedName("customComboItemList")
    public List<CustomComboItem> customComboItemList;

    @SerializedName("concepts")
    public List<Concept> concepts;

    @SerializedName("denominationMaster")
    public List<DenominationMaster> denominationMaster;

    @SerializedName("reasonList")
    public List<ReasonMaster> reasonList;

    /**
     * The field name and the key differ here: the JSON key allowedDiscount fills
     * allowedDiscountList.
     */
    @SerializedName("allowedDiscount")
    public List<AllowedDiscount> allowedDiscountList;

    @SerializedName("tranTypeList")
    public List<TranTypeMaster> tranTypeList;

    @SerializedName("areaMaster")
    public List<AreaMaster> areaMaster;

    @SerializedName("zoneList")
    public List<ZoneMaster> zoneList;

    @SerializedName("itemComboLinkList")
    public List<ItemComboLink> itemComboLinkList;

    @SerializedName("tranTypeGroup1Link")
    public List<TranTypeGroup1Link> tranTypeGroup1Link;
}
