/*
 * Supplies the app-wide user id as a lazy initializer function.
 */
package app.crm.payment.schedules

import com.altelor.alliance.AllianceApp

object UserIdProvider: (() -> String) {
    override fun invoke(): String {
        return AllianceApp.INSTANCE.userId
    }
}
