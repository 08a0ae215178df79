/*
 * Names each kind of master record; every constant carries a readable label in details, such as
 * SUB_ITEM labelled "Modifiers".
 */
package com.telnoria.mpos.master

enum class Master(val details : String) {
    USER("User"),
    ITEM("Item"),
    SUB_ITEM("Modifiers"),
    SUB_HEADER("Preparation"),
    TRAN_TYPE_MASTER("Transaction Type"),
    DESIGNATION("Designation"),
    CONCEPT("Concept"),
    ORDER_SOURCE("Order Source"),
    TRAN_TYPE_GROUP("Transaction Group Link"),
    PAYMENT_MASTER("Payment"),
    BILL_PRINTER("Bill Printer"),
    KITCHEN_PRINTER("Kitchen Printer")
}
