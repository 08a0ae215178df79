package com.telnoria.mpos.utils;

/**
 * Bill header the server returns for a submitted cart (the data of its RestResponse).
 */
public class Order {

    public String companyName;

    public String telNo;

    public String salesDate;

    public String billNo;

    public String kot;
}
