package app.leave.viewmodel

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

class LeaveDatePickerFragment(private var context: Context, private var listener: ((Int, Int, Int) -> Unit)?) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var minDate = LocalDate.now()
    private var maxDate: LocalDate? = null
    private var selectedDate = LocalDate.now()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            selectedDate = getSerializable("selected") as LocalDate
            minDate = getSerializable("min") as? LocalDate ?: LocalDate.now()
            maxDate = getSerializable("max") as? LocalDate
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val datePickerDialog = DatePickerDialog(
            context,
            this,
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        )
        val datePicker = datePickerDialog.datePicker
        datePicker.minDate = minDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        maxDate?.let { datePicker.maxDate = it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }

        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        listener?.invoke(
            year,
            month,
            day
        )
    }
}
