package alliance.ui.approvals.work

import com.altelor.alliance.AllianceApp

internal object RepositoryProvider : () -> String {
    override fun invoke(): String = AllianceApp.service.userRole
}
