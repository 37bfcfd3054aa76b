package com.altelor.alliance.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import alliance.crm.remote.ApiClient
import alliance.crm.remote.LoginService
import app.data.remote.api.ApiService
import com.altelor.alliance.ui.home.HomeActivity
import `in`.altelor.alliance.R
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity() {

    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel = ViewModelProvider(this, LoginViewModelFactory.getInstance(LoginService(ApiClient.create(ApiService::class.java, this)))).get(LoginViewModel::class.java)
        btnLogin.setOnClickListener(LoginClickListener.LOGIN.getListener(this))
        viewModel.loginState.observe(this, LoginEventObserver(this))
        appInfo.setOnClickListener(LoginClickListener.APP_INFO.getListener(this))
        allianceWebsite.setOnClickListener(LoginClickListener.WEBSITE.getListener(this))
        allianceGroupLogo.setOnClickListener(LoginClickListener.ALLIANCE_GROUP.getListener(this))
    }

    private fun navigateToHome() {
        Intent(this, HomeActivity::class.java).also {
            startActivity(it)
            finish()
        }
    }

    private fun openAllianceWebsite() {
        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.alliance_website))).also {
            if (it.resolveActivity(packageManager) != null) {
                startActivity(it)
            }
        }
    }
}
