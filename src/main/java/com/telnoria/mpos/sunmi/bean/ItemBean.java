package com.telnoria.mpos.sunmi.bean;

/**
 * One row of the customer display's listing (see ListingBean).
 */
public class ItemBean {
}
