/*
 * Checks the request ApiSigner builds for a protobuf message: its two query fields, its body bytes
 * and its signature. The message carries common device params and is turned into an HTTP request
 * through StoreReader.httpRequest. Timestamps in seconds are taken before and after the call, so
 * the time embedded in the second field can be range-checked.
 */
package app.net.api

import androidx.core.app.proto.UserVipInfo
import app.util.AppContext
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreReader

@RunWith(RobolectricTestRunner::class)
class ApiSignerTest {

    @Before
    fun setUp() {
        // Sets the application context before the device params and the signer are used.
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun signedRequestCarriesTheFieldsAndTheSignatureOfItsMessage() {
        val message = UserVipInfo.UserVipInfoReq.newBuilder()
            .setCommon(DeviceParamsFactory.buildCommonParams())
            .build()
        val before = System.currentTimeMillis() / 1000
        val http = StoreReader.httpRequest(ApiSigner.createRequest("", message))
        val after = System.currentTimeMillis() / 1000
        val signature = ApiSigner.buildSignature(message)

        val app = RuntimeEnvironment.getApplication()
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        val fields = (0 until http.url.querySize).map { http.url.queryParameterValue(it)!! }
        assertEquals(2, fields.size)
        // The first field joins package name and version code with a colon; package p at version 5
        // gives "p:5".
        assertEquals(app.packageName + ":" + versionCode, fields[0])
        assertEquals(15, signature.length)
        // The second field is the seconds digits followed by the 15-character signature, so
        // removing the suffix leaves only the number.
        assertTrue(fields[1].endsWith(signature))
        val seconds = fields[1].removeSuffix(signature).toLong()
        assertTrue(seconds in before..after)

        val body = Buffer()
        http.body!!.writeTo(body)
        // The body is the message's serialized bytes, unchanged.
        assertArrayEquals(message.toByteArray(), body.readByteArray())

        // Changing only the device id must change the signature, which shows the signature depends
        // on the message content.
        val other = message.toBuilder().setCommon(message.common.toBuilder().setDeviceId("another device")).build()
        assertNotEquals(signature, ApiSigner.buildSignature(other))
    }
}
