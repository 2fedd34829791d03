/*
 * Checks ApiSender.computeSignature: the MD5 hex of clientKey, then the params as key=value pairs
 * sorted by key and joined with &, then the value under timestampKey, then signatureSuffix.
 */
package api

import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiSenderTest {

    @Test
    fun signatureIsMd5OfKeySortedParamsTimeAndSuffix() {
        val params = linkedMapOf<String, Any>("city" to "0571", "page" to 2, "kw" to "stop")
        // Sorting by key puts city, kw and page in that order, which gives the joined string.
        val expected = (ApiSender.clientKey + "city=0571&kw=stop&page=2" + params[ApiSender.timestampKey] + ApiSender.signatureSuffix)
            .encodeUtf8().md5().hex()

        assertEquals(expected, ApiSender.computeSignature(params))
        // the order the params were put in does not count, their values do
        assertEquals(expected, ApiSender.computeSignature(linkedMapOf("kw" to "stop", "page" to 2, "city" to "0571")))
        // Changing only page from 2 to 3 changes the digest.
        assertNotEquals(expected, ApiSender.computeSignature(linkedMapOf("kw" to "stop", "page" to 3, "city" to "0571")))
    }
}
