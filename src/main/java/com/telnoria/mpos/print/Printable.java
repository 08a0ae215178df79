/*
 * Marker type for print-list entries; PrintHelper dispatches on each entry's concrete class.
 */
package com.telnoria.mpos.print;

public interface Printable {
}
