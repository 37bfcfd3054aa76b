package app.ui.ids

import com.google.gson.JsonParser

/**
 * Creates a new [JsonParser] instance on each call.
 */
object JsonParserFactory : () -> Any {
    /**
     * Returned as Any, so callers must cast it before use.
     */
    override fun invoke(): Any = JsonParser()
}
