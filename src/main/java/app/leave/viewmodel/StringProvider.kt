/*
 * Looks up a string resource by its id from the given Context.
 */
package app.leave.viewmodel

import android.content.Context

class StringProvider(private val host: Context) : (Int) -> String {

    override fun invoke(resId: Int): String {
        return host.getString(resId)
    }
}
