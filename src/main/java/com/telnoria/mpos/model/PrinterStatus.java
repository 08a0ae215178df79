/*
 * Wraps a single status string, set once and only read.
 */
package com.telnoria.mpos.model;

public class PrinterStatus {
    private String value;

    public PrinterStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
