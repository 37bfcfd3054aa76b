/*
 * Server error details, where both the message and the type may be absent.
 */
package com.altelor.alliance.data.response

data class OBError(val message : String?, val type : String?)
