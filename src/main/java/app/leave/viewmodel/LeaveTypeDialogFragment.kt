/*
 * Bottom sheet that lists Duplet items for one SimpleType and reports the tapped item to a
 * listener before closing. newInstance stores the type as its enum ordinal in the arguments, and
 * the type is read back lazily. The adapter is built lazily over the items list, so setItems
 * refills that same list in place.
 */
package app.leave.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.Duplet
import app.ui.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.altelor.alliance.R

class LeaveTypeDialogFragment(private var listener: ((Duplet, SimpleType) -> Unit)? = null) : BottomSheetDialogFragment() {

    private var items: MutableList<Duplet> = ArrayList()
    private val simpleType by lazy {
        // Throws if the fragment has no arguments, so it should be created through newInstance.
        SimpleType.values()[arguments?.getInt(KEY_TYPE)!!]
    }
    private val adapter: SimpleAdapter by lazy {
        // A tap calls the listener, if one is set, and then dismisses the sheet.
        SimpleAdapter(items, simpleType) { duplet, type ->
            listener?.invoke(duplet, type); dismiss()
        }
    }


    companion object {
        const val KEY_TYPE = "type"
        fun newInstance(simpleType: SimpleType): LeaveTypeDialogFragment {
            // Made with no listener; callers attach one with setListener.
            val fragment = LeaveTypeDialogFragment()
            val args = Bundle()
            args.putInt(KEY_TYPE, simpleType.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_simple_list_dialog, container, false)
    }

    /**
     * @param view               The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = requireView().findViewById<RecyclerView>(ViewIds.list).apply {
            layoutManager = LinearLayoutManager(context)
        }
        list.adapter = adapter
        // The title follows the type label, for example "Select Half Day Type".
        requireView().findViewById<TextView>(ViewIds.bottomSheetTitle).text = "Select ${simpleType.label}"
    }

    fun setListener(listener: (Duplet, SimpleType) -> Unit) {
        this.listener = listener
    }

    fun setItems(list: List<Duplet>) {
        // Clearing and refilling in place keeps the adapter, which holds this same list, reading
        // the new items.
        items.clear()
        items.addAll(list)
    }
}
