/*
 * Mutable string-keyed map that the query objects write into; writing a key again overwrites its
 * earlier value.
 */
package com.altelor.alliance.query.builder

class QueryParams {
    val params = HashMap<String, Any>()

    fun putParam(key: String, value: Any) {
        params[key] = value
    }

    operator fun set(key: String, value: Any) = putParam(key, value)
}
