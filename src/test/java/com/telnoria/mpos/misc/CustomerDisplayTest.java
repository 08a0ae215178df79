package com.telnoria.mpos.misc;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.telnoria.mpos.sunmi.data.Data;
import com.telnoria.mpos.sunmi.data.DataModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sunmi.ds.DSKernel;
import sunmi.ds.data.DataPacket;

/** The customer display (the dual-screen stand-in) receives the cart's total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomerDisplayTest {

    @Test
    public void cartTotalReachesTheDisplay() throws Exception {
        DSKernel kernel = DSKernel.newInstance();
        kernel.init(RuntimeEnvironment.getApplication(), null);
        SecondaryDisplayHandler.Companion.showCartTotal(kernel, 12.5, "Amount to pay");

        DataPacket packet = kernel.getSentPackets().get(0);
        assertEquals(DSKernel.getDSDPackageName(), packet.getRecPackageName());
        Data data = new Gson().fromJson(packet.getData(), Data.class);
        assertEquals(DataModel.TEXT, data.dataModel);
        JSONObject shown = new JSONObject(data.data);
        assertEquals("Amount to pay", shown.getString("title"));
        assertEquals("KD 12.500", shown.getString("content"));
    }
}
