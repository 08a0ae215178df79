/*
 * Report codes 1, 2 and 4 are powers of two, so bitwise combinations of them stay distinct.
 */
package com.telnoria.mpos.interfaces;

public interface InvReport {
    int MENU_REPORT = 1;
    int MENU_SUM_REPORT = 2;
    int EMPTY_REPORT = 4;

    int getReportType();
}
