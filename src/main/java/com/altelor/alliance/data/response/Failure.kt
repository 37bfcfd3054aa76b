/*
 * Failed Result holding an Error; typing it as Nothing lets it stand for a Result of any type.
 */
package com.altelor.alliance.data.response

data class Failure(val error : Error) : Result<Nothing>()
