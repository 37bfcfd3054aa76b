/*
 * Holds one priced cost line from JSON: the cost element's id and display name, plus quantity,
 * prices and discount.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

/**
 * amount and lineNo have no SerializedName, so Gson matches them by their own names. The numeric
 * fields default to zero.
 */
data class RenleNixItem(
    @SerializedName("wECCostelement")
    var costElementId: String? = null,

    @SerializedName("wECCostelement\$_identifier")
    var costElementName: String? = null,

    @SerializedName("qty")
    var quantity: Long = 0L,

    @SerializedName("listprice")
    var listPrice: Double = 0.0,

    @SerializedName("discountamt")
    var discountAmount: Double = 0.0,

    @SerializedName("netrate")
    var netRate: Double = 0.0,

    var amount: Double = 0.0,

    var lineNo: Int = 0
)
