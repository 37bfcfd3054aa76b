/*
 * Base activity that builds two bottom-sheet dialogs in onCreate: a rejection sheet with a reason
 * field and a reject button, and a yes/no confirmation sheet. Subclasses open and close them
 * through the show and dismiss helpers and read or clear the typed reason. Clicks on all three
 * sheet buttons go to ApprovalConfirmClickListener instances bound to this activity. The instance
 * helpers check their lateinit fields first, so calls made before onCreate do nothing or return
 * null.
 */
package com.altelor.alliance.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import unnamed.ApprovalConfirmClickListener

abstract class AbstractApprovalDetailActivity : AppCompatActivity() {

    private lateinit var confirmationBtmShtDialog : BottomSheetDialog
    private lateinit var rejectBottomSheetDialog: BottomSheetDialog

    private lateinit var rejectReasonTie: TextInputEditText
    private lateinit var rejectReasonTil : TextInputLayout
    private lateinit var btnRejectInBottomSheet : AppCompatButton
    private lateinit var btnYesInConfirmBtmSheet : AppCompatButton
    private lateinit var btnNoInConfirmBtmSheet : AppCompatButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the view becomes the dialog's content below, not part
        // of the activity layout.
        val rejectionBottomSheetView = LayoutInflater.from(this).inflate(R.layout.rejection_bottom_sheet, null)
        rejectReasonTie = rejectionBottomSheetView.findViewById(R.id.rejectReasonTie)
        rejectReasonTil = rejectionBottomSheetView.findViewById(R.id.rejectReasonTil)
        btnRejectInBottomSheet = rejectionBottomSheetView.findViewById(R.id.btnReject)
        // A reason has to be entered before rejecting
        btnRejectInBottomSheet.setOnClickListener(ApprovalConfirmClickListener(0, this))
        rejectBottomSheetDialog = BottomSheetDialog(this)
        rejectBottomSheetDialog.setContentView(rejectionBottomSheetView)

        val confirmationBtmShtView = LayoutInflater.from(this).inflate(R.layout.confirmation_bottom_sheet, null)
        btnYesInConfirmBtmSheet = confirmationBtmShtView.findViewById(R.id.btnYes)
        // The integer tells the shared listener type which button fired: 0 for reject, 1 for yes,
        // 2 for no.
        btnYesInConfirmBtmSheet.setOnClickListener(ApprovalConfirmClickListener(1, this))
        btnNoInConfirmBtmSheet = confirmationBtmShtView.findViewById(R.id.btnNo)
        btnNoInConfirmBtmSheet.setOnClickListener(ApprovalConfirmClickListener(2, this))

        confirmationBtmShtDialog = BottomSheetDialog(this)
        confirmationBtmShtDialog.setContentView(confirmationBtmShtView)
    }

    /**
     * Subclasses supply the listener; ApprovalDetailListener itself declares no methods.
     */
    abstract fun getApprovalListener() : ApprovalDetailListener

    fun showConfirmation() {
        if (::confirmationBtmShtDialog.isInitialized) {
            confirmationBtmShtDialog.show()
        }
    }

    fun dismissConfirmation() {
        if (::confirmationBtmShtDialog.isInitialized) {
            confirmationBtmShtDialog.dismiss()
        }
    }

    fun showRejectSheet() {
        if (::rejectBottomSheetDialog.isInitialized) {
            rejectBottomSheetDialog.show()
        }
    }

    fun dismissRejectSheet() {
        if (::rejectBottomSheetDialog.isInitialized) {
            rejectBottomSheetDialog.dismiss()
        }
    }

    fun getRejectReason() : String? {
        if (::rejectReasonTie.isInitialized) {
            // Returns an empty string, not null, when nothing was typed; null only means onCreate
            // has not run.
            return rejectReasonTie.text.toString()
        }
        return null
    }

    fun clearRejectReason() {
        if (::rejectReasonTie.isInitialized) {
            // The dialog keeps its view, so clearing stops an old reason from reappearing when the
            // sheet reopens.
            rejectReasonTie.setText("")
        }
    }

    interface ApprovalDetailListener

    companion object {
        /**
         * Static accessors for Java callers; unlike the instance helpers they skip the
         * initialization check, so they throw if used before onCreate.
         */
        @JvmStatic
        fun getReasonInput(act: AbstractApprovalDetailActivity): TextInputEditText = act.rejectReasonTie

        @JvmStatic
        fun getReasonLayout(act: AbstractApprovalDetailActivity): TextInputLayout = act.rejectReasonTil
    }
}
