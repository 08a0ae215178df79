/*
 * Gson model of the error block carried inside RestResponse.
 */
package com.telnoria.mpos.network;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {
    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("errorStatus")
    public Integer errorStatus;
}
