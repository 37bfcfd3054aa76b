/*
 * IOException with a fixed message signalling no internet connection.
 */
package app.model

import java.io.IOException

class NoInternetException : IOException("No Internet Connection")
