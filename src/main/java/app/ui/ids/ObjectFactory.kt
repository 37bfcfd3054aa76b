package app.ui.ids

import c.c.b.z
import kotlin.jvm.internal.Lambda

/**
 * Creates a new [z] instance on each call.
 */
object ObjectFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = z()
}
