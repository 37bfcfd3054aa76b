package com.altelor.alliance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import b.b.f.k
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R

abstract class AbstractApprovalDetailActivity : AppCompatActivity() {

    private lateinit var confirmationBtmShtDialog : BottomSheetDialog
    private lateinit var rejectBottomSheetDialog: BottomSheetDialog

    private lateinit var rejectReasonTie: TextInputEditText
    private lateinit var rejectReasonTil : TextInputLayout
    private lateinit var btnRejectInBottomSheet : k
    private lateinit var btnYesInConfirmBtmSheet : k
    private lateinit var btnNoInConfirmBtmSheet : k

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rejectionBottomSheetView = LayoutInflater.from(this).inflate(R.layout.rejection_bottom_sheet, null)
        rejectReasonTie = rejectionBottomSheetView.findViewById(R.id.rejectReasonTie)
        rejectReasonTil = rejectionBottomSheetView.findViewById(R.id.rejectReasonTil)
        btnRejectInBottomSheet = rejectionBottomSheetView.findViewById(R.id.btnReject)
        btnRejectInBottomSheet.setOnClickListener {
            // A reason has to be entered before rejecting
            if (rejectReasonTie.text.isNullOrBlank()) {
                rejectReasonTil.isErrorEnabled = true
            } else {
                rejectReasonTil.isErrorEnabled = false
                dismissRejectSheet()
            }
        }
        rejectBottomSheetDialog = BottomSheetDialog(this)
        rejectBottomSheetDialog.setContentView(rejectionBottomSheetView)

        val confirmationBtmShtView = LayoutInflater.from(this).inflate(R.layout.confirmation_bottom_sheet, null)
        btnYesInConfirmBtmSheet = confirmationBtmShtView.findViewById(R.id.btnYes)
        btnYesInConfirmBtmSheet.setOnClickListener { dismissConfirmation() }
        btnNoInConfirmBtmSheet = confirmationBtmShtView.findViewById(R.id.btnNo)
        btnNoInConfirmBtmSheet.setOnClickListener { dismissConfirmation() }
        val textConfirmationDesc : TextView = confirmationBtmShtView.findViewById(R.id.textConfirmationDesc)

        confirmationBtmShtDialog = BottomSheetDialog(this)
        confirmationBtmShtDialog.setContentView(confirmationBtmShtView)
    }

    protected abstract fun getApprovalListener() : ApprovalDetailListener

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
            return rejectReasonTie.text.toString()
        }
        return null
    }

    fun clearRejectReason() {
        if (::rejectReasonTie.isInitialized) {
            rejectReasonTie.setText("")
        }
    }

    interface ApprovalDetailListener
}
