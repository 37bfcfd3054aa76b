/*
 * Idle, success with an optional message, or failure with a required message.
 */
package app.model

sealed class Outcome {
    object Idle : Outcome()
    data class Success(val message: String? = null) : Outcome()
    data class Failure(val message: String) : Outcome()
}
