/*
 * Shows a platform date picker limited to a range and forwards the picked date to a listener. The
 * preselected date, minimum and maximum come from the fragment arguments, with today as the
 * default minimum and no maximum. When the framework rebuilds the fragment without a listener,
 * onAttach makes one that routes to the ApplyLeaveActivity view model.
 */
package app.leave.viewmodel

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class LeaveDatePickerFragment(private var context: Context?, private var listener: ((Int, Int, Int) -> Unit)?) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    // The framework makes the picker anew after a rotation or a restore
    constructor() : this(null, null)

    private var minDate = LocalDate.now()
    private var maxDate: LocalDate? = null
    private var selectedDate = LocalDate.now()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (listener == null && context is ApplyLeaveActivity) listener = { year, month, day -> context.viewModel.onEvent(year, month, day) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If arguments exist, they must hold a LocalDate under "selected", or this cast
            // throws; a missing "min" falls back to today.
            selectedDate = getSerializable("selected") as LocalDate
            minDate = getSerializable("min") as? LocalDate ?: LocalDate.now()
            maxDate = getSerializable("max") as? LocalDate
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            this,
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        )
        val datePicker = datePickerDialog.datePicker
        datePicker.minDate = minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        maxDate?.let { datePicker.maxDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }

        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The month is passed on zero-based, as DatePicker reports it, so March arrives as 2.
        listener?.invoke(
            year,
            month,
            day
        )
    }
}
