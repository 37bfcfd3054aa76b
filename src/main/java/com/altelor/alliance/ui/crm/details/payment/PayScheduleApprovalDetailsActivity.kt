/*
 * Shows the payment schedule of one booking and lets the user approve or reject it through two
 * bottom sheets. The booking comes from the intent and its id keys the view model. The view
 * model's paymentSchedule, fetchState and actionState feed the list, the progress bar and the
 * final result. Clicks go to PayScheduleClickListener instances numbered 0 to 4, and the
 * companion's static accessors expose the dialogs, status, reason fields and view model. A
 * successful action finishes the screen with RESULT_OK and a message; a failed one brings the
 * buttons back and shows a snackbar.
 */
package com.altelor.alliance.ui.crm.details.payment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crm.payment.PayScheduleObserver
import app.crm.payment.PaymentScheduleAdapter
import app.crm.payment.PaymentScheduleViewModel
import app.data.remote.di.ApiProvider
import app.domain.model.Booking
import app.model.ApprovalStatus
import app.model.Outcome
import app.renlenix.factory.RenleNixViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import unnamed.PayScheduleClickListener

class PayScheduleApprovalDetailsActivity : AppCompatActivity() {

    /**
     * Read on first use and throws when the activity was started without a "booking" extra.
     */
    private val booking by lazy { intent.getParcelableExtra<Booking>("booking")!! }
    /**
     * Keyed to this activity, so the same instance survives re-creation; the factory gets the
     * booking id.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, RenleNixViewModelFactory(booking.id, ApiProvider.provide(this)))
            .get(PaymentScheduleViewModel::class.java)
    }
    private lateinit var adapter: PaymentScheduleAdapter
    /**
     * Starts as WAITING and changes only through setStatus.
     */
    private var status: ApprovalStatus = ApprovalStatus.WAITING

    /**
     * The sheets and their views are built once in onCreate. Accessing them through the companion
     * before that throws, because they are lateinit.
     */
    private lateinit var reasonDialog: BottomSheetDialog
    private lateinit var reasonInput: TextInputEditText
    private lateinit var reasonLayout: TextInputLayout
    private lateinit var confirmationDialog: BottomSheetDialog
    private lateinit var confirmationText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_schedule_approval_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = booking.documentNo
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        adapter = PaymentScheduleAdapter(context = this)
        findViewById<RecyclerView>(R.id.recyclerview).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        // Inflated without a parent and handed to the sheet, which then holds it.
        val reasonView = LayoutInflater.from(this).inflate(R.layout.rejection_bottom_sheet, null)
        reasonInput = reasonView.findViewById(R.id.rejectReasonTie)
        reasonLayout = reasonView.findViewById(R.id.rejectReasonTil)
        // Code 4 is the reject button inside the reason sheet.
        reasonView.findViewById<View>(R.id.btnReject).setOnClickListener(PayScheduleClickListener(4, this))
        reasonDialog = BottomSheetDialog(this)
        reasonDialog.setContentView(reasonView)

        val confirmationView = LayoutInflater.from(this).inflate(R.layout.confirmation_bottom_sheet, null)
        confirmationText = confirmationView.findViewById(R.id.textConfirmationDesc)
        // Codes 2 and 3 are the confirmation sheet's No and Yes buttons.
        confirmationView.findViewById<View>(R.id.btnNo).setOnClickListener(PayScheduleClickListener(2, this))
        confirmationView.findViewById<View>(R.id.btnYes).setOnClickListener(PayScheduleClickListener(3, this))
        confirmationDialog = BottomSheetDialog(this)
        confirmationDialog.setContentView(confirmationView)

        // Codes 0 and 1 are the screen's own approve and reject buttons.
        findViewById<View>(R.id.btnApprove).setOnClickListener(PayScheduleClickListener(0, this))
        findViewById<View>(R.id.btnReject).setOnClickListener(PayScheduleClickListener(1, this))

        // PayScheduleObserver is given the activity itself.
        viewModel.paymentSchedule.observe(this, PayScheduleObserver(this))
        // Loading the schedule: Idle shows the progress bar, Success hides it, and Failure hides
        // it and shows the message.
        viewModel.fetchState.observe(this, Observer { state ->
            when (state) {
                is Outcome.Idle -> showProgress()
                is Outcome.Success -> hideProgress()
                is Outcome.Failure -> {
                    hideProgress()
                    Snackbar.make(findViewById<CoordinatorLayout>(R.id.rootView), state.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
        // Result of approve or reject. On success the message is built from state.message:
        // "approved" gives "Payment schedule approved". The screen then closes with RESULT_OK.
        viewModel.actionState.observe(this, Observer { state ->
            when (state) {
                is Outcome.Idle -> showProgress()
                is Outcome.Success -> {
                    hideProgress()
                    setResult(Activity.RESULT_OK, Intent().putExtra("message", "Payment schedule ${state.message}"))
                    finish()
                }
                is Outcome.Failure -> {
                    hideProgress()
                    // Brings back the buttons that startSubmitting hides.
                    showActions()
                    Snackbar.make(findViewById<CoordinatorLayout>(R.id.rootView), state.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Up closes the screen without setting a result, so the caller receives RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Returns the lateinit adapter, which throws if called before onCreate.
     */
    fun adapterOf(): PaymentScheduleAdapter = adapter

    fun hideActions() {
        findViewById<View>(R.id.approvalBtnsArea).visibility = View.GONE
    }

    fun showActions() {
        findViewById<View>(R.id.approvalBtnsArea).visibility = View.VISIBLE
    }

    private fun showProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Each of these takes the activity explicitly, so Java callers can reach its private members
     * as plain static methods.
     */
    companion object {
        @JvmStatic
        fun setStatus(act: PayScheduleApprovalDetailsActivity, status: ApprovalStatus) {
            act.status = status
        }

        @JvmStatic
        fun getStatus(act: PayScheduleApprovalDetailsActivity): ApprovalStatus = act.status

        @JvmStatic
        fun getConfirmationText(act: PayScheduleApprovalDetailsActivity): TextView = act.confirmationText

        @JvmStatic
        fun showConfirmationDialog(act: PayScheduleApprovalDetailsActivity) {
            act.confirmationDialog.show()
        }

        @JvmStatic
        fun getReasonDialog(act: PayScheduleApprovalDetailsActivity): Dialog = act.reasonDialog

        @JvmStatic
        fun getConfirmationDialog(act: PayScheduleApprovalDetailsActivity): Dialog = act.confirmationDialog

        @JvmStatic
        fun startSubmitting(act: PayScheduleApprovalDetailsActivity) {
            act.hideActions()
            act.showProgress()
        }

        @JvmStatic
        fun getViewModel(act: PayScheduleApprovalDetailsActivity): PaymentScheduleViewModel = act.viewModel

        @JvmStatic
        fun getReasonInput(act: PayScheduleApprovalDetailsActivity): TextInputEditText = act.reasonInput

        @JvmStatic
        fun getReasonLayout(act: PayScheduleApprovalDetailsActivity): TextInputLayout = act.reasonLayout
    }
}
