/*
 * Builds the about dialog as an AlertDialog whose view is the inflated about layout, with the
 * version label filled in before the dialog is created.
 */
package ui.login.viewmodel

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import `in`.altelor.alliance.R

class AboutBottomSheet: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is no context for the builder, so the elvis branch
        // throws IllegalStateException.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.about_bottom_sheet, null)
            view.findViewById<TextView>(R.id.textAppVersion)
                .text = "version 1.2"
            builder.setView(view)
            builder.create()
        } ?: throw IllegalStateException("Activity can not be null")
    }
}
