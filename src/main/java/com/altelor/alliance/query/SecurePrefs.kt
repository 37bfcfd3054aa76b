/*
 * Holds the shared preferences and their editor. Both must be assigned before any setter runs, or
 * the lateinit access throws. Each setter writes through apply, which does not wait for the write
 * to reach disk.
 */
package com.altelor.alliance.query

import android.content.SharedPreferences

/**
 * The app's preferences (session and settings), opened by AllianceApp
 */
object SecurePrefs {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var initialized = false

    fun setString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }
}
