/*
 * Marks an operation as still running, succeeded or failed.
 */
package app.domain.model

enum class Status{
    LOADING,
    SUCCESS,
    ERROR
}
