package app.crm.payment.schedules

import com.altelor.alliance.AllianceApp

object RepositoryGetter: (() -> String) {
    override fun invoke(): String {
        return AllianceApp.INSTANCE.userRole
    }
}
