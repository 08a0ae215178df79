package com.telnoria.mpos.sunmi.bean;

/**
 * One key/value line under the customer display's listing (see ListingBean).
 */
public class KVP {
}
