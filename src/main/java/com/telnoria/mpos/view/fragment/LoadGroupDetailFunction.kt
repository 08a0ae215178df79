/*
 * Passes a loaded group list on to the dialog's loadGroupDetail, as a function object.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.Group1

internal class LoadGroupDetailFunction(private val dialog: CommonItemCreationDialog): (List<Group1>) -> Unit {
    override fun invoke(group1List: List<Group1>) {
        dialog.loadGroupDetail(group1List)
    }
}
