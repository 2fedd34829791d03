/*
 * Builds a signed parameter map for a point-of-interest search, sends it on a coroutine and
 * reports parsed items or an error message. Both search methods follow the same order: fill the
 * parameters, build the body, sign it, add the signature, then launch a request whose string
 * response is parsed and checked. The plain search sends the location object whole, while the
 * radius search sends latitude, longitude and radius separately and does not log the outgoing
 * body. Results reach the caller only through the listener, after the method has returned.
 */
package app.navigation

import app.strings.Strings as Mff8ff640Mf

import androidx.lifecycle.ProcessLifecycleOwner
import app.channel.ChannelManager
import BradaNia.ClassRefFactory as Factories
import BradaNia.lifecycleScopeOf
import BradaNia.buildRequestFlow
import logging.Logger as Debug2
import api.ApiSender as ApiClient
import runtime.AppRuntime
import app.util.ToastUtil as Toaster
import envcheck.DeviceIdentity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.navigation.LocationInfo as GeoPoint

class MapPoiSearcher(@JvmField val mapPurveyor: String) : PoiSearcher {

    override fun searchPoi(
        currentLocation: GeoPoint,
        keyword: String?,
        page: Int,
        poiResultListener: PoiSearchListener

    ) {

        // Values may be null, so a null keyword goes into the map as is. The last entry is a fixed
        // 20 on every call.
        val params = mutableMapOf<String, Any?>(
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to mapPurveyor,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to keyword,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to currentLocation.location,
            // the runtime value is read first and discarded; the device value is what gets sent
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to AppRuntime.getInstance().version.let { DeviceIdentity.get() },
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to ChannelManager.getChannel(),
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to page,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to 20
        )
        val pureRequestBody = ApiClient.buildRequestBody(
            params
        )

        // The signature is computed before its own key is added, so it covers only the parameters;
        // adding that key first would change what is signed.
        val secret = ApiClient.computeSignature(pureRequestBody)
        pureRequestBody[Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "")] = secret
        Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
            .log(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") + pureRequestBody)
        // The scope comes from the process-wide lifecycle owner rather than a screen, so the
        // search is not bound to any one activity.
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            val request = ApiClient.newRequest(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""), pureRequestBody)
            val parser = Factories.parserOf(String::class.java)
            buildRequestFlow("", "", parser, request, parser)
                .catch {
                    // catch handles only failures from the request flow itself; it logs them and
                    // the listener is never called, so callers get no callback on those errors.
                    Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "")).error(it)
                }.collect { atlas ->
                    Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
                        .log(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") + atlas)
                    val result = parseNode(atlas)
                    // Only a code of exactly 200 counts as success; a null result also goes to the
                    // else branch.
                    if (result?.code == 200) {
                        result.data?.items?.forEach {
                            Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
                                .log(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") + it)
                        }

                        // The listener receives null when data or items is missing, and the
                        // requested page is passed back unchanged so the caller can match results
                        // to it.
                        poiResultListener.onPoiResult(result.data?.items?.map { it!!.toSummary() }?.toMutableList(),page)


                    } else {
                        // A null result means the message shown is null too.
                        Toaster.show(result?.msg)
                    }

                }
        }
    }

    override fun searchPoiInRadius(
        currentLocation: GeoPoint,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiSearchListener
    ) {

        // Unlike searchPoi, the coordinates go in as two separate entries plus the radius,
        // followed by the same trailing fields.
        val params = mutableMapOf<String, Any?>(
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to mapPurveyor,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to keyword,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to currentLocation.latitude,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to currentLocation.longitude,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to radius,
            // the runtime value is read first and discarded; the device value is what gets sent
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to AppRuntime.getInstance().version.let { DeviceIdentity.get() },
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to ChannelManager.getChannel(),
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to page,
            Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") to 20
        )
        val pureRequestBody = ApiClient.buildRequestBody(
            params
        )
        val secret = ApiClient.computeSignature(pureRequestBody)
        pureRequestBody[Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "")] = secret
        // The signing order is the same as in searchPoi, but the body is not logged before
        // sending.
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            val request = ApiClient.newRequest(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""), pureRequestBody)
            val parser = Factories.parserOf(String::class.java)
            buildRequestFlow("", "", parser, request, parser)
                .catch {
                    Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "")).error(it)
                }.collect { atlas ->
                    Debug2.tag(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
                        .log(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "") + atlas)
                    val result = parseNode(atlas)
                    if (result?.code == 200) {
                        // Items are not logged here; conversion and null handling match searchPoi.
                        poiResultListener.onPoiResult(result.data?.items?.map { it!!.toSummary() }?.toMutableList(),page)

                    } else {
                        Toaster.show(result?.msg)
                    }

                }
        }

    }

}
