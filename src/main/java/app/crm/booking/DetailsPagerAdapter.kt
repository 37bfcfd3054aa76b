/*
 * Supplies a two-page ViewPager: position 0 builds a DiscountApprovalsFragment and position 1 a
 * PayScheduleApprovalsFragment, each titled from titles at the same index.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package app.crm.booking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.crm.booking.approvals.DiscountApprovalsFragment
import app.crm.payment.schedules.PayScheduleApprovalsFragment

class DetailsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    val titles = arrayOf("Cost Sheet", "Payment Schedule")
    /**
     * This count must stay equal to the number of titles and when branches, or getItem throws.
     */
    private val pageCount = 2

    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> DiscountApprovalsFragment.newInstance()
        1 -> PayScheduleApprovalsFragment.newInstance()
        else -> throw IllegalArgumentException("Illegal position")
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
