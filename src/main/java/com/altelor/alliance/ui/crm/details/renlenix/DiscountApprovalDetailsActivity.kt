/*
 * Shows one booking's discount lines and lets the user approve or reject that discount. Approve
 * opens a confirmation sheet directly. Reject first opens a reason sheet, and that sheet's button
 * checks the reason before opening the same confirmation sheet. The status field records which
 * button started the flow, and the confirmation's Yes button reads it to call either approve or
 * reject(reason) on the view model. The companion's static helpers take the activity as an
 * argument, so code outside it can toggle the progress bar, finish with a RESULT_OK message or
 * show the buttons again.
 */
package com.altelor.alliance.ui.crm.details.renlenix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.remote.di.ApiProvider
import app.domain.model.Booking
import app.model.ApprovalStatus
import app.model.Outcome
import app.renlenix.factory.RenleNixViewModelFactory
import app.renlenix.viewmodel.DiscountApprovalViewModel
import app.renlenix.viewmodel.RenleNixAdapter
import app.renlenix.viewmodel.RenleNixItemsObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import unnamed.DiscountApprovalObserver

class DiscountApprovalDetailsActivity : AppCompatActivity() {

    /**
     * A Booking parcelable under "booking" is required. The !! throws on first access if it is
     * missing. The booking's id keys the view model, and its documentNo becomes the toolbar title.
     */
    private val booking by lazy { intent.getParcelableExtra<Booking>("booking")!! }
    /**
     * Built on first use with a factory that carries the booking id. ViewModelProvider hands back
     * the instance already held in this activity's store if there is one.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, RenleNixViewModelFactory(booking.id, ApiProvider.provide(this)))
            .get(DiscountApprovalViewModel::class.java)
    }
    private lateinit var adapter: RenleNixAdapter
    /**
     * Starts as WAITING. Only the Approve and Reject buttons change it, and the Yes button acts
     * only on APPROVED or REJECTED.
     */
    private var status: ApprovalStatus = ApprovalStatus.WAITING

    private lateinit var reasonDialog: BottomSheetDialog
    private lateinit var reasonInput: TextInputEditText
    private lateinit var reasonLayout: TextInputLayout
    private lateinit var confirmationDialog: BottomSheetDialog
    private lateinit var confirmationText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount_approval_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = booking.documentNo
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        adapter = RenleNixAdapter(context = this)
        findViewById<RecyclerView>(R.id.recyclerview).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        // Both sheets are inflated once per onCreate without a parent and then handed to their
        // BottomSheetDialog.
        val reasonView = LayoutInflater.from(this).inflate(R.layout.rejection_bottom_sheet, null)
        reasonInput = reasonView.findViewById(R.id.rejectReasonTie)
        reasonLayout = reasonView.findViewById(R.id.rejectReasonTil)
        reasonView.findViewById<View>(R.id.btnReject).setOnClickListener {
            val reason = reasonInput.text.toString()
            // A blank reason, whether empty or whitespace only such as "  ", shows the error and
            // keeps the reason sheet open.
            if (reason.isBlank()) {
                reasonLayout.isErrorEnabled = true
                reasonLayout.error = "Reason can't be empty"
                return@setOnClickListener
            }
            // confirmationText is assigned further down in onCreate, but this code runs only on a
            // click, after onCreate has finished.
            confirmationText.text = "You are rejecting this discount because \n '$reason'"
            // Clearing the error stops a stale message from showing if the sheet is opened again.
            reasonLayout.isErrorEnabled = false
            reasonDialog.dismiss()
            confirmationDialog.show()
        }
        reasonDialog = BottomSheetDialog(this)
        reasonDialog.setContentView(reasonView)

        val confirmationView = LayoutInflater.from(this).inflate(R.layout.confirmation_bottom_sheet, null)
        confirmationText = confirmationView.findViewById(R.id.textConfirmationDesc)
        confirmationView.findViewById<View>(R.id.btnNo).setOnClickListener { confirmationDialog.dismiss() }
        confirmationView.findViewById<View>(R.id.btnYes).setOnClickListener {
            // The decision buttons are hidden and the progress bar shown before the call, so a
            // second decision can't be started while one is running.
            hideActions()
            showProgress(this)
            if (status == ApprovalStatus.APPROVED) {
                viewModel.approve()
                confirmationDialog.dismiss()
            } else if (status == ApprovalStatus.REJECTED) {
                // Reads the reason field again here. It still holds the text the reason sheet
                // validated.
                viewModel.reject(reasonInput.text.toString())
                confirmationDialog.dismiss()
            }
        }
        confirmationDialog = BottomSheetDialog(this)
        confirmationDialog.setContentView(confirmationView)

        // Approve skips the reason sheet.
        findViewById<View>(R.id.btnApprove).setOnClickListener {
            status = ApprovalStatus.APPROVED
            confirmationText.text = "You are approving this discount"
            confirmationDialog.show()
        }
        findViewById<View>(R.id.btnReject).setOnClickListener {
            status = ApprovalStatus.REJECTED
            reasonDialog.show()
        }

        // All three streams are observed with this activity as owner. The two
        // DiscountApprovalObserver instances differ only in their 0 or 1 argument.
        viewModel.items.observe(this, RenleNixItemsObserver(this))
        viewModel.messages.observe(this, DiscountApprovalObserver<Outcome>(0, this))
        viewModel.actionState.observe(this, DiscountApprovalObserver<Outcome>(1, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Exposes the private adapter; the tests use it to wait for and read the loaded items.
     */
    fun adapterOf(): RenleNixAdapter = adapter

    fun hideActions() {
        findViewById<View>(R.id.approvalBtnsArea).visibility = View.GONE
    }

    fun showActions() {
        findViewById<View>(R.id.approvalBtnsArea).visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun showProgress(act: DiscountApprovalDetailsActivity) {
            act.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideProgress(act: DiscountApprovalDetailsActivity) {
            act.findViewById<View>(R.id.progressBar).visibility = View.GONE
        }

        @JvmStatic
        fun showResult(act: DiscountApprovalDetailsActivity, message: String) {
            act.setResult(Activity.RESULT_OK, Intent().putExtra("message", message))
            act.finish()
        }

        @JvmStatic
        fun onSubmitFailed(act: DiscountApprovalDetailsActivity) {
            act.showActions()
        }
    }
}
