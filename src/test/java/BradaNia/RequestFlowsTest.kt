/*
 * Checks that a signed request flow whose call cannot reach a server fails with an IOException,
 * which reaches the caller's catch operator, and that the flow emits no reply.
 */
package BradaNia

import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import app.util.AppContext
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestFlowsTest {

    @Test
    fun requestWithNothingListeningAtTheBaseUrlEndsInTheCallersCatch() = runBlocking {
        // Set up first: the request and its common device params are built right after this, with
        // the Robolectric application in place.
        AppContext.init(RuntimeEnvironment.getApplication())
        val request = ApiSigner.createRequest(
            "",
            UserVipInfo.UserVipInfoReq.newBuilder().setCommon(DeviceParamsFactory.buildCommonParams()).build()
        )
        val type = ClassRefFactory.create(Response.CommonResponse::class.java)
        var failure: Throwable? = null
        var reply: Response.CommonResponse? = null

        // The catch operator takes the failure so it does not escape runBlocking, and collect then
        // sees no value, which the two asserts check.
        buildRequestFlow("", "", type, request, type)
            .catch { failure = it }
            .collect { reply = it }

        assertTrue(failure is IOException)
        assertNull(reply)
    }
}
