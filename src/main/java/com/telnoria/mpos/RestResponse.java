/*
 * Generic result wrapper that pairs a boolean outcome and an integer error code with a typed
 * payload. All three fields are public and mutable.
 */
package com.telnoria.mpos;

public class RestResponse<T> {

    public boolean response;
    public int error;
    public T data;

    public RestResponse(boolean response, int error, T data) {
        this.response = response;
        this.error = error;
        this.data = data;
    }

    public RestResponse() {
    }
}
