/*
 * Bottom sheet that shows one order line's unit price and its three PO prices. The line travels in
 * the arguments bundle under "order-line", so instances must come from newInstance; the lazy
 * orderLine reads it back when the view is first filled.
 */
package app.approvals.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.domain.model.OrderLine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.altelor.alliance.R

class PoPricesBottomSheet : BottomSheetDialogFragment() {

    private val orderLine by lazy { requireArguments().getSerializable("order-line") as OrderLine }

    companion object {
        private val TAG = "POPricesBottomSheet"

        val tag get() = TAG

        fun newInstance(orderLine: OrderLine): PoPricesBottomSheet {
            return PoPricesBottomSheet().apply { arguments = Bundle().apply { putSerializable("order-line", orderLine) } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.order_line_prices_btm_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.textUnitPrice).text = String.format("\u20B9 %.2f", orderLine.unitPrice)
        // A null price shows as --- rather than an empty field; the unit price uses the same
        // two-decimal format as the list rows.
        view.findViewById<TextView>(R.id.text_po_price_1).text = orderLine.price1 ?: "---"
        view.findViewById<TextView>(R.id.text_po_price_2).text = orderLine.price2 ?: "---"
        view.findViewById<TextView>(R.id.text_po_price_3).text = orderLine.price3 ?: "---"
    }
}
