/*
 * Creates ApplyLeaveViewModel from the API provider and the employee id; asking for any other
 * ViewModel class throws IllegalArgumentException.
 */
package app.leave.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.remote.di.ApiProvider

class ViewModelFactory(private val repository: ApiProvider, private val empId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of ApplyLeaveViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(ApplyLeaveViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            return ApplyLeaveViewModel(repository, empId) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
