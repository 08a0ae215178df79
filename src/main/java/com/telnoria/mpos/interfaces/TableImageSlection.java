package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.TableImgDetail;

/**
 * Interface  to handle table image selection from the RecylcerView
 */

public interface TableImageSlection {

    public void onTableImageSelected(TableImgDetail tableImgDetail, int loc);
}
