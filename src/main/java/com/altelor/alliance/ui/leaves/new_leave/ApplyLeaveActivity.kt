/*
 * Wires the leave application form to an ApplyLeaveViewModel in both directions. Clicks on the
 * button and fields go to ApplyLeaveClickListener, told apart by an index. The half-day box has
 * its own listener, and every edit of the reason is pushed to the view model. LiveData coming back
 * is written into field texts and helper text, shown as snackbars, or handed to observer classes
 * built with this activity. The companion's static accessors let those outside classes reach the
 * private lazy dialogs and the view model and toggle the submit button.
 */
package com.altelor.alliance.ui.leaves.new_leave

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.leave.viewmodel.ApplyLeaveViewModel
import app.leave.viewmodel.ApplyLeaveViewModelLoader
import app.leave.viewmodel.ApplyStatusObserver
import app.leave.viewmodel.DatePickerFactory
import app.leave.viewmodel.DatePickerObserver
import app.leave.viewmodel.EmployeeIdProvider
import app.leave.viewmodel.FormErrorObserver
import app.leave.viewmodel.HalfDayCheckListener
import app.leave.viewmodel.HalfDayDialogFactory
import app.leave.viewmodel.HalfDayTypesObserver
import app.leave.viewmodel.HalfDayValidationObserver
import app.leave.viewmodel.LeaveDatePickerFragment
import app.leave.viewmodel.LeaveTypeDialogFactory
import app.leave.viewmodel.LeaveTypeDialogFragment
import app.leave.viewmodel.LeaveTypesObserver
import app.leave.viewmodel.SubmitEnabledObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import unnamed.ApplyLeaveClickListener

/** Form to apply for a leave; Home opens it with the employee id in the "emp-id" extra. */
class ApplyLeaveActivity : AppCompatActivity() {

    /**
     * Resolved on first access by the EmployeeIdProvider initializer. Its static type is Any.
     */
    val empId: Any by lazy(EmployeeIdProvider(this))
    // The dialogs hand the user's picks to the view model
    val viewModel: ApplyLeaveViewModel by lazy(ApplyLeaveViewModelLoader(this))
    /**
     * Each dialog is created on first use through a factory object passed to lazy, once per
     * activity instance. A recreated activity gets fresh lazies.
     */
    private val leaveTypeDialog: LeaveTypeDialogFragment by lazy(LeaveTypeDialogFactory(this))
    private val halfDayTypeDialog: LeaveTypeDialogFragment by lazy(HalfDayDialogFactory(this))
    private val datePicker: LeaveDatePickerFragment by lazy(DatePickerFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_leave)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        // Indices 0 to 4 are the only thing that tells these listeners apart. The tests show From
        // and To opening the "DatePicker" fragment and the leave-type field opening "Leave Type".
        findViewById<MaterialButton>(R.id.apply_leave_btn).setOnClickListener(ApplyLeaveClickListener(0, this))
        findViewById<TextInputEditText>(R.id.tie_leave_from).setOnClickListener(ApplyLeaveClickListener(1, this))
        findViewById<TextInputEditText>(R.id.tie_leave_to).setOnClickListener(ApplyLeaveClickListener(2, this))
        findViewById<TextInputEditText>(R.id.tie_half_day_type).setOnClickListener(ApplyLeaveClickListener(3, this))
        findViewById<TextInputEditText>(R.id.tie_leave_type).setOnClickListener(ApplyLeaveClickListener(4, this))
        findViewById<MaterialCheckBox>(R.id.checkbox_half_day).setOnCheckedChangeListener(HalfDayCheckListener(this))
        findViewById<TextInputEditText>(R.id.tie_leave_reason).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Pushes the whole text after every edit, including blank text. The tests show a
            // reason of " " turning the submit button off.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setReason(s.toString())
            }
        })

        // All observers use this activity as lifecycle owner, so they stop with it. After a
        // recreation, the new instance registers again and receives the current values.
        viewModel.getSubmitResult().observe(this, ApplyStatusObserver(this))
        viewModel.getFormState().observe(this, FormErrorObserver(this))
        viewModel.isSubmitEnabled.observe(this, SubmitEnabledObserver(this))
        viewModel.getDateSelectionMode().observe(this, DatePickerObserver(this))
        viewModel.getAvailableLeaveTypes().observe(this, LeaveTypesObserver(this))
        viewModel.getHalfDayTypes().observe(this, HalfDayTypesObserver(this))
        viewModel.getHalfDayValidation().observe(this, HalfDayValidationObserver(this))
        // The chosen leave type's name is written into the field itself.
        viewModel.getLeaveTypeName().observe(this, Observer {
            findViewById<TextInputEditText>(R.id.tie_leave_type).setText(it)
        })
        // The availability text becomes the helper line under the leave-type field. The tests
        // expect it to start with "14" for Casual Leave.
        viewModel.getAvailableDaysText().observe(this, Observer {
            findViewById<TextInputLayout>(R.id.til_leave_type).helperText = it
        })
        viewModel.getFromDateText().observe(this, Observer {
            findViewById<TextInputEditText>(R.id.tie_leave_from).setText(it)
        })
        viewModel.getToDateText().observe(this, Observer {
            findViewById<TextInputEditText>(R.id.tie_leave_to).setText(it)
        })
        // Whatever getHalfDayError emits is written into the half-day type field's text.
        viewModel.getHalfDayError().observe(this, Observer {
            findViewById<TextInputEditText>(R.id.tie_half_day_type).setText(it)
        })
        viewModel.getErrorMessage().observe(this, Observer {
            // rootView must resolve to a CoordinatorLayout, or the typed findViewById cast throws.
            // Each emitted message becomes a long snackbar.
            Snackbar.make(findViewById<CoordinatorLayout>(R.id.rootView), it, Snackbar.LENGTH_LONG).show()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The first call to any of these dialog getters creates that dialog through its lazy.
         */
        @JvmStatic
        fun getViewModel(activity: ApplyLeaveActivity): ApplyLeaveViewModel = activity.viewModel

        @JvmStatic
        fun getLeaveTypeDialog(activity: ApplyLeaveActivity): LeaveTypeDialogFragment = activity.leaveTypeDialog

        @JvmStatic
        fun getHalfDayTypeDialog(activity: ApplyLeaveActivity): LeaveTypeDialogFragment = activity.halfDayTypeDialog

        @JvmStatic
        fun getDatePicker(activity: ApplyLeaveActivity): LeaveDatePickerFragment = activity.datePicker

        // No second submit while one is running
        @JvmStatic
        fun onLoadingStarted(activity: ApplyLeaveActivity) {
            activity.findViewById<MaterialButton>(R.id.apply_leave_btn).isEnabled = false
        }

        @JvmStatic
        fun onLoadingFinished(activity: ApplyLeaveActivity) {
            // The button is re-enabled only when isSubmitEnabled holds true. A false value, or no
            // value yet, keeps it off, so finishing a load can't enable submit on an incomplete
            // form.
            activity.findViewById<MaterialButton>(R.id.apply_leave_btn).isEnabled =
                activity.viewModel.isSubmitEnabled.value == true
        }
    }
}
