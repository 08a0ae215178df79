package com.telnoria.mpos.view.fragment

/**
 * What an item's price is worked out from; CommonItemCreationDialog keeps the values as its
 * PRICE_BASED_ON_* constants. Numbered from 0 like the dialog's other enums.
 */
enum class PriceBasedOn(var value: Int) {
    Qty(0),
    Amt(1),
    None(2)
}
