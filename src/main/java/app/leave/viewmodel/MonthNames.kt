/*
 * Lists month numbers 1 to 12 with short display names. Months are one-based here, unlike the
 * zero-based DatePicker month.
 */
package app.leave.viewmodel

object MonthNames : () -> List<Pair<Int, String>> {

    override fun invoke(): List<Pair<Int, String>> {
        return listOf(
            1 to "Jan",
            2 to "Feb",
            3 to "Mar",
            4 to "Apr",
            5 to "May",
            6 to "June",
            7 to "July",
            8 to "Aug",
            9 to "Sep",
            10 to "Oct",
            11 to "Nov",
            12 to "Dec",
        )
    }
}
