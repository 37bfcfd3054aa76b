/*
 * Mirrors an installment list into the approval screen's adapter, replacing its contents wholesale
 * and redrawing. A null value is ignored. An empty list clears the adapter and hides the
 * activity's actions.
 */
package app.crm.payment

import androidx.lifecycle.Observer
import app.domain.model.PaymentScheduleItem
import com.altelor.alliance.ui.crm.details.payment.PayScheduleApprovalDetailsActivity

class PayScheduleObserver<T>(private val activity: PayScheduleApprovalDetailsActivity): Observer<T> {
    override fun onChanged(t: T) {
        (t as List<PaymentScheduleItem>?)?.let { installments ->
            if (installments.isEmpty()) {
                activity.adapterOf().run { items.clear(); notifyDataSetChanged() }
                activity.hideActions()
                // Returns early so the refill below runs only for non-empty lists.
                return
            }

            activity.adapterOf().run {
                items.clear()
                items.addAll(installments)

                notifyDataSetChanged()
            }
        }
    }
}
