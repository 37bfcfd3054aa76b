/*
 * Feeds ResponseParser hand-built Retrofit responses and checks what comes back for five cases: a
 * success envelope with rows, an error envelope under status 200, the same under 403, a 401 with
 * an empty body, and a body that is not JSON.
 */
package alliance

import alliance.crm.remote.ResponseParser
import app.domain.model.Duplet
import com.altelor.alliance.data.response.Failure
import com.altelor.alliance.data.response.Success
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class ResponseParserTest {

    private val json = "application/json".toMediaType()

    /**
     * The cast makes a Success result fail the test with a ClassCastException instead of an
     * assertion message.
     */
    private fun message(response: Response<okhttp3.ResponseBody>) =
        (ResponseParser.parseResponse(response, Duplet::class.java) as Failure).error.message

    @Test
    fun parsesRowsAndEveryErrorShape() {
        val ok = ResponseParser.parseResponse(
            Response.success("""{"response":{"status":0,"data":[{"id":"a","name":"b"}]}}""".toResponseBody(json)),
            Duplet::class.java
        )
        assertEquals(listOf(Duplet("a", "b")), (ok as Success).data)

        assertEquals("No such entity", message(Response.success(
            """{"response":{"status":-1,"data":[],"error":{"message":"No such entity"}}}""".toResponseBody(json))))
        assertEquals("Denied here", message(Response.error(403,
            """{"response":{"status":-1,"data":[],"error":{"message":"Denied here"}}}""".toResponseBody(json))))
        assertEquals("Invalid username/password", message(Response.error(401, "".toResponseBody(json))))
        // An HTML page sent with a JSON content type and status 200 must still come back as a
        // Failure rather than throw.
        assertEquals(Failure::class.java, ResponseParser.parseResponse(
            Response.success("<html>maintenance</html>".toResponseBody(json)), Duplet::class.java).javaClass)
    }
}
