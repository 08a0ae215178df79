/*
 * Sends content to a customer-facing secondary display through a DSKernel connection. Callers fill
 * kvpList, headBean and itemBean, call prepareBean to wrap them in a ListingBean, and then call
 * show. show serializes that bean to JSON with Gson and sends it as a text data packet. The
 * companion methods skip the bean and send a simple title-and-content text message instead.
 */
package com.telnoria.mpos.misc

import com.telnoria.mpos.sunmi.bean.HeadBean
import com.telnoria.mpos.sunmi.bean.ItemBean
import com.telnoria.mpos.sunmi.bean.KVP
import com.telnoria.mpos.sunmi.bean.ListingBean
import com.telnoria.mpos.sunmi.data.DataModel
import com.telnoria.mpos.sunmi.data.UPacketFactory
import com.google.gson.GsonBuilder

import org.json.JSONObject

import sunmi.ds.DSKernel
import sunmi.ds.data.DSData

class SecondaryDisplayHandler(val dsKernel: DSKernel) {
    var printJson = ""
    var kvpList: List<KVP> = ArrayList()
    var headBean = HeadBean()
    var itemBean: List<ItemBean> = ArrayList()
    var listingBean: ListingBean? = null
    val splashTimer = "1000";

    fun setKVPList(kvpList: List<KVP>){
        this.kvpList = kvpList
    }

    /**
     * Captures the current list and header references, so assigning new lists to itemBean or
     * kvpList afterwards needs another prepareBean call before show. It always returns true.
     */
    fun prepareBean(companyName: String): Boolean {
        listingBean = ListingBean()
        listingBean?.apply {
            title = companyName
            alternateTime = splashTimer
            head = headBean;
            list = itemBean
            // The qualified this is needed because inside apply a plain kvpList would name the
            // bean's own property.
            kvpList = this@SecondaryDisplayHandler.kvpList
        }
        return true
    }

    fun show() {
        // With no items nothing is serialized or sent, so the display keeps whatever it last
        // showed.
        if (itemBean.isNotEmpty()) {
            val builder = GsonBuilder()
            val gson = builder.create()
            // The JSON is kept in printJson even when the kernel is not connected and the packet
            // is not sent.
            printJson = gson.toJson(listingBean)
            if (dsKernel.isConnected) {
                dsKernel.sendCMD(
                    UPacketFactory.buildPack(
                        DSKernel.getDSDPackageName(),
                        DSData.DataType.DATA,
                        DataModel.TEXT,
                        printJson,
                        null
                    )
                )
            }
        }
    }

    companion object {
        fun showEmptyDisplay(dsKernel: DSKernel, outletName: String, titleText: String) {
            val json = JSONObject()
            json.put("title", titleText)
            json.put("content", outletName)
            val p =
                UPacketFactory.buildShowText(
                    DSKernel.getDSDPackageName(),
                    json.toString(),
                    null
                )
            // The packet is built either way but only sent while the kernel reports a connection,
            // so calls made while disconnected are dropped without any error.
            if (dsKernel.isConnected) {
                dsKernel.sendCMD(p)
            }
        }

        fun showCartTotal(dsKernel: DSKernel, amount: Double, amountToPayText: String) {
            val json = JSONObject()
            json.put("title", amountToPayText)
            // The amount is formatted by AppDataFormatter.getPrice and prefixed with "KD " to form
            // the content line shown under the title.
            json.put("content", "KD ${AppDataFormatter.getPrice(amount)}")
            val p =
                UPacketFactory.buildShowText(
                    DSKernel.getDSDPackageName(),
                    json.toString(),
                    null
                )
            if (dsKernel.isConnected) {
                dsKernel.sendCMD(p)
            }
        }
    }
}
