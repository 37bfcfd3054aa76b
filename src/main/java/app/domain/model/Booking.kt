/*
 * Holds one booking record that Gson fills from JSON, using the keys given in @SerializedName, and
 * lets it travel through an Android Parcel. writeToParcel writes the nineteen fields in
 * constructor order, and CREATOR reads them back in that same order. The two sequences must stay
 * in step, or values land in the wrong fields.
 */
package app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * In Kotlin, "\$" gives a literal dollar sign, so a key such as project$_identifier holds the
 * display name that goes with the id key just above it. Only the last five fields are nullable.
 */
data class Booking(
    val id: String,

    @SerializedName("project")
    val projectId: String,

    @SerializedName("project\$_identifier")
    val projectName: String,

    @SerializedName("bpartner")
    val bpId: String,

    @SerializedName("bpartner\$_identifier")
    val bpName: String,

    @SerializedName("agreementvalue")
    val agreementValue: Double,

    @SerializedName("othercharges")
    val otherCharges: Double,

    @SerializedName("documentNo")
    val documentNo: String,

    @SerializedName("bookingdate")
    val bookingDate: String,

    @SerializedName("wECBlock")
    val blockId: String,

    @SerializedName("wECBlock\$_identifier")
    val blockName: String,

    @SerializedName("wECUnitmaster")
    val unitId: String,

    @SerializedName("wECUnitmaster\$_identifier")
    val unitName: String,

    val status: String,

    @SerializedName("discountaprovalStatus")
    val discountApprovalStatus: String?,

    @SerializedName("discountaprover")
    val discountApproverId: String?,

    @SerializedName("discountaprover\$_identifier")
    val discountApproverName: String?,

    @SerializedName("payschaprover")
    val payScheduleApproverId: String?,

    @SerializedName("payschaprover\$_identifier")
    val payScheduleApproverName: String?
) : Parcelable {

    /**
     * Writes 17 strings and 2 doubles. The doubles sit between bpName and documentNo, and the last
     * five strings may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(projectId)
        parcel.writeString(projectName)
        parcel.writeString(bpId)
        parcel.writeString(bpName)
        parcel.writeDouble(agreementValue)
        parcel.writeDouble(otherCharges)
        parcel.writeString(documentNo)
        parcel.writeString(bookingDate)
        parcel.writeString(blockId)
        parcel.writeString(blockName)
        parcel.writeString(unitId)
        parcel.writeString(unitName)
        parcel.writeString(status)
        parcel.writeString(discountApprovalStatus)
        parcel.writeString(discountApproverId)
        parcel.writeString(discountApproverName)
        parcel.writeString(payScheduleApproverId)
        parcel.writeString(payScheduleApproverName)
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcelIn: Parcel): Booking {
            // The first fourteen reads use !!, so a null string there throws NullPointerException.
            // The last five are passed through as they are, because those fields accept null.
            return Booking(
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readDouble(),
                parcelIn.readDouble(),
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }
}
