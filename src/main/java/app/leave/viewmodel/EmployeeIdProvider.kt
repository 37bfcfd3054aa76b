/*
 * Supplies the "emp-id" intent extra, or finishes the activity and yields Unit when it is missing.
 */
package app.leave.viewmodel

import com.altelor.alliance.ui.leaves.new_leave.ApplyLeaveActivity

class EmployeeIdProvider(private val activity: ApplyLeaveActivity) : () -> Any {

    override fun invoke(): Any {
        return activity.intent?.extras?.getString("emp-id") ?: activity.finish()
    }
}
