/*
 * Each constant holds the action for one login screen view, and getListener wraps that action in a
 * View.OnClickListener bound to a given activity. WEBSITE and ALLIANCE_GROUP run the same action.
 */
package com.altelor.alliance.ui.auth

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import ui.login.viewmodel.AboutBottomSheet

/** Click handlers of LoginActivity; each constant gives the listener of one view. */
enum class LoginClickListener {
    LOGIN {
        // Both fields are checked before returning, so both errors can show at once, and a filled
        // field clears its old error. Login starts only when both fields are non-empty.
        override fun onClick(activity: LoginActivity) {
            val usernameTil = activity.findViewById<TextInputLayout>(R.id.usernameTil)
            val passwordTil = activity.findViewById<TextInputLayout>(R.id.passwordTil)
            // Null text becomes an empty string and counts as missing. Nothing is trimmed, so a
            // single space counts as filled.
            val username = activity.findViewById<TextInputEditText>(R.id.usernameTie).text?.toString().orEmpty()
            val password = activity.findViewById<TextInputEditText>(R.id.passwordTie).text?.toString().orEmpty()
            usernameTil.error = if (username.isEmpty()) activity.getString(R.string.home_error_username_required) else null
            passwordTil.error = if (password.isEmpty()) activity.getString(R.string.home_error_password_required) else null
            if (username.isEmpty() || password.isEmpty()) return
            activity.viewModel.loginUser(username, password)
        }
    },
    APP_INFO {
        override fun onClick(activity: LoginActivity) {
            AboutBottomSheet().show(activity.supportFragmentManager, "VERSION_DIALOG")
        }
    },
    WEBSITE {
        override fun onClick(activity: LoginActivity) {
            LoginActivity.openAllianceWebsite(activity)
        }
    },
    ALLIANCE_GROUP {
        override fun onClick(activity: LoginActivity) {
            LoginActivity.openAllianceWebsite(activity)
        }
    };

    abstract fun onClick(activity: LoginActivity)

    /**
     * Makes a new listener on each call; it keeps a reference to the activity.
     */
    fun getListener(activity: LoginActivity): View.OnClickListener = View.OnClickListener { onClick(activity) }
}
