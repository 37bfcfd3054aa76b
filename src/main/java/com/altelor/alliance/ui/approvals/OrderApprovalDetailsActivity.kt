package com.altelor.alliance.ui.approvals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ApprovalStatus
import com.altelor.alliance.ui.AbstractApprovalDetailActivity
import com.altelor.alliance.ui.AbstractApprovalDetailActivity.ApprovalDetailListener
import `in`.altelor.alliance.R
import kotlinx.android.synthetic.main.activity_order_approval_details.*

class OrderApprovalDetailsActivity : AbstractApprovalDetailActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this, OrderApprovalViewModelProvider(this))
            .get(OrderApprovalDetailsViewModel::class.java)
    }

    private val adapter = OrderLinesAdapter(handler = ApprovalActionHandler(this))
    private val order by lazy { OrderFromIntentProvider(this).value }
    private val approvalCallback: ApprovalDetailListener = OrderApprovalDetailsActivityCallback(this)
    private var approvalStatus: ApprovalStatus = ApprovalStatus.WAITING

    override fun getApprovalListener(): ApprovalDetailListener = approvalCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_approval_details)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        recyclerview.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        swipeToRefresh.setOnRefreshListener(OrderRefreshListener(this))
        order.apply {
            textProject.text = projectName
            textBlock.text = blockName
            textBpName.text = bpName
            textOrderDate.text = orderDate
            textPaymentTerms.text = paymentTerm
            supportActionBar?.title = docNo
        }
        viewModel.orderId = order.id
        viewModel.orders.observe(this, OrderLinesObserver(this))
        viewModel.actionStatus.observe(this, ApprovalStatusObserver(this))
        acceptBtn.setOnClickListener(OrderApprovalClickListener.ACCEPT_CLICKED.getListener(this))
        rejectBtn.setOnClickListener(OrderApprovalClickListener.REJECT_CLICKED.getListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            returnToList()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = returnToList()


    fun returnToList() {
        setResult(
            if (viewModel.approved || viewModel.rejected) Activity.RESULT_OK
            else Activity.RESULT_CANCELED,
            Intent(this, OrderApprovalsActivity::class.java)
        )
        finish()
    }

    companion object {
        val TAG = OrderApprovalDetailsActivity::class.java.simpleName
    }

}
