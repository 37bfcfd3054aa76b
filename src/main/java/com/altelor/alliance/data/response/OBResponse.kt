/*
 * Outer wrapper whose only field is the Response carrying status and data.
 */
package com.altelor.alliance.data.response

data class OBResponse<out T>(val response : Response<T>)
