/*
 * Shows one order for approval: header fields come from the launching intent, and its lines are
 * loaded through an ApprovalViewModel. onCreate fills the header, gives the order id to the view
 * model, and then attaches observers for the lines and for the action status. The observers, the
 * accept and reject handlers, the refresh listener and the line-click handler all receive this
 * activity. The companion's static accessors let them read the view model and read or set
 * approvalStatus. Both Up and Back end in returnToList, which reports to the caller whether the
 * order was acted on.
 */
package com.altelor.alliance.ui.approvals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.approvals.orders.ApprovalViewModel
import app.approvals.orders.OrderLinesAdapter
import app.client.core.approvals.orders.OrderApprovalDetailActivityCallback
import app.model.ApprovalStatus
import com.altelor.alliance.ui.AbstractApprovalDetailActivity
import com.altelor.alliance.ui.AbstractApprovalDetailActivity.ApprovalDetailListener
import `in`.altelor.alliance.R
import unnamed.OrderApprovalClickListener

class OrderApprovalDetailsActivity : AbstractApprovalDetailActivity() {

    /**
     * Lazy, so the provider is built on first use, after the activity exists; ViewModelProvider
     * returns the same instance across configuration changes.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, OrderApprovalViewModelProvider(this))
            .get(ApprovalViewModel::class.java)
    }

    internal val adapter = OrderLinesAdapter(itemClickListener = OrderLineClickHandler(this))
    /**
     * Read lazily because the intent is only available once the activity is created; the first
     * access happens in onCreate.
     */
    private val order by lazy { OrderFromIntentProvider(this).value }
    private val approvalCallback: ApprovalDetailListener = OrderApprovalDetailActivityCallback(this)
    /**
     * Starts as WAITING and changes only through the companion's setStatus.
     */
    private var approvalStatus: ApprovalStatus = ApprovalStatus.WAITING

    override fun getApprovalListener(): ApprovalDetailListener = approvalCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_approval_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<RecyclerView>(R.id.recyclerview).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener(OrderRefreshListener(this))
        // Everything in this block reads properties of the order, including the toolbar title,
        // which is set to the document number.
        order.apply {
            findViewById<TextView>(R.id.textProject).text = projectName
            findViewById<TextView>(R.id.textBlock).text = blockName
            findViewById<TextView>(R.id.textBpName).text = bpName
            findViewById<TextView>(R.id.textOrderDate).text = orderDate
            findViewById<TextView>(R.id.textPaymentTerms).text = paymentTerm
            supportActionBar?.title = docNo
        }
        // The id is handed over before the observers below attach, so the first values they see
        // belong to this order.
        viewModel.updateOrderId(order.id)
        viewModel.orderLines.observe(this, OrderLinesObserver(this))
        viewModel.actionStatus.observe(this, ApprovalStatusObserver(this))
        // The integer marks which button was pressed: 0 for accept and 1 for reject.
        findViewById<Button>(R.id.acceptBtn).setOnClickListener(OrderApprovalClickListener(0, this))
        findViewById<Button>(R.id.rejectBtn).setOnClickListener(OrderApprovalClickListener(1, this))
    }

    /**
     * Up in the toolbar follows the same path as Back, so the caller gets a result either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            returnToList()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = returnToList()


    /**
     * Returns RESULT_OK if the view model reports the order approved or rejected, and
     * RESULT_CANCELED if neither. The result intent names OrderApprovalsActivity as its component.
     */
    fun returnToList() {
        setResult(
            if (viewModel.approved || viewModel.rejected) Activity.RESULT_OK
            else Activity.RESULT_CANCELED,
            Intent(this, OrderApprovalsActivity::class.java)
        )
        finish()
    }

    companion object {
        @JvmField
        val TAG = OrderApprovalDetailsActivity::class.java.simpleName

        @JvmStatic
        fun getStatus(act: OrderApprovalDetailsActivity): ApprovalStatus = act.approvalStatus

        @JvmStatic
        fun setStatus(act: OrderApprovalDetailsActivity, status: ApprovalStatus) {
            act.approvalStatus = status
        }

        @JvmStatic
        fun getViewModel(act: OrderApprovalDetailsActivity): ApprovalViewModel = act.viewModel
    }

}
