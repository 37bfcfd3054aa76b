/*
 * Renders payment schedule rows, each showing the installment name, template and agreement
 * percentages, and the amount in rupees. A row whose agreement percentage differs from its
 * template percentage gets red text on a grey background. Clicks hand the row's item to the
 * optional listener through ScheduleItemClickListener. The items list is public and mutable, and
 * observers replace it before calling notifyDataSetChanged.
 */
package app.crm.payment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.PaymentScheduleItem
import app.model.Callback
import `in`.altelor.alliance.R

class PaymentScheduleAdapter(
    val items: MutableList<PaymentScheduleItem> = mutableListOf(),
    private val context: Context,
    val listener: Callback<PaymentScheduleItem>? = null
) : RecyclerView.Adapter<PaymentScheduleAdapter.ScheduleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.model_crm_payment,
            parent,
            false
        )

        return ScheduleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        with(items[position]) {

            holder.installmentTypeText.text = installment
            // The percentage boxes are hidden only when both values are exactly 0.0; if either is
            // nonzero, both are shown.
            if (templatePercentage == 0.0 && agreementPercentage == 0.0) {
                holder.templatePercentageView.visibility = View.GONE
                holder.agreementPercentageView.visibility = View.GONE
            } else {
                holder.templatePercentageView.visibility = View.VISIBLE
                holder.agreementPercentageView.visibility = View.VISIBLE
            }

            // Doubles use Kotlin's default toString, so 12.5 shows as "12.5%" and 10.0 as "10.0%".
            holder.templatePercentageText.text = "$templatePercentage%"
            holder.agreementPercentageText.text = "$agreementPercentage%"
            // Uses the default locale with grouping and two decimals, e.g. 1234567.5 becomes "₹
            // 1,234,567.50" where commas group digits.
            holder.amountText.text = "₹ %,.2f".format(amount)

            // Both branches set colour and background because views are recycled; a reused row
            // would otherwise keep the red highlight of an earlier mismatched item. The comparison
            // is exact, so 10.0 and 10.000001 count as different.
            if (templatePercentage != agreementPercentage) {
                holder.agreementPercentageText.setTextColor(Color.RED)
                holder.itemView.setBackgroundColor(Color.parseColor("#eceff1"))
            } else {
                holder.agreementPercentageText.setTextColor(Color.parseColor("#FF9800"))
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
        }

        // A new listener is attached on every bind, and it reads the holder's position at click
        // time rather than at bind time.
        holder.itemView.setOnClickListener(ScheduleItemClickListener(this, holder))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values.
     */
    class ScheduleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val installmentTypeText: TextView = itemView.findViewById(R.id.textInstallmentType)
        val templatePercentageText: TextView = itemView.findViewById(R.id.textTemplatePercentage)
        val agreementPercentageText: TextView = itemView.findViewById(R.id.textAgreementPercentage)
        val amountText: TextView = itemView.findViewById(R.id.textAmount)
        val templatePercentageView: LinearLayout = itemView.findViewById(R.id.templatePercentageView)
        val agreementPercentageView: LinearLayout = itemView.findViewById(R.id.agreementPercentageView)
    }
}
