/*
 * Sealed base for outcomes: Success carries data, Failure carries an Error.
 */
package com.altelor.alliance.data.response

sealed class Result<out T : Any>
