/*
 * RecyclerView adapter that shows the second value of each Duplet as text. It passes the tapped
 * Duplet, together with one fixed SimpleType, to an optional click callback.
 */
package app.leave.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Duplet
import app.ui.ids.ViewIds
import `in`.altelor.alliance.R

class SimpleAdapter(private val items: List<Duplet>, private val type: SimpleType, private val onItemClick: ((Duplet, SimpleType) -> Unit)?) :
    RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].second
        // With a null callback, rows are shown but get no click listener.
        if (onItemClick != null) {
            // The click picks its item by the position captured when the row was bound.
            holder.itemView.setOnClickListener { onItemClick.invoke(items[position], type) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    class ViewHolder(inflater: LayoutInflater, parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.fragment_list_dialog_item,
            parent, false
        )
    ) {
        /**
         * The item layout must hold a TextView with the ViewIds.text id.
         */
        val textView: TextView = itemView.findViewById(ViewIds.text)

    }
}
