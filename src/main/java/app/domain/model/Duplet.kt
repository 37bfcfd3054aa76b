/*
 * Pairs a JSON id with its name, stored as first and second.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

data class Duplet(

    @SerializedName("id")
    val first: String,

    @SerializedName("name")
    val second: String
)
