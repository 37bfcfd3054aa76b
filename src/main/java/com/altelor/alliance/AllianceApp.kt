/*
 * Application subclass that publishes itself through INSTANCE and opens the private preferences
 * store in SecurePrefs at startup. It also initialises the ThreeTen time-zone data. user must be
 * assigned before password, userId, username or authToken are read, because each goes through the
 * lateinit backing field.
 */
package com.altelor.alliance

import android.app.Application
import android.content.Context
import app.domain.model.LoggedInUser
import com.altelor.alliance.query.SecurePrefs
import com.google.gson.JsonParser
import com.jakewharton.threetenabp.AndroidThreeTen
import okhttp3.Credentials

class AllianceApp : Application() {
    private lateinit var _user: LoggedInUser
    var user: LoggedInUser
        get() = _user
        set(user) {
            _user = user
        }
    val password: String
        get() = user.password
    val userId get() = user.userId
    val username get() = user.username
    // The ERP's address: the "server_url" setting, else the production server
    val serverUrl: String
        get() = SecurePrefs.sharedPreferences.getString("server_url", null) ?: "https://erp.example/erp//org.openbravo.service.json.jsonrest/"
    /**
     * Basic-auth header value, rebuilt from the current username and password on every read.
     */
    val authToken get() = Credentials.basic(username, password)
    companion object {
        lateinit var INSTANCE: AllianceApp
            private set
    }

    val jsonParser: JsonParser by lazy { JsonParser() }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this

        // Must run before anything reads SecurePrefs, since serverUrl reads from it.
        SecurePrefs.sharedPreferences = applicationContext.getSharedPreferences("alliance_prefs", Context.MODE_PRIVATE)
        SecurePrefs.editor = SecurePrefs.sharedPreferences.edit()
        SecurePrefs.editor.apply()
        SecurePrefs.initialized = true

        AndroidThreeTen.init(this)
    }



}
