/*
 * Server reply fields; OBResponse.error treats any nonzero status as a failure.
 */
package com.altelor.alliance.data.response

data class Response<out T>(
    val status : Int,
    val data : List<T>,
    val error : OBError?,
    val title : String?,
    val message : String?
)
