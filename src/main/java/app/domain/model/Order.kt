/*
 * Holds one order record mapped from JSON by Gson and makes it Parcelable, so it can be put into
 * an Android Bundle or Intent. writeToParcel writes the seven strings in constructor order, and
 * createFromParcel reads them back in that same order. A field added, removed or moved in one must
 * be changed in the other.
 */
package app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order (@SerializedName("id") val id: String,
                  @SerializedName("documentNo") val docNo: String,
                  @SerializedName("orderDate") val orderDate: String,
                  @SerializedName("businessPartner\$_identifier") val bpName: String,
                  @SerializedName("project\$_identifier") val projectName:String?,
                  @SerializedName("wecBlock\$_identifier") val blockName:String?,
                  @SerializedName("paymentTerms\$_identifier") val paymentTerm:String?):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(docNo)
        parcel.writeString(orderDate)
        parcel.writeString(bpName)
        parcel.writeString(projectName)
        parcel.writeString(blockName)
        parcel.writeString(paymentTerm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * The first four reads use !!, so a parcel holding null for id, docNo, orderDate or bpName
         * throws here. The last three stay nullable.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
