package com.telnoria.mpos.sunmi.data;

import com.google.gson.Gson;

import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DataPacket;

/**
 * Builds the packets for the customer display: the JSON goes inside a Data wrapper that names the
 * model the display app renders it with.
 */
public class UPacketFactory {

    public static DataPacket buildPack(String recPackageName, DSData.DataType dataType, DataModel dataModel, String json, ISendCallback callback) {
        Data data = new Data();
        data.dataModel = dataModel;
        data.data = json;
        return new DataPacket(recPackageName, dataType, new Gson().toJson(data), callback);
    }

    /** A title and content screen, json being {"title": ..., "content": ...}. */
    public static DataPacket buildShowText(String recPackageName, String json, ISendCallback callback) {
        return buildPack(recPackageName, DSData.DataType.DATA, DataModel.TEXT, json, callback);
    }
}
