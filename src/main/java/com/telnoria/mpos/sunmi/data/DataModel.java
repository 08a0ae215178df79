package com.telnoria.mpos.sunmi.data;

/**
 * How the display app on the customer display renders the data of a packet.
 */
public enum DataModel {

    /** A JSON text layout: a title and its content, or a listing. */
    TEXT

}
