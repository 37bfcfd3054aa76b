/*
 * Supplies the current user id from the app-wide instance, usable as a lazy initializer.
 */
package app.crm.booking.approvals

import com.altelor.alliance.AllianceApp

object UserIdProvider : () -> String {
    override fun invoke(): String {
        return AllianceApp.INSTANCE.userId
    }
}
