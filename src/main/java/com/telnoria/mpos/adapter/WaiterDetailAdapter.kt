/*
 * Lists users by ID and capitalised name so one can be picked. Rows are filled by the inner
 * holder, and a tap passes the user and its position to the weakly held UserSelectionListener. If
 * that listener has already been collected, the tap does nothing.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserSelectionListener
import java.lang.ref.WeakReference

class WaiterDetailAdapter (private val context: Context,
                           private val userList: List<User>, private val waiterSelectionListener: WeakReference<UserSelectionListener>) :
                                        RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private val layoutInflater : LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.waiter_detail_layout, parent, false)
        return WaiterDetailHolder(view)
    }

    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates WaiterDetailHolder instances.
        val waiterHolder = viewHolder as WaiterDetailHolder
        waiterHolder.performBind(userList[position])

        // The listener is replaced on every bind, so a recycled row reports the user at the
        // position it was last bound to, not the one it first showed.
        waiterHolder.itemView.setOnClickListener {
            waiterSelectionListener.get()?.onSelectedUser(userList[position], position)
        }
    }

    inner class WaiterDetailHolder(private val view : View) : RecyclerView.ViewHolder(view){

        private val txtWaiterId : TextView = view.findViewById(R.id.txtWaiterId)
        private val txtWaiterName : TextView = view.findViewById(R.id.txtWaiterName)

        fun performBind(user: User){
            txtWaiterId.text = user.userID.toString()
            txtWaiterName.text = user.firstLetterCapsWord
        }
    }

}
