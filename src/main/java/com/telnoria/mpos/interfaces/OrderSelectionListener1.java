/*
 * Callback reporting the chosen OrderDetail and its list position.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.OrderDetail;

public interface OrderSelectionListener1 {

    public void onSelectedOrder(OrderDetail orderDetail, int loc);

}
