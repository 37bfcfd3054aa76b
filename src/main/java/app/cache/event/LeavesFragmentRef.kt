package app.cache.event

/** Holds the list fragment for the row callbacks (LeaveActionHandler). */
class LeavesFragmentRef(@JvmField val fragment: LeaveListFragment)
