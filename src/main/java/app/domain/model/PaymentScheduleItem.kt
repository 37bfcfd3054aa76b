/*
 * One payment schedule row read by Gson, with every field defaulted to 0, 0.0 or null.
 */
package app.domain.model

import com.google.gson.annotations.SerializedName

data class PaymentScheduleItem(
    @SerializedName("lineno") var lineNo:Int = 0,
    @SerializedName("installment") var installment:String? = null,
    @SerializedName("templatepercentage") var templatePercentage:Double = 0.0,
    @SerializedName("agreementpercentage") var agreementPercentage:Double = 0.0,
    var amount:Double=0.0,
    @SerializedName("landvalue") var landValue:Double = 0.0,
    @SerializedName("taxablevalue") var taxableValue:Double = 0.0)
