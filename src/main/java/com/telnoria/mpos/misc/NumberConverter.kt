package com.telnoria.mpos.misc

/**
 * Type of CommonItemCreationDialog.numberConverter, a field that is declared but never set or
 * read; no member of it is used anywhere.
 */
class NumberConverter
