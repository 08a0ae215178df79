/*
 * Empty class with no fields, constructors beyond the default, or methods.
 */
package com.telnoria.mpos;

public class DataBindingInfo {
}
