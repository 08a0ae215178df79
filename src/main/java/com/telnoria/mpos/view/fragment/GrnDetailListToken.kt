/*
 * Subclasses Gson's TypeToken so the List<GRNDetail> element type survives erasure during
 * deserialization.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.GRNDetail
import com.google.gson.reflect.TypeToken

class GrnDetailListToken : TypeToken<List<GRNDetail>>()
