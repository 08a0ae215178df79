/*
 * Stores view details from a Bundle and returns a Bundle for a given index.
 */
package com.telnoria.mpos.interfaces;

import android.os.Bundle;

public interface InflaterViewDetail {
    void setViewDetail(Bundle data);
    Bundle getViewDetail(int index);
}
