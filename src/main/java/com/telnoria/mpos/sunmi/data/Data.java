/*
 * Plain holder pairing a string value with its DataModel.
 */
package com.telnoria.mpos.sunmi.data;

public class Data {

    public String data;
    public DataModel dataModel;

}
