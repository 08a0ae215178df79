/*
 * Event holding a cart item id and a table item id, either of which may be null.
 */
package com.telnoria.mpos.dboperation.event;

public class DineCartUpdate {
    private Long cartItemId;
    private Long tableItemId;

    public DineCartUpdate(Long cartItemId, Long tableItemId) {
        this.cartItemId = cartItemId;
        this.tableItemId = tableItemId;
    }
}
