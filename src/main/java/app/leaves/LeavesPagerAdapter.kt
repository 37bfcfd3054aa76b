package app.leaves

import app.cache.event.LeaveListFragment
import app.cache.progress.MyLeavesStatsFragment
import b.k.a.C
import b.k.a.i_2
import b.k.a.w

class LeavesPagerAdapter(fragmentManager: w, private val userId: String) :
    C(fragmentManager, 1) {

    private val titles = arrayOf("My Leaves", "To be Approved", "Stats")
    private val pageCount = 3

    override fun a(): Int {
        return pageCount
    }

    override fun c(position: Int): i_2 = when (position) {
        0 -> LeaveListFragment.newInstance(userId, false)
        1 -> LeaveListFragment.newInstance(userId, true)
        2 -> MyLeavesStatsFragment.newInstance(userId, false)
        else -> throw IllegalArgumentException("Illegal position")
    }

    override fun a(position: Int): CharSequence = titles[position]

}
