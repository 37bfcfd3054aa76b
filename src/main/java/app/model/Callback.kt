/*
 * Single-method callback interface delivering one value of type T.
 */
package app.model

interface Callback<T> {
    fun onResult(value: T)
}
