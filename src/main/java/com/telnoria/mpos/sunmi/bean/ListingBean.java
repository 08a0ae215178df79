package com.telnoria.mpos.sunmi.bean;

import java.util.List;

/**
 * The cart listing the customer display shows, sent as JSON: a title, the time each screen stays
 * (ms, as text), the column heads, the rows and the key/value lines under them.
 */
public class ListingBean {

    public String title;
    public String alternateTime;
    public HeadBean head;
    public List<ItemBean> list;
    public List<KVP> kvpList;

}
