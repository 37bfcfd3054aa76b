/*
 * Three approval states, each paired with a label string.
 */
package app.model

enum class ApprovalStatus(val label: String) {
    APPROVED("Approved"),
    REJECTED("Rejected"),
    WAITING("Waiting")
}
