/*
 * Login screen whose LoginViewModel is built through a factory around a LoginService. That service
 * wraps an ApiService created by ApiClient. Click handlers come from LoginClickListener entries,
 * and login results reach LoginEventObserver through loginState. The companion functions give
 * those outside classes access to the private navigation methods.
 */
package com.altelor.alliance.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import alliance.crm.remote.ApiClient
import alliance.crm.remote.LoginService
import app.data.remote.api.ApiService
import com.altelor.alliance.ui.home.HomeActivity
import `in`.altelor.alliance.R
import ui.login.viewmodel.LoginEventObserver
import ui.login.viewmodel.LoginViewModel
import ui.login.viewmodel.LoginViewModelFactory

class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel = ViewModelProvider(this, LoginViewModelFactory.getInstance(LoginService(ApiClient.create(ApiService::class.java, this)))).get(LoginViewModel::class.java)
        findViewById<View>(R.id.btnLogin).setOnClickListener(LoginClickListener.LOGIN.getListener(this))
        viewModel.loginState.observe(this, LoginEventObserver(this))
        findViewById<View>(R.id.appInfo).setOnClickListener(LoginClickListener.APP_INFO.getListener(this))
        findViewById<View>(R.id.allianceWebsite).setOnClickListener(LoginClickListener.WEBSITE.getListener(this))
        findViewById<View>(R.id.allianceGroupLogo).setOnClickListener(LoginClickListener.ALLIANCE_GROUP.getListener(this))
    }

    private fun navigateToHome() {
        Intent(this, HomeActivity::class.java).also {
            startActivity(it)
            // Finishing removes login from the back stack, so Back from home does not return here.
            finish()
        }
    }

    private fun openAllianceWebsite() {
        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.alliance_website))).also {
            // Without a resolving app, startActivity would throw ActivityNotFoundException; here
            // the tap is silently ignored instead.
            if (it.resolveActivity(packageManager) != null) {
                startActivity(it)
            }
        }
    }

    companion object {
        fun navigateToHome(activity: LoginActivity) = activity.navigateToHome()

        fun openAllianceWebsite(activity: LoginActivity) = activity.openAllianceWebsite()
    }
}
