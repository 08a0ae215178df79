/*
 * Declares getItemType together with int constants that name kinds of master data and list rows,
 * implicitly public, static and final as interface fields.
 */
package com.telnoria.mpos.misc;

public interface CommonItemType
{
   int POS_MASTER_GROUP_TYPE = 3;
   int POS_MASTER_SUB_GROUP_TYPE = 4;
   int CUSTOM_MENU_EMPTY_TYPE = 1;

   /**
    * getItemType is the only method; the constants around it are not in numeric order, and the
    * values 1 to 24 are each used exactly once, so a new constant needs a value above 24 to stay
    * distinct.
    */
   int getItemType();
   int POS_MASTER_ORDER_SOURCE = 12;
   int POS_MASTER_ORDER_SOURCE_TRANTYPE = 14;
   int POS_MASTER_AREA = 15;

   int POS_MASTER_TRANTYPE_GROUP = 16;
   int POS_MASTER_MODIFIER = 17;
   int POS_MASTER_PAYMENT_TYPE = 18;
   int POS_OUTLET_DETAIL = 19;
   int POS_BILL_PRINTER_MASTER = 20;
   int POS_KITCHEN_PRINTER_MASTER = 21;
   int POS_APP_REGISTER = 22;
   int POS_MASTER_TRANTYPE_GROUP_LINK = 23;
   int POS_APP_REGISTER1 = 24;
   int POS_MASTER_USER_TYPE = 6;
   int POS_MASTER_CUSTOMER_TYPE = 13;
   int POS_MASTER_SUBITEM_TYPE = 7;
   int POS_MASTER_SUBHEADER_TYPE = 8;
   int POS_MASTER_TRANTYPE = 9;
   int POS_MASTER_DESIGNATION_TYPE = 10;
   int POS_MASTER_CONCEPT = 11;
   int POS_MASTER_ITEM_TYPE = 2;
   int POS_MASTER_MENUITEM_TYPE = 5;
}
