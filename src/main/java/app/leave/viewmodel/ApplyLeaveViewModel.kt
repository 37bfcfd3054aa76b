/*
 * Holds the state of a leave application form and checks it each time the user edits a field. Each
 * setter and the date-picker callback store the value in plain fields, validate it against the
 * available balance or the other date, and publish display text or errors through LiveData. Most
 * of them end in updateSubmitEnabled, which recomputes the submit flag from the current fields.
 * selectFromDate or selectToDate must run before onEvent, because onEvent reads the picker target
 * they set. The init block starts loading half-day types and leave balances.
 */
package app.leave.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.Duplet
import app.domain.model.LeaveInfo
import app.domain.model.Resource
import alliance.crm.remote.CrmRemoteDataSource
import app.data.remote.di.ApiProvider
import app.util.toJsonBody
import com.google.gson.JsonObject
import com.altelor.alliance.query.builder.JsonQueryBuilder
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import java.util.Locale

/**
 * The employee id is only stored and returned by getEmployeeId. The repository is cast to
 * CrmRemoteDataSource when a submission is sent.
 */
class ApplyLeaveViewModel(
    internal val repository: ApiProvider,
    internal val empId: String
) : ViewModel() {

    // Which date the picker is currently selecting
    enum class DatePickerTarget {
        FROM,
        TO,
        NONE
    }

    // Private backing fields
    private val shortMonthNames: Map<Int, String> by lazy {
        (1..12).associateWith { Month.of(it).getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
    }

    private val leaveForm = MutableLiveData<LeaveFormData?>()
    private val leaveTypeName = MutableLiveData<String>()
    private val halfDayError = MutableLiveData<String>()
    private val _fromDateText = MutableLiveData<String>()
    private val _toDateText = MutableLiveData<String>()
    private val _availableDaysText = MutableLiveData<String>()
    internal val _halfDayTypes = MutableLiveData<Resource<List<Duplet>>>()
    private val _halfDayValidation = MutableLiveData<Pair<Boolean, String?>>()
    internal val _submitResult = MutableLiveData<Resource<String?>>()
    /**
     * The Boolean is true when the picker should open. The Triple carries the minimum date, the
     * optional maximum date and the preselected date from getDatePickerRange.
     */
    private val _dateSelectionMode =
        MutableLiveData<Pair<Boolean, Triple<LocalDate, LocalDate?, LocalDate>>>()
    /**
     * Starts false, so submit stays disabled until updateSubmitEnabled finds every required field
     * filled.
     */
    private val _submitEnabledLiveData = MutableLiveData(false)
    internal val leaveBalances = MutableLiveData<List<LeaveInfo>>()
    /**
     * switchMap runs LeaveListMapper again each time leaveBalances changes, so the leave-type
     * choices follow the latest balances.
     */
    private val availableLeaveTypesLiveData: LiveData<List<Duplet>> =
        Transformations.switchMap(leaveBalances, LeaveListMapper)
    /**
     * Stays 0 until setLeaveType finds a matching balance. A later type with no match keeps the
     * previous value.
     */
    internal var availableDays: Float = 0f
    internal val _errorMessage = MutableLiveData<String>()

    // Internal states
    internal var fromDate: LocalDate? = null
    internal var toDate: LocalDate? = null
    internal var leaveType: String? = null
    internal var isHalfDay = false
    internal var halfPeriod: String? = null
    internal var reason: String? = null
    private var selectionTarget = DatePickerTarget.NONE

    /**
     * The form value is set before either load starts, so observers get a non-null form first. The
     * two loads run as separate coroutines with no set order.
     */
    init {
        leaveForm.value = LeaveFormData()
        // Once Form is initialized properly fetch all data.
        viewModelScope.launch { loadHalfDayTypes() }
        viewModelScope.launch { loadLeaveBalances() }
    }

    private suspend fun loadHalfDayTypes() {
        fetchHalfDayTypes()
    }

    private suspend fun loadLeaveBalances() {
        fetchAvailableLeaveTypes()
    }

    fun getLeaveDurationText(): String {
        return "You Only Have $availableDays days of ${leaveTypeName.value} Available"
    }

    fun getLeaveTypeName(): LiveData<String> = leaveTypeName

    // LiveData getters
    fun getAvailableLeaveTypes(): LiveData<List<Duplet>> =
        availableLeaveTypesLiveData


    fun getErrorMessage(): LiveData<String> = _errorMessage

    fun getDateSelectionMode(): LiveData<Pair<Boolean, Triple<LocalDate, LocalDate?, LocalDate>>> =
        _dateSelectionMode

    fun getApiDataSource(): ApiProvider = repository

    fun getToDateText(): LiveData<String> = _toDateText

    fun getHalfDayValidation(): LiveData<Pair<Boolean, String?>> = _halfDayValidation

    /**
     * The target is set first because getDatePickerRange branches on it.
     */
    fun selectFromDate() {
        selectionTarget = DatePickerTarget.FROM
        _dateSelectionMode.value = Pair(true, getDatePickerRange())
    }

    fun selectToDate() {
        selectionTarget = DatePickerTarget.TO
        _dateSelectionMode.value = Pair(true, getDatePickerRange())
    }

    // Returns the minimum date, the maximum date and the preselected date for the picker
    fun getDatePickerRange(): Triple<LocalDate, LocalDate?, LocalDate> {
        var minDate = LocalDate.now()
        var selectedDate: LocalDate = LocalDate.now()
        var maxDate: LocalDate? = null
        when (selectionTarget) {
            DatePickerTarget.FROM -> {
                toDate?.let { maxDate = it }
                fromDate?.let { selectedDate = it }
            }
            DatePickerTarget.TO -> {
                fromDate?.let { minDate = it }
                toDate?.let { selectedDate = it }
            }
            else -> {
            }
        }
        return Triple(minDate, maxDate, selectedDate)
    }

    fun getFormState(): LiveData<LeaveFormData?> = leaveForm

    fun getEmployeeId(): String = empId

    val isSubmitEnabled: LiveData<Boolean>
        get() = _submitEnabledLiveData

    fun getFromDateText(): LiveData<String> = _fromDateText

    fun getHalfDayError(): LiveData<String> = halfDayError

    fun getAvailableDaysText(): LiveData<String> = _availableDaysText

    fun getHalfDayTypes(): MutableLiveData<Resource<List<Duplet>>> = _halfDayTypes

    fun getSubmitResult(): LiveData<Resource<String?>> = _submitResult

    fun submitLeaveRequest() {
        viewModelScope.launch {
            applyLeave()
        }
    }

    // Event handlers
    fun setLeaveType(duplet: Duplet) {
        // The first element is used as the leave type id and the second as its display name.
        leaveType = duplet.first
        leaveTypeName.value = duplet.second

        // If several balances share the id, only the first one found is used.
        val selectedLeaves: List<LeaveInfo>? =
            leaveBalances.value?.filter { it.leaveTypeId == duplet.first }
        if (!selectedLeaves.isNullOrEmpty()) {
            this.availableDays = selectedLeaves[0].available!!.toFloat()
            _availableDaysText.value = "${selectedLeaves[0].available} leave(s) available"
        }

        // Re-validate dates with new leave day count
        if (fromDate != null && toDate != null) {
            if (exceedsAvailableLeave(fromDate!!, toDate!!)) {
                fromDate = null
                toDate = null
                _fromDateText.value = null
                _toDateText.value = null
                _errorMessage.value = getLeaveDurationText()
            }
        }
        updateSubmitEnabled()
    }

    fun setReason(reason: String) {
        this.reason = reason
        updateSubmitEnabled()
    }

    /**
     * Turning half-day off drops the chosen period and its message, so a stale period cannot count
     * toward validity.
     */
    fun setHalfDay(isHalfDay: Boolean) {
        this.isHalfDay = isHalfDay
        if (!isHalfDay) {
            halfPeriod = null
            halfDayError.value = null
        }
        updateSubmitEnabled()
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    fun isBlank(str: String?): Boolean {
        return !(str != null && str.isNotBlank() && str.isNotEmpty())
    }

    fun updateSubmitEnabled(): Boolean {
        // Half-day needs one date. If both dates are set and differ, half-day is switched off and
        // the UI is told why. The method then returns false without changing the submit flag.
        if (isHalfDay) {
            if (isNotNull(fromDate)
                && isNotNull(toDate)
                && fromDate != toDate
            ) {
                // Reset half-day inputs
                isHalfDay = false
                halfPeriod = null
                halfDayError.value = null

                // Notify UI
                _halfDayValidation.value = Pair(
                    true,
                    "From and To date should be same for HalfDay"
                )
                return false
            }
        }

        // Reached only when the half-day rule holds, so any earlier half-day warning is cleared.
        _halfDayValidation.value = Pair(false, null)

        // Enable submit button only if all required form fields are filled
        val isFormValid = !isBlank(leaveType)
                && fromDate != null
                && toDate != null
                && !isBlank(reason)

        if (!isFormValid) {
            _submitEnabledLiveData.value = false
            return false
        }

        // Check half-day logic
        if (isHalfDay && isBlank(halfPeriod)) {
            _submitEnabledLiveData.value = false
            return false
        }

        _submitEnabledLiveData.value = true
        return true
    }


    /**
     * Sends a body whose "data" key holds the params built from leaveSubmitId. postValue lets this
     * suspend function publish from whatever thread it resumes on.
     */
    suspend fun onSubmitClick(leaveSubmitId: String) {
        val body: JsonObject = JSONObject().apply {
            val query = JsonQueryBuilder().putParam("leaveSubmitId", leaveSubmitId)
            put("data", query.params)
        }.toString().toJsonBody()

        // Call repository
        val submitResult: Pair<Boolean, String?> =
            (repository as CrmRemoteDataSource).submitLeave(body)

        // Update LiveData
        if (submitResult.first) {
            _submitResult.postValue(Resource.success(submitResult.second))
        } else {
            // On failure, the second element is cast to a non-null String for the error message.
            _submitResult.postValue(Resource.error(submitResult.second as String))
        }

    }

    fun isNotNull(value: Any?): Boolean {
        return value != null
    }

    /**
     * The first element becomes the period. The second element is published as the half-day
     * message.
     */
    fun setHalfDayPeriod(duplet: Duplet) {
        halfPeriod = duplet.first
        halfDayError.value = duplet.second
        updateSubmitEnabled()
    }


    /**
     * The month arrives zero-based, so it is shifted by one both for LocalDate and for the
     * month-name lookup.
     */
    fun onEvent(year: Int, month: Int, day: Int) {
        when (selectionTarget) {
            DatePickerTarget.FROM -> {
                val selectedFrom = LocalDate.of(year, month + 1, day)
                val to = toDate

                // The check rejects only a From date strictly after the To date. A From date equal
                // to the To date is allowed.
                if (to != null && !selectedFrom.isEqual(to) && !to.isAfter(selectedFrom)) {
                    // A From date after the To date is not allowed
                    _errorMessage.value = "Invalid From date"
                    fromDate = null
                    _fromDateText.value = null
                } else if (to != null && leaveType != null && exceedsAvailableLeave(selectedFrom, to)) {
                    // Clear the From date if the period exceeds the available leave
                    _errorMessage.value = getLeaveDurationText()
                    fromDate = null
                    _fromDateText.value = null
                } else {
                    Timber.d("Setting From date to $selectedFrom")
                    fromDate = selectedFrom
                    // The text is the short month name for the default locale, followed by the day
                    // and the year.
                    _fromDateText.value = "${shortMonthNames[month + 1]} $day, $year"
                    updateSubmitEnabled()
                }
            }

            DatePickerTarget.TO -> {
                val selectedTo = LocalDate.of(year, month + 1, day)
                val from = fromDate

                // The check rejects only a To date strictly before the From date.
                if (from != null && !from.isEqual(selectedTo) && !from.isBefore(selectedTo)) {
                    // To date must be after or equal to From date
                    _errorMessage.value = "Invalid To date"
                    toDate = null
                    _toDateText.value = null
                } else if (from != null && leaveType != null && exceedsAvailableLeave(from, selectedTo)) {
                    _errorMessage.value = getLeaveDurationText()
                    toDate = null
                    _toDateText.value = null
                } else {
                    Timber.d("Setting To date to $selectedTo")
                    toDate = selectedTo
                    _toDateText.value =
                        "${shortMonthNames[month + 1]} $day, $year"
                    updateSubmitEnabled()
                }
            }

            else -> {
            }
        }

        // Runs for every target, including NONE and rejected dates, so the submit flag reflects
        // any dates that were cleared.
        updateSubmitEnabled()
    }

    // Utility function
    fun exceedsAvailableLeave(from: LocalDate, to: LocalDate): Boolean {
        // A balance of exactly 0.5 allows a same-day request, which the day count below would
        // reject, since 1 > 0.5.
        if (availableDays == 0.5f && from.isEqual(to)) {
            return false // half-day on same date
        }
        // The span is counted inclusively: from equal to to gives 0 here and 1 day below. With 1.5
        // days available, a three-day span gives 2 + 1 = 3 > 1.5, so it is rejected.
        val days = ChronoUnit.DAYS.between(from, to).toInt()
        Timber.d("Available Leaves: $availableDays")
        Timber.d("Period between $from-$to: $days")
        return (days + 1) > availableDays
    }

}
