/*
 * Sort entries live in items; JsonQueryBuilder accepts params only while items is empty.
 */
package com.altelor.alliance.query.builder

import org.json.JSONArray
import org.json.JSONObject

class SortBuilder : BaseQueryBuilder() {
    private val fieldSet = FieldSetBuilder()

    private val opts = JSONObject()

    val items = JSONArray()
}
