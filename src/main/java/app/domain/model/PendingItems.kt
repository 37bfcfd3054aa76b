/*
 * Wraps a single count of pending items, defaulting to zero.
 */
package app.domain.model

data class PendingItems(var count:Int = 0)
