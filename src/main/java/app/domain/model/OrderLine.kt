/*
 * Holds one order line read by Gson. Every field is a var with a default, so a no-argument
 * constructor exists. It is java.io.Serializable, so it can be passed whole in a Bundle.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderLine(@SerializedName("id") var id:String? = null,
                     @SerializedName("uOM\$_identifier") var uomName:String? = null,
                     @SerializedName("orderedQuantity") var orderedQty:String? = null,
                     @SerializedName("product\$_identifier") var productName:String? = null,
                     @SerializedName("lineNetAmount") var lineNetAmount:Double = 0.0,
                     @SerializedName("unitPrice") var unitPrice:Double = 0.0,
                     @SerializedName("tax\$_identifier") var tax:String? = null,
                     @SerializedName("wecPoprice1") var price1:String? = null,
                     @SerializedName("wecPoprice2") var price2:String? = null,
                     @SerializedName("wecPoprice3") var price3:String? = null,
                     @SerializedName("description") var description:String?=null) : Serializable
