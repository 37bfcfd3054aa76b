/*
 * Fragment whose only work is inflating the order approvals layout.
 */
package com.altelor.alliance.ui.approvals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.altelor.alliance.R

class OrderApprovalsActivityFragment : Fragment() {

    /**
     * Passing false for attachToRoot leaves adding the view to the container to the fragment
     * manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_order_approvals, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
