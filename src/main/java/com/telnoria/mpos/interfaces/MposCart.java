package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.MenuItem;

import java.util.List;

/**
 * Interface to manage cart
 */

public interface MposCart {

    /**
     * Function to initialize the cart internally
     * Create or set the cart
     */
    public boolean initialize(Cart cart);

    /**
     *  Function to add an item to the cart
     */
    public CartItem addItem(MenuItem menuItem, String description, CourseMaster course, double qty);

    /**
     * Function to add items to the cart
     * @param cartItem
     * @param modifiers
     * @return
     */
    public String addItem(CartItem cartItem, List<CartItemModifier> modifiers);

    /**
     *  Function to remove an item from the cart
     */
    public String removeItem();

    /**
     * Function to edit an item
     * @return
     */
    public String editItem();

    /**
     * Function to edit a modifier
     */
    public boolean editModifier(String compo);

    /**
     * Function to remove a modifier
     */
    public boolean removeModifier(String compo);

    /**
     * Function to empty cart without destroying it
     */
    public boolean emptyCart();

    /**
     * Function to destroy cart
     */
    public boolean destroyCart();

    /**
     * Function to load cart for given cart id
     * @param cartId
     * @return
     */
    public Cart loadCart(long cartId);

    /**
     * Function to ready cart
     * @return
     */
    public String readyCart();

}
