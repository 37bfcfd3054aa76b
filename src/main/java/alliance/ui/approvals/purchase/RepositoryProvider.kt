package alliance.ui.approvals.purchase

import com.altelor.alliance.AllianceApp

internal object RepositoryProvider : () -> String {
    override fun invoke(): String = AllianceApp.service.userRole
}
