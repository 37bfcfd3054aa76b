/*
 * Binds paged leave requests into rows, keeps the selected rows keyed by position, and shows the
 * approve and reject buttons only in approval mode. Taps, long presses and the two buttons report
 * (leave, approve flag, position) to the two callbacks. toggleSelection, getSelection and
 * clearSelection are public and change or read the selection from outside.
 */
package app.cache.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.LeaveRequest
import app.ui.ext.hide
import app.ui.ext.show
import app.ui.ids.ViewIds
import `in`.altelor.alliance.R

/**
 * Rows of a paged leave list. [onClick] gets (leave, approve, position) for a tap while selecting and for the
 * approve / reject buttons; [onLongClick] gets the long-pressed row.
 */
class LeavesAdapter(
    private val forApproval: Boolean,
    private val onClick: (LeaveRequest, Boolean, Int) -> Any?,
    private val onLongClick: (LeaveRequest, Boolean, Int) -> Any?
) : PagedListAdapter<LeaveRequest, LeavesAdapter.LeaveViewHolder>(LEAVE_DIFF) {

    /**
     * Keyed by adapter position and kept in insertion order, so getSelection returns leaves in the
     * order they were picked. The stored leave is the one at that position when it was toggled.
     */
    private val selected = LinkedHashMap<Int, LeaveRequest>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveViewHolder =
        LeaveViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.model_leave_request, parent, false)
        )

    override fun onBindViewHolder(holder: LeaveViewHolder, position: Int) {
        // getItem is null while the paged list has a placeholder at this position; the row is then
        // left as it was last bound.
        val leave = getItem(position) ?: return
        val itemView = holder.itemView
        val context = itemView.context
        itemView.findViewById<TextView>(ViewIds.textLeaveType).text = leave.leaveType
        itemView.findViewById<TextView>(ViewIds.textLeaveStatus).text = leave.leaveStatus
        itemView.findViewById<TextView>(ViewIds.textLeaveFromAndTo).text =
            context.getString(R.string.leaves_from_to, leave.fromDate, leave.toDate)
        itemView.findViewById<TextView>(ViewIds.textLeaveDays).text =
            context.getString(R.string.leaves_days, leave.leaveDays.toString())
        itemView.findViewById<TextView>(ViewIds.textIsHalfDay).text =
            context.getString(if (leave.isHalfDay) R.string.leaves_half_day else R.string.leaves_full_day)
        // The half-day type is shown only for half-day leaves and takes no space otherwise.
        itemView.findViewById<TextView>(ViewIds.textHalfDayType).apply {
            text = leave.halfDayLeavetype
            if (leave.isHalfDay) show() else hide()
        }
        itemView.findViewById<TextView>(ViewIds.textEmpName).text = leave.employeeName
        itemView.findViewById<TextView>(ViewIds.textDescription).text = leave.description

        // Selected rows get the highlight colour. toggleSelection and clearSelection notify
        // changes, so this runs again after each of them.
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selected.containsKey(position)) R.color.leaves_selected_color else R.color.white
            )
        )

        val buttons = itemView.findViewById<View>(ViewIds.approvalBtnsArea)
        // The approve and reject buttons exist only in approval mode.
        if (forApproval) buttons.show() else buttons.hide()

        itemView.setOnClickListener {
            // a tap only toggles rows once a long press started selecting
            if (selected.isNotEmpty()) onClick(leave, false, holder.bindingAdapterPosition)
        }
        itemView.setOnLongClickListener {
            // A long press always passes approve = false. Returning true consumes the event, so
            // the click listener does not also fire.
            onLongClick(leave, false, holder.bindingAdapterPosition)
            true
        }
        // Approve passes true and reject passes false. The position is read when the tap happens
        // and is RecyclerView.NO_POSITION, -1, while the row is being removed.
        itemView.findViewById<View>(ViewIds.btnApprove).setOnClickListener {
            onClick(leave, true, holder.bindingAdapterPosition)
        }
        itemView.findViewById<View>(ViewIds.btnReject).setOnClickListener {
            onClick(leave, false, holder.bindingAdapterPosition)
        }
    }

    /**
     * remove returns the old leave when the position was selected: non-null means it is now
     * unselected, and null means it was absent and is added. Toggling position 3 twice leaves the
     * selection as it was. A position with no loaded item is ignored.
     */
    fun toggleSelection(position: Int) {
        val leave = getItem(position) ?: return
        if (selected.remove(position) == null) {
            selected[position] = leave
        }
        notifyItemChanged(position)
    }

    /**
     * A copy, so later toggles do not change the returned list.
     */
    fun getSelection(): List<LeaveRequest> = selected.values.toList()

    fun clearSelection() {
        selected.clear()
        // Every row is redrawn, because any position may have been highlighted.
        notifyDataSetChanged()
    }

    class LeaveViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Rows match by id, and contents compare with LeaveRequest's equals, so a row is rebound
         * only when that comparison finds a difference.
         */
        private val LEAVE_DIFF = object : DiffUtil.ItemCallback<LeaveRequest>() {
            override fun areItemsTheSame(oldItem: LeaveRequest, newItem: LeaveRequest) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LeaveRequest, newItem: LeaveRequest) =
                oldItem == newItem
        }
    }
}
