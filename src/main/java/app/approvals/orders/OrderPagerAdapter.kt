/*
 * Supplies the two approval tabs, purchase orders at position 0 and work orders at 1, with titles
 * from tabTitles by the same index; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
 * tab's fragment is resumed.
 */
package app.approvals.orders

import alliance.ui.approvals.purchase.PurchaseOrderFragment
import alliance.ui.approvals.work.WorkOrderListFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OrderPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Array of the tab titles
     */
    private val tabTitles = arrayOf("Purchase Order", "Work Order")

    /**
     * Total tab pages
     */
    private val pageCount = 2

    override fun getCount() = pageCount

    /**
     * Any position other than 0 or 1 throws IllegalArgumentException.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PurchaseOrderFragment()
            1 -> WorkOrderListFragment.newInstance()
            else -> throw IllegalArgumentException("Illegal position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }
}
