/*
 * Loads a booking's line items from the remote data source and publishes them through the view
 * model with discounted items first. On success it posts a Success message, then splits the list
 * into items with a non-zero discount and the rest, keeping each group's order. On failure it
 * posts the error message and leaves the items untouched.
 */
package app.renlenix.viewmodel

import alliance.crm.remote.CrmRemoteDataSource
import app.domain.model.RenleNixItem
import app.model.Outcome
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import com.altelor.alliance.query.QueryFactory

class FetchRenleNixInvoke(private val coroutine: FetchRenleNixCoroutine) {
    suspend operator fun invoke() {
        val viewModel = coroutine.viewModel
        val queryBuilder = QueryFactory.queryBookingLineItems(viewModel.bookingId)
        val result = (viewModel.repository as CrmRemoteDataSource).getRenleNixItems(queryBuilder)
        when (result) {
            is Success -> {
                viewModel.mutableMessages.postValue(Outcome.Success())
                // The cast is unchecked, so a wrong element type only fails when an element is
                // read.
                val renleNixItems = result.data as List<RenleNixItem>
                // Discounted items are listed before the rest
                val withDiscount = ArrayList<RenleNixItem>()
                val noDiscount = ArrayList<RenleNixItem>()
                for (item in renleNixItems) {
                    // Example: items A 0.0, B 50.0, C 0.0 and D 10.0 become B, D, A, C.
                    if (item.discountAmount.compareTo(0.0) != 0) {
                        withDiscount.add(item)
                    } else {
                        noDiscount.add(item)
                    }
                }
                val sortedItems = ArrayList<RenleNixItem>()
                sortedItems.addAll(withDiscount)
                sortedItems.addAll(noDiscount)
                viewModel.mutableItems.postValue(sortedItems)
            }
            is Failure -> viewModel.mutableMessages.postValue(Outcome.Failure(result.error.message))
        }
    }
}
