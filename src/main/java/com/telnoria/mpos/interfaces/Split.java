package com.telnoria.mpos.interfaces;

/**
 * Marker interface for splitting a table
 */

public interface Split {

}
