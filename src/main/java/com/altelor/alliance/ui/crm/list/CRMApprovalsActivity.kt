/*
 * Hosts the approval lists as swipeable tabs: a ViewPager backed by DetailsPagerAdapter, with a
 * TabLayout bound to it. The page to open comes from the "tab" extra, which defaults to 0. The Up
 * arrow simply finishes the activity.
 */
package com.altelor.alliance.ui.crm.list

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.crm.booking.DetailsPagerAdapter
import com.google.android.material.tabs.TabLayout
import `in`.altelor.alliance.R

class CRMApprovalsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crm_approvals)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            // A null title leaves the toolbar without title text.
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = DetailsPagerAdapter(supportFragmentManager)
        val tab = intent.getIntExtra("tab", 0)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        // Runs after the TabLayout is bound. Passing false jumps to the page without a scroll
        // animation.
        viewPager.setCurrentItem(tab, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
