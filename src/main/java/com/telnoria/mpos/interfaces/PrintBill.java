package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.misc.TabOrderDetail;

public interface PrintBill {

    /**
     * Notify when the item is to be printed
     * @param tabOrderDetail
     * @param loc
     */
    public void onPrint(TabOrderDetail tabOrderDetail, int loc);
}
