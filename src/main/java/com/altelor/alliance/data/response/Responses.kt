/*
 * Unpacks Success data into lists or single models, and turns server replies into readable error
 * text.
 */
package com.altelor.alliance.data.response

/**
 * Return a [List] of desired type, or null when the data is not a list
 * */
inline fun <reified T> Success<*>.asListOf() : List<T>? {
    return if (data is List<*>) data as List<T> else null
}

inline fun <reified T> Success<*>.asModel() : T? {
    // Only a one-element list yields a model; empty or longer lists give null.
    return if (data is List<*> && (data as List<*>).size == 1) (data as List<*>)[0] as T else null
}

fun OBResponse<*>.error(): String? {
    return if (response.status != 0) {
        // A title of "error" means message holds the text; otherwise the nested OBError message is
        // used.
        if (this.response.title != null && this.response.title == "error") {
            this.response.message
        } else {
            this.response.error?.message
        }
    } else {
        null
    }
}

/**
 * Codes 404, 401 and 500 get fixed text; any other code, including null, falls back to message.
 */
fun Error.friendlyMessage() : String {
    return when(code) {
        404 -> "Resource Not found"
        401 -> "Invalid username/password"
        500 -> "Internal server error"
        else -> message
    }
}
