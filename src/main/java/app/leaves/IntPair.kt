/*
 * Immutable holder for two integers, read as first and second.
 */
package app.leaves

class IntPair(val first: Int, val second: Int)
