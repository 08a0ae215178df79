package com.telnoria.mpos.sunmi.bean;

/**
 * Column heads of the customer display's listing (see ListingBean).
 */
public class HeadBean {
}
