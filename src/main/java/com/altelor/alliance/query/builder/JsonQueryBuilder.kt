package com.altelor.alliance.query.builder

import org.json.JSONObject

class JsonQueryBuilder : BaseQueryBuilder() {

    val params = JSONObject()
    val sortOrder = SortBuilder()

    // Params are only taken while no sort items have been added
    fun putParam(key: String, value: Any?): JsonQueryBuilder {
        if (sortOrder.items.length() == 0) {
            // With org.json, a null value removes the key rather than storing it.
            params.put(key, value)
        }
        // Returns the same builder so calls can be chained.
        return this
    }

}
