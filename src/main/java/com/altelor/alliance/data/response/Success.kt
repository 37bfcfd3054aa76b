/*
 * Successful Result holding non-null data, which the Responses helpers read as lists.
 */
package com.altelor.alliance.data.response

data class Success<out T : Any>(val data : T) : Result<T>()
