/*
 * Single shared holder that passes an inventory list and a sales report list between callers. It
 * is reached through a lazily created instance.
 */
package com.telnoria.mpos.summaryReport;

import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.SalesReportFunc;

import java.util.ArrayList;
import java.util.List;

public class DataResult {
    private static DataResult instance = null;
    private List<Inventory> dataList    = null;
    private List<SalesReportFunc> salesReportFuncList = null;
    protected DataResult() {}

    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static DataResult getInstance() {
        if(null == instance) {
            instance = new DataResult() ;
        }

        return instance ;
    }



    public List<Inventory> getData() {
        return dataList ;
    }
    public void setData(List<Inventory> dataList) {
        // The list is copied into a new ArrayList, so later changes to the caller's list are not
        // seen here. A null argument throws from addAll.
        this.dataList = new ArrayList<>() ;
        this.dataList.addAll(dataList) ;
    }


    public List<SalesReportFunc> getSalesReportFuncList() {
        // The stored list is returned directly, and it stays null until the setter has run.
        return salesReportFuncList;
    }

    public void setSalesReportFuncList(List<SalesReportFunc> salesReportFuncList) {
        this.salesReportFuncList = new ArrayList<>();this.salesReportFuncList.addAll(salesReportFuncList);
    }
}
