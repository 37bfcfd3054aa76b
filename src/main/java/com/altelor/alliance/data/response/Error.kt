/*
 * Failure detail with an optional numeric code and a required message text.
 */
package com.altelor.alliance.data.response

data class Error(val code: Int? = null, val message: String)
