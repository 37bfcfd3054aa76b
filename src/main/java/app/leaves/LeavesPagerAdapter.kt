/*
 * Supplies a fixed three-page pager for one employee: their own leave list, the list of leaves
 * awaiting their approval, and leave stats. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * page on screen is resumed.
 */
package app.leaves

import app.cache.event.LeaveListFragment
import app.cache.progress.MyLeavesStatsFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LeavesPagerAdapter(fragmentManager: FragmentManager, private val employeeId: String) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf("My Leaves", "To be Approved", "Stats")
    /**
     * Must match both the size of titles and the positions handled in getItem.
     */
    private val pageCount = 3

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * Both list pages use the same fragment, and the boolean picks the approver view.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> LeaveListFragment.newInstance(employeeId, false)
        1 -> LeaveListFragment.newInstance(employeeId, true)
        2 -> MyLeavesStatsFragment.newInstance(employeeId, false)
        else -> throw IllegalArgumentException("Illegal position")
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
