package com.altelor.alliance.query.builder

class QueryParams {
    private val params = HashMap<String, Any>()

    fun putParam(key: String, value: Any) {
        params[key] = value
    }

    fun getParams(): HashMap<String, Any> = params
}
