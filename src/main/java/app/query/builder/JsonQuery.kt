package app.query.builder

import com.altelor.alliance.query.builder.JsonQueryBuilder
import org.json.JSONObject

/**
 * The request body {"data": {...}} with the params the block puts
 */
fun jsonQuery(block: JsonQueryBuilder.() -> Unit): String =
    JSONObject().put("data", JsonQueryBuilder().apply(block).params).toString()
