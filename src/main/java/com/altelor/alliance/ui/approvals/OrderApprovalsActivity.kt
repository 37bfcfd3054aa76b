/*
 * Hosts the order approval tabs in a ViewPager backed by OrderPagerAdapter, with a TabLayout
 * linked to the pager. The page that opens first comes from the integer extra "tab", which
 * defaults to 0.
 */
package com.altelor.alliance.ui.approvals

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.approvals.orders.OrderPagerAdapter
import com.google.android.material.tabs.TabLayout
import `in`.altelor.alliance.R

class OrderApprovalsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_approvals)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            // Set to null so the toolbar shows no title text, only the custom back arrow.
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = OrderPagerAdapter(supportFragmentManager)
        val tab = intent.getIntExtra("tab", 0)
        // The tabs are linked before the current item is set, so the selected tab matches the page
        // chosen from the extra.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        viewPager.setCurrentItem(tab, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, data)

    }
}
