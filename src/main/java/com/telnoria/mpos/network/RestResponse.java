/*
 * A generic Gson envelope that pairs a typed data payload with an error block and a Boolean error
 * flag. The one-argument constructor leaves both error fields null.
 */
package com.telnoria.mpos.network;

import com.google.gson.annotations.SerializedName;

public class RestResponse<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("errorDetails")
    public ErrorDetail errorDetail;

    @SerializedName("errorStatus")
    public Boolean errorStatus;

    public RestResponse(T data) {
        this.data = data;
    }

    public RestResponse(T data, ErrorDetail errorDetail, Boolean status) {
        this.data = data;
        this.errorDetail = errorDetail;
        this.errorStatus = status;
    }
}
