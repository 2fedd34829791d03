package app.navigation

import android.os.Looper
import api.ApiSender
import com.sun.net.httpserver.HttpServer
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class MapPoiSearcherTest {

    @Test
    fun signedRequestAsksForPagesOfTwentyAndHandsOnThePage() {
        // A blocking queue, because the handler runs on the server's own thread while the test
        // thread polls it afterwards.
        val bodies = LinkedBlockingQueue<String>()
        // the base_url setting points here; the reply uses the page keys LocationJson reads
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().decodeToString())
            val reply = """{"ng":200,"og":"","mg":{"lg":[{"pv":"1","gv":"Stop A","av":30.0,"wv":120.0,"nv":"C"}],"uv":1,"fg":2,"yv":20}}"""
                .toByteArray()
            // The declared length matches the bytes written, so the client can read the body to
            // its end.
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            var found: MutableList<PoiSummary>? = null
            var foundPage = 0
            // Asks for page 2 of "stop"; the listener only stores into the locals that the wait
            // loop below watches.
            MapPoiSearcher("p").searchPoi(LocationInfo("", "", "", 30.0, 120.0, 0), "stop", 2, object : PoiSearchListener {
                override fun onPoiResult(poiResultDataList: MutableList<PoiSummary>?, page: Int) {
                    found = poiResultDataList
                    foundPage = page
                }
            })
            val deadline = System.currentTimeMillis() + 15_000
            // Idling the main looper runs any callback posted to it, such as the listener's. The
            // short sleep gives the network thread time between rounds.
            while (found == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Every hidden key reads as the same (empty) name in this build, so the body keeps one entry, the
            // signature; the last param, the page size, is what it signs.
            val body = JSONObject(bodies.poll()!!)
            // The expected signature is the MD5 hex of the client key, then "20", then the suffix:
            // with key K and suffix S it hashes "K20S".
            val signed = (ApiSender.clientKey + 20 + ApiSender.signatureSuffix).encodeUtf8().md5().hex()
            assertEquals(signed, body.getString(ApiSender.signKeyName))
            assertEquals(listOf("Stop A"), found!!.map { it.name })
            assertEquals(2, foundPage)
        } finally {
            // stop(0) releases port 8089 at once, even after a failed assertion, so the next run
            // can bind it.
            server.stop(0)
        }
    }
}
