/*
 * Small helpers: an ISO date string, JSON text to a Gson object, debug logging, and IO coroutines
 * tied to a view model.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altelor.alliance.AllianceApp
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/** The ERP's date format, yyyy-MM-dd */
fun LocalDate.toDateString(): String = format(DateTimeFormatter.ISO_LOCAL_DATE)

/**
 * Throws when the text does not parse to a JSON object, for example a JSON array.
 */
fun String.toJsonBody(): JsonObject = AllianceApp.INSTANCE.jsonParser.parse(this).asJsonObject

/**
 * The lambda is called on every call, before Timber decides whether to log.
 */
inline fun d(message: () -> String) = Timber.d(message())

/**
 * The coroutine runs on the IO dispatcher and is cancelled with viewModelScope when the view model
 * is cleared.
 */
fun ViewModel.launchIo(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(Dispatchers.IO, block = block)
