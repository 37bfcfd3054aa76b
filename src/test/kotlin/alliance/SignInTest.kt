/*
 * Drives LoginActivity under Robolectric by typing into its username and password fields and
 * clicking the login button, then waits with idleUntil for the outcome. One test signs in and
 * checks that HomeActivity is started, the login screen finishes, the app holds the logged-in
 * user, and SecurePrefs keeps the username and password only in encrypted form. The other checks
 * that an empty username is flagged on its field before any login state exists, and that a wrong
 * password leaves the screen up with the server's message and no saved session.
 */
package alliance

import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.domain.model.LoggedInUser
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.query.SecurePrefs
import com.altelor.alliance.ui.auth.LoginActivity
import com.altelor.alliance.ui.home.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import `in`.altelor.alliance.R
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest : ErpTest() {

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.login(username: String, password: String) {
        findViewById<EditText>(R.id.usernameTie).setText(username)
        findViewById<EditText>(R.id.passwordTie).setText(password)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    /**
     * Reads back a value the app stored. The key holds Base64 of a 12-byte GCM nonce followed by
     * the ciphertext and its 128-bit tag. key_salt holds the salt that, with a fixed passphrase
     * and 10000 rounds of PBKDF2-HMAC-SHA1, yields the 256-bit AES key. A wrong key or altered
     * bytes make doFinal throw instead of returning text.
     */
    private fun decrypt(key: String): String {
        val salt = Base64.decode(SecurePrefs.sharedPreferences.getString("${key}_salt", null), Base64.NO_WRAP)
        val data = Base64.decode(SecurePrefs.sharedPreferences.getString(key, null), Base64.NO_WRAP)
        val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec("ezfinanzalias".toCharArray(), salt, 10000, 256)).encoded
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret, "AES"), GCMParameterSpec(128, data, 0, 12))
        return String(cipher.doFinal(data, 12, data.size - 12))
    }

    @Test
    fun signingInFromTheLauncherOpensHomeAndSavesAnEncryptedSession() {
        val login = openLogin()
        login.login("approver", "secret1")

        // peek leaves the started intent queued, so nextStartedActivity on the next line still
        // finds it.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
        assertEquals(LoggedInUser("U1", "Asha Approver", "approver", "secret1"), AllianceApp.INSTANCE.user)

        val prefs = SecurePrefs.sharedPreferences
        assertTrue(prefs.getBoolean("is_logged_in", false))
        assertEquals("U1", prefs.getString("user_id", null))
        assertNotEquals("approver", prefs.getString("username", null))
        assertNotEquals("secret1", prefs.getString("password", null))
        assertEquals("approver", decrypt("username"))
        assertEquals("secret1", decrypt("password"))
    }

    @Test
    fun anEmptyFieldIsFlaggedWithoutARequestAndAWrongPasswordShowsTheServersMessage() {
        val login = openLogin()
        val usernameTil = login.findViewById<TextInputLayout>(R.id.usernameTil)
        login.login("", "secret1")
        idleUntil { true }
        assertEquals("Enter your username", usernameTil.error)
        assertNull(login.findViewById<TextInputLayout>(R.id.passwordTil).error)
        // A null state shows that the empty username stopped the attempt before the view model
        // recorded any login state.
        assertNull(login.viewModel.loginState.value)

        login.login("approver", "wrong")
        idleUntil {
            login.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
                ?.text == "Invalid username or password"
        }
        assertNull(usernameTil.error)
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.progressBar).visibility)
        assertNull(shadowOf(login).peekNextStartedActivity())
        // Not even is_logged_in=false is written after a failed sign-in.
        assertFalse(SecurePrefs.sharedPreferences.contains("is_logged_in"))
    }
}
