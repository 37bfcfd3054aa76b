/*
 * Returns AllianceApp.INSTANCE.userId, read anew on every call, as a no-argument function value.
 */
package alliance.ui.approvals.purchase

import com.altelor.alliance.AllianceApp

internal object UserIdProvider : () -> String {
    override fun invoke(): String = AllianceApp.INSTANCE.userId
}
