/*
 * Builds the home dashboard. A HomeViewModel's count and loading LiveData feed chip and count
 * observers that are told apart by an index. A swipe-to-refresh listener is attached, and nine
 * views each get a HomeClickListener with its own index. The companion takes the activity as an
 * argument and exposes the view model plus small view helpers to those outside classes. The leave
 * tabs are built only once a successful load has supplied an employee id.
 */
package com.altelor.alliance.ui.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.approvals.factory.ViewModelFactory
import app.cache.display.HomeLoadingObserver
import app.cache.display.HomeRefreshListener
import app.cache.display.HomeViewModel
import app.data.remote.di.ApiProvider
import app.domain.model.Status
import app.leaves.LeavesPagerAdapter
import com.altelor.alliance.AllianceApp
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import `in`.altelor.alliance.R
import unnamed.HomeChipObserver
import unnamed.HomeClickListener
import unnamed.HomeCountObserver

class HomeActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any observer or listener is attached. Reading it earlier throws.
     */
    lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance(ApiProvider.provide(this))).get(HomeViewModel::class.java)

        // The same observer classes are reused and told apart only by the index passed with the
        // activity, so each index must match the view it is meant to update.
        viewModel.discountCount.observe(this, HomeChipObserver(0, this))
        viewModel.paymentScheduleCount.observe(this, HomeChipObserver(1, this))
        viewModel.purchaseOrders.observe(this, HomeCountObserver(0, this))
        viewModel.workOrders.observe(this, HomeCountObserver(1, this))
        viewModel.employeeLeaves.observe(this, HomeCountObserver(2, this))
        viewModel.headLeaves.observe(this, HomeCountObserver(3, this))
        viewModel.loadingStatus.observe(this, HomeLoadingObserver(this))
        // A second observer on the same LiveData; both run on every change. Only SUCCESS together
        // with a non-null employee id builds the tabs. Any other status, or a null id, does
        // nothing.
        viewModel.loadingStatus.observe(this) { status ->
            val employeeId = viewModel.employeeId
            if (status.status == Status.SUCCESS && employeeId != null) showLeaveTabs(employeeId)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener(HomeRefreshListener(this))

        findViewById<View>(R.id.payScheduleApprovalView).setOnClickListener(HomeClickListener(0, this))
        findViewById<View>(R.id.purchaseOrderApprovalView).setOnClickListener(HomeClickListener(1, this))
        findViewById<View>(R.id.workOrderApprovalView).setOnClickListener(HomeClickListener(2, this))
        findViewById<View>(R.id.leaveApprovalView).setOnClickListener(HomeClickListener(3, this))
        findViewById<View>(R.id.leaveApprovalView2).setOnClickListener(HomeClickListener(4, this))
        findViewById<View>(R.id.useLogo).setOnClickListener(HomeClickListener(5, this))
        findViewById<View>(R.id.btnAbout).setOnClickListener(HomeClickListener(6, this))
        findViewById<View>(R.id.fab_apply_leave).setOnClickListener(HomeClickListener(7, this))
        findViewById<View>(R.id.discountApprovalView).setOnClickListener(HomeClickListener(8, this))
    }

    // The leave tabs need the employee id, known once the first load succeeded
    private fun showLeaveTabs(employeeId: String) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // Keeps a later successful refresh from swapping the adapter and resetting the tabs.
        if (viewPager.adapter != null) return
        viewPager.adapter = LeavesPagerAdapter(supportFragmentManager, employeeId)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    companion object {
        @JvmStatic
        fun showCount(activity: HomeActivity, chip: Chip, count: Int?) {
            // A null count leaves the chip's previous text in place. A count of 3 becomes "3".
            count?.let { chip.text = it.toString() }
        }

        @JvmStatic
        fun selectTab(activity: HomeActivity, index: Int) {
            // getTabAt returns null for an index outside the tabs, so such an index does nothing.
            activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.select()
        }

        @JvmStatic
        fun openProfile(activity: HomeActivity) {
            // The user comes from the application singleton. The dialog shows the name as title
            // and the username as message, and its OK button has no listener, so it only
            // dismisses.
            val user = AllianceApp.INSTANCE.user
            AlertDialog.Builder(activity)
                .setTitle(user.name)
                .setMessage(user.username)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        @JvmStatic
        fun getViewModel(activity: HomeActivity): HomeViewModel = activity.viewModel
    }
}
