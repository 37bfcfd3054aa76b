/*
 * Gson fills value from either the JSON key id or count.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

data class Simple(@SerializedName(value = "id",alternate = ["count"]) var value:String?=null)
