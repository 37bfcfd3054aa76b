/*
 * Shorthand extensions that show or hide a SwipeRefreshLayout's refresh spinner.
 */
package com.altelor.alliance.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.startRefreshing() {
    isRefreshing = true
}

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}
