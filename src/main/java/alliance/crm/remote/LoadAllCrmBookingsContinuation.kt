/*
 * Resumes getBookings: invokeSuspend keeps the delivered result, flags label, and calls
 * getBookings again with this object as its continuation, passing its return value, a result or a
 * suspension, back to the resumer. The suppressions permit subclassing the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package alliance.crm.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadAllCrmBookingsContinuation(
    val dataSource: CrmRemoteDataSource,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the function that it is being resumed with this continuation
        label = label or Int.MIN_VALUE
        // The unchecked cast exposes the suspend method as a function taking receiver, argument
        // and continuation; null fills the argument.
        @Suppress("UNCHECKED_CAST")
        val loadAllCrmBookings = CrmRemoteDataSource::getBookings as (CrmRemoteDataSource, Map<String, Any>?, Continuation<Any?>) -> Any?
        return loadAllCrmBookings(dataSource, null, this)
    }
}
