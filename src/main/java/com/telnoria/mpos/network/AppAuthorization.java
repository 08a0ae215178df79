/*
 * Builds the signed authorization header for API requests from registration details kept as JSON
 * in private shared preferences. The constructor loads those details once. getHeaderValue then
 * joins the app ID, the HTTP method, a seconds epoch, a timestamp nonce and a request-derived
 * part, and signs the result with getHMAC256 keyed by the stored secret. Errors are printed and
 * give empty strings instead of exceptions.
 */
package com.telnoria.mpos.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppAuthorization {
    private static final String TAG = "AppAuthorization";
    private Context context;
    /**
     * Stays null if loading failed; getHeaderValue then throws inside its try and returns an empty
     * token.
     */
    private AppRegistrationDetail appRegistrationDetail;

    public AppAuthorization(Context context) {
        this.context = context;
        this.setAppRegisterDetail();
    }

    public String getHeaderValue(String query, String httpMethod) {
        String token = "";
        try {
            String rawFormat = "";
            long epoch = System.currentTimeMillis() / 1000;
            String guid = this.getUUID();
            // POST signs the query text followed by the method again. Other methods sign the
            // Base64 MD5 of the full URL, which is built from the stored ip_address, the
            // /mpos/api/ path and the query.
            if (httpMethod.equals("POST")) {
                rawFormat = query + httpMethod;
                rawFormat = this.appRegistrationDetail.appID + httpMethod + epoch + guid + rawFormat;
            } else {
                rawFormat = "http://" + this.context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).getString("ip_address", "") + "/mpos/api/" + query;
                rawFormat = this.appRegistrationDetail.appID + httpMethod + epoch + guid + this.getMD5Hex(rawFormat);
            }
            rawFormat = this.getHMAC256(rawFormat);
            // The layout is apos appID:signature:nonce:epoch, with the nonce and epoch sent in
            // clear next to the signature.
            token = "apos " + this.appRegistrationDetail.appID + ":" + rawFormat + ":" + guid + ":" + epoch;
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return token;
    }

    public String getMD5Hex(String message) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The 16-byte digest becomes 24 Base64 characters plus the trailing newline that DEFAULT
        // adds. Because the digest ends the signed string, the trim in getHMAC256 drops that
        // newline.
        byte[] thedigest = md5.digest(message.getBytes());
        return convertByteToHex(thedigest);
    }

    // Despite the name, the digest is Base64 encoded
    private static String convertByteToHex(byte[] byteData) {
        byte[] encodedBytes = Base64.encode(byteData, Base64.DEFAULT);

        return new String(encodedBytes);
    }

    public String getHMAC256(String input) {
        String sha256_HMAC = "";
        try {
            Mac sha256_HMAC_Mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(this.appRegistrationDetail.secretKey.trim().getBytes(), "HmacSHA256");
            sha256_HMAC_Mac.init(secret_key);
            // Key and input are both trimmed, and NO_WRAP keeps line breaks out of the signature
            // placed in the header.
            byte[] encodedBytes = Base64.encode(sha256_HMAC_Mac.doFinal(input.trim().getBytes()), Base64.NO_WRAP);
            sha256_HMAC = new String(encodedBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sha256_HMAC;
    }

    private String getUUID() {
        // Gives a local-time timestamp to the millisecond rather than a random value, so headers
        // built in the same millisecond share a nonce.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        return formatter.format(date);
    }

    private void setAppRegisterDetail () {
        try {
            SharedPreferences pref = this.context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE);
            String jsonDataDetail = pref.getString("registrationdetail", "");
            Gson gson = new GsonBuilder().serializeNulls().create();
            Type detailType = new TypeToken<AppRegistrationDetail>(){}.getType();
            this.appRegistrationDetail = gson.fromJson(jsonDataDetail, detailType);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
