package app.ui.ids

import com.google.gson.JsonParser
import kotlin.jvm.internal.Lambda

/**
 * Creates a new [JsonParser] instance on each call.
 */
object ObjectFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = JsonParser()
}
