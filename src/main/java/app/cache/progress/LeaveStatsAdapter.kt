/*
 * Shows each leave entry as a card in a RecyclerView list, filling in its type, available count
 * and taken count from one shared list. The owner changes statsList directly and then notifies the
 * adapter, so that list's size and contents decide what gets bound.
 */
package app.cache.progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.domain.model.LeaveInfo
import `in`.altelor.alliance.R

internal class LeaveStatsAdapter(val statsList: MutableList<LeaveInfo> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = statsList.size
    /**
     * Views are recycled, so every bind sets the background and all three texts; otherwise a
     * reused card could keep the previous entry's highlight or values.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val holder: LeaveStatsViewHolder = vh as LeaveStatsViewHolder
        val leave: LeaveInfo = statsList[position]
        val itemView: View = holder.itemView
        // Highlight the card when no leaves of this type are left
        if (leave.available == "0") {
            itemView.findViewById<LinearLayout>(ViewIds.leave_info_card)
                .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.all_leaves_taken_color))
        }
        else {
            itemView.findViewById<LinearLayout>(ViewIds.leave_info_card)
                .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        }

        itemView.findViewById<TextView>(ViewIds.text_leave_type)
            .text = leave.leaveType
        itemView.findViewById<TextView>(ViewIds.leave_available)
            .text = leave.available
        itemView.findViewById<TextView>(ViewIds.leave_taken)
            .text = leave.taken
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: LeaveStatsViewHolder = LeaveStatsViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.model_leave_info, parent, false))
        return holder
    }

    internal class LeaveStatsViewHolder(view: android.view.View) :
        RecyclerView.ViewHolder(view)
}
