/*
 * Callback receiving the selected User together with its list position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.User

interface UserSelectionListener {
    fun onSelectedUser(selectedUser:User,position:Int)
}
