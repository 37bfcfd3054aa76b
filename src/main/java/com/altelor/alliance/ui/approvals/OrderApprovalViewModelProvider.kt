/*
 * Factory that gives OrderApprovalDetailsActivity its ApprovalViewModel, built with the
 * ApiProvider for that activity.
 */
package com.altelor.alliance.ui.approvals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.approvals.orders.ApprovalViewModel
import app.data.remote.di.ApiProvider

internal class OrderApprovalViewModelProvider(
    private val activity: OrderApprovalDetailsActivity
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts any class that ApprovalViewModel can be assigned to, including ViewModel itself;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ApprovalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ApprovalViewModel(ApiProvider.provide(activity)) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
