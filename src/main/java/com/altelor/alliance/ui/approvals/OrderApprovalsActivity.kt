package com.altelor.alliance.ui.approvals

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.altelor.alliance.R
import kotlinx.android.synthetic.main.activity_order_approvals.*

class OrderApprovalsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_approvals)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        }
        viewPager.adapter = OrderPagerAdapter(supportFragmentManager)
        val tab = intent.getIntExtra("tab", 0)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.setCurrentItem(tab, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
}
