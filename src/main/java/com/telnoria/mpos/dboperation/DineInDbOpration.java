/*
 * Subclass of DbOperation whose constructor only forwards the context for injection.
 */
package com.telnoria.mpos.dboperation;

import android.content.Context;

public class DineInDbOpration extends DbOperation {

    public DineInDbOpration(Context context) {
        super(context);
    }
}
