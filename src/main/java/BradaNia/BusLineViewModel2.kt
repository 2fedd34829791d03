/*
 * Fetches bus lines, line lists, stations and points of interest from remote endpoints, and keeps
 * a list of saved bus lines as a JSON string in app preferences under cacheKey. Most calls build a
 * request, turn it into a flow through RequestFlows, parse the JSON text, and then either publish
 * the result to a state flow or pass it to a listener. A matching return code counts as success;
 * otherwise a toast shows the server message or the listener gets null. The saved-line methods all
 * read and rewrite the same preference string, and each call reads the whole list again.
 */
package BradaNia

import app.prefs.AppPreferences
import ad.report.AdReporter
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.channel.ChannelManager
import com.google.gson.Gson
import envcheck.AdFeatures
import store.StoreReader as RequestFlows
import app.http.MessageRequest as HttpRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import api.ApiSender as ApiClient
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONArray
import BradaNia.ClassRefFactory as Parsers
import api.response.ApiResponseParser
import api.response.parseAppItem
import api.response.appToPoiResult
import api.response.BusLine
import api.response.BusLineItem
import api.response.CityResult as BusLineRecord
import api.response.BusLineResultParser
import api.response.parseResponse
import api.response.CityBusInfo
import api.response.Item as CityInfo
import api.response.ItemListJson
import api.response.PoiResultData
import api.response.JsonParser as StationListJson
import app.search.BusLineListener
import app.search.PoiSearchListener as PoiResultListener
import app.strings.Strings
import app.util.ToastUtil
import java.util.ArrayList
import java.util.LinkedHashMap

class BusLineViewModel2(application: Application) : BaseViewModel(application) {
    private val flagKey = Strings.decrypt("", "")
    /**
     * Stays null until loadCities succeeds, so observers can tell "not loaded" from an empty list.
     */
    val busLinesFlow = MutableStateFlow<List<BusLineRecord>?>(null)
    /**
     * A mutable copy of busLinesFlow's last value for synchronous readers; it changes only when
     * loadCities succeeds.
     */
    var busLines: List<BusLineRecord> = ArrayList()
    val citiesFlow = MutableStateFlow<List<CityInfo>?>(null)
    val stationsFlow = MutableStateFlow<List<CityBusInfo>?>(null)
    var stations: List<CityBusInfo> = ArrayList()
    private val cacheKey = Strings.decrypt("", "")

    /**
     * Removes only the first entry with a matching busLineId and writes the rest back as JSON. If
     * nothing matches, indexOf returns -1, removeAt throws, the catch swallows it, and the stored
     * list stays as it was.
     */
    fun removeBusLine(busLinestrid: String) {
        val busLineDbs: MutableList<BusLineItem> = (savedBusLines()?.toMutableList() ?: ArrayList())
        try {
            val filteredSearchHistory = busLineDbs.find { it.busLineId == busLinestrid }
            val index = busLineDbs.indexOf(filteredSearchHistory)
            busLineDbs.removeAt(index)
            val array = Gson().toJson(busLineDbs)
            AppPreferences.putString(cacheKey,array)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads true until resetFlag has run once, after which it stays false.
     */
    fun isFlagSet(): Boolean {
        return AppPreferences.getBoolean(flagKey, true)
    }

    fun resetFlag() {
        AppPreferences.putBoolean(flagKey, false)
    }

    fun readCachedJson(): String = AppPreferences.getString(cacheKey, "")

    /**
     * Returns null both when nothing is cached and when parsing gives no list, so callers must
     * handle null as well as an empty list.
     */
    fun savedBusLines(): List<BusLineItem>? {
        if (readCachedJson().isEmpty()) return null

        val itemList = ItemListJson.parseItemList(readCachedJson())
        return itemList?.apps
    }

    fun searchBusLines(
        cityId: String,
        keywords: String,
        startStation: String = "",
        endStation: String = "",
        busLineListener: BusLineListener? = null
    ) {
        // Computed once so the same operation type goes into both the request parameter and the
        // signature input below.
        val opType = Strings.decrypt("", "")
        viewModelScope.launch {
            val request = HttpRequest.get(Strings.decrypt("", ""))
                .add(Strings.decrypt("", ""), opType)
                .add(Strings.decrypt("", ""), Strings.decrypt("", ""))
                .add(Strings.decrypt("", ""), cityId)
                .add(Strings.decrypt("", ""), keywords)
                // request signature: md5 hex of a fixed prefix followed by the operation type
                .add(Strings.decrypt("", ""), (Strings.decrypt("", "") + opType).encodeUtf8().md5().hex())
            // Errors are swallowed by catch, so on network failure the listener is never called,
            // not even with null.
            RequestFlows.toFlow(request, Parsers.forType(String::class.java))
                .catch { }
                .collect { json ->
                    val body = parseResponse(json)
                    // The listener receives the same list just put into citiesFlow, so flow
                    // observers and the listener stay in step.
                    if (Strings.decrypt("", "") == body?.returnCode) {
                        citiesFlow.value = body?.returnList?.items
                        busLineListener?.showBusLines(citiesFlow.value, keywords, startStation, endStation)
                    } else {
                        busLineListener?.showBusLines(null, keywords, startStation, endStation)
                    }
                }
        }
    }

    /**
     * Suspends until the first emission from the request flow. Any request or parse error, or a
     * non-matching code, returns an empty list instead of throwing.
     */
    suspend fun queryBusLines(city: String, keyWords: String): List<BusLine> {
        val params = mutableMapOf<String, Any>(
            Strings.decrypt("", "") to keyWords,
            Strings.decrypt("", "") to "",
            Strings.decrypt("", "") to city,
            Strings.decrypt("", "") to ""
        )
        val json: String = try {
            val request = ApiClient.buildRequest(Strings.decrypt("", ""), params)
            RequestFlows.toFlow(request, Parsers.forType(String::class.java)).first()
        } catch (t: Exception) {
            // Returning here skips parsing, so a failed request and an empty server result look
            // the same to callers.
            return ArrayList()
        }
        return try {
            val body = BusLineResultParser.parseBusLineResult(json)

            if (Strings.decrypt("", "") == body?.code) {
                (body?.data ?: ArrayList())
            } else ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Fills busLinesFlow and busLines, not citiesFlow. Network errors are dropped silently, while
     * a non-success code shows the server message as a toast.
     */
    fun loadCities() {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any>(
                Strings.decrypt("", "") to 1,
            )
            val request = ApiClient.buildRequest(Strings.decrypt("", ""), params)
            RequestFlows.toFlow(request, Parsers.forType(String::class.java))
                .catch { }
                .collect { json ->
                    val body = ApiResponseParser.parse(json)
                    if (Strings.decrypt("", "") == body?.code) {
                        busLinesFlow.value = body?.data
                        busLines = busLinesFlow.value?.toMutableList() ?: ArrayList()
                    } else {
                        ToastUtil.showToastMessage(body?.msg)
                    }
                }
        }
    }

    fun searchStations(keywords: String) {
        viewModelScope.launch {
            val request = HttpRequest.get(Strings.decrypt("", ""))
                .add(Strings.decrypt("", ""), Strings.decrypt("", ""))
                .add(Strings.decrypt("", ""), keywords + Strings.decrypt("", ""))
            RequestFlows.toFlow(request, Parsers.forType(String::class.java))
                .catch { }
                .collect { json ->
                    val body = StationListJson.parseSection(json)
                    if (Strings.decrypt("", "") == body?.code) {
                        stationsFlow.value = body?.stations
                        stations = stationsFlow.value?.toMutableList() ?: ArrayList()
                    } else {
                        ToastUtil.showToastMessage(body?.msg)
                    }
                }
        }
    }

    /**
     * Appends a new entry every time without checking for an existing busLinestrid, so saving the
     * same line twice stores two entries, and removeBusLine then removes only the first.
     */
    fun saveBusLine(
        cityId: String,
        busLinestrid: String,
        busLinenum: String,
        busStaname: String,
        fBusLinestrid: String?,
        staSta: String,
        endSta: String
    ) {
        // An empty cache starts a new array; otherwise the stored JSON is parsed so the new entry
        // goes after the existing ones.
        val foldedArray =
            if (readCachedJson().isEmpty()) JSONArray() else JSONArray(readCachedJson())

        val valueList = BusLineItem(cityId,busLinestrid,busLinenum,busStaname,fBusLinestrid,staSta,endSta)
        foldedArray.put(ItemListJson.toJson(valueList))

        AppPreferences.putString(cacheKey, foldedArray.toString())
    }

    fun searchPoi(
        mapPurveyor: String, city: String,
        keyword: String?, page: Int, poiResultListener: PoiResultListener
    ) {
        // LinkedHashMap keeps insertion order, so the body is built in the order the fields are
        // added below.
        val params = LinkedHashMap<String, Any?>()
        params[Strings.decrypt("", "")] = mapPurveyor
        params[Strings.decrypt("", "")] = keyword
        params[Strings.decrypt("", "")] = city
        val key = Strings.decrypt("", "")
        // Refreshed before currentValue() is read, so the request carries the value after the
        // refresh.
        AdReporter.getInstance().refresh()
        params[key] = AdFeatures.currentValue()
        params[Strings.decrypt("", "")] = ChannelManager.getChannel()
        params[Strings.decrypt("", "")] = page
        // Fixed page size of 20 items per page.
        params[Strings.decrypt("", "")] = 20

        var pureRequestBody = ApiClient.buildRequestBody(params)
        // The signature is computed over the body before the signature field is added, so the
        // field itself is not part of the signed content.
        val md5 = ApiClient.computeSignature(pureRequestBody)
        pureRequestBody[Strings.decrypt("", "")] = md5
        Logger.tag(Strings.decrypt("", "")).debug(Strings.decrypt("", "") + pureRequestBody)

        // Launching in the process lifecycle scope instead of viewModelScope lets the request
        // finish and call the listener even after this view model is cleared.
        val job = ProcessLifecycleOwner.get()

        job.lifecycleScope.launch {
            val request = ApiClient.buildRequest(Strings.decrypt("", ""), pureRequestBody)
            RequestFlows.toFlow(request, Parsers.forType(String::class.java))
                .catch { e -> Logger.tag(Strings.decrypt("", "")).error(e) }
                .collect { json ->
                    Logger.tag(Strings.decrypt("", "")).debug(Strings.decrypt("", "") + json)

                    val body = parseAppItem(json)
                    // Unlike the other calls, success here is the number 200 rather than a decoded
                    // string code.
                    if (200 == body?.code) {
                        body?.data?.items?.forEach { item ->
                            Logger.tag(Strings.decrypt("", "")).debug(Strings.decrypt("", "") + item)
                        }
                        val poiList = body?.data?.items?.map { data -> data!!.appToPoiResult() }
                        // Copied into an ArrayList for the listener; if data or items is missing,
                        // results is null and the listener still receives the page number.
                        val results = poiList?.let { pois -> ArrayList<PoiResultData>(pois) }

                        poiResultListener.onPoiResults(results, page)
                    } else {
                        ToastUtil.showToastMessage(body?.msg)
                    }
                }
        }
    }
}
