package alliance

import android.os.Looper
import app.domain.model.LoggedInUser
import com.altelor.alliance.AllianceApp
import com.altelor.alliance.query.SecurePrefs
import erp.ErpStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One ERP stand-in per test JVM (Retrofit and the repository are app-wide singletons). */
object Erp {
    /**
     * Started on first use and kept for the whole JVM; each test resets its data instead of
     * starting another server.
     */
    val server: ErpStandIn by lazy { ErpStandIn().start() }
}

/** Base of the job tests: fresh stand-in data, the app pointed at it. */
abstract class ErpTest {

    val erp get() = Erp.server

    @Before
    fun pointAppAtErp() {
        // Reset first, so each test starts from the same seed.
        erp.reset()
        // The app's server_url setting is pointed at this server's address.
        SecurePrefs.setString("server_url", erp.baseUrl)
    }

    /**
     * Lets the shown message go as time lets it go for a person: the main looper's clock moves past a long snackbar
     * and its exit. Called before the next message is asked for and after each test; a message asked for while
     * another one shows would wait behind it, held only weakly, and a garbage collection could drop it.
     */
    @After
    fun letMessagesGo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    /** Signs in as the seed's approver (U1) or employee (U2) without the login screen. */
    fun signIn(id: String = "U1", name: String = "Asha Approver", username: String = "approver", password: String = "secret1") {
        AllianceApp.INSTANCE.user = LoggedInUser(id, name, username, password)
    }

    /** Runs the main looper until [done] holds; network calls run on real threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Real time, not the looper's clock, bounds the wait, since responses come from real
        // threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
            // Gives the network threads time to post their results to the main looper.
            Thread.sleep(20)
        }
    }
}
