package app.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Data class that captures user information for logged in users
 */
data class LoggedInUser(
    @SerializedName("id") val userId: String,
    val name: String,
    @SerializedName("username") val username: String,
    val password:String
)
