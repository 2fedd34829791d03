package app.time

import com.google.gson.Gson

/** Reads the server-time reply (JSON of [Response2]). */
object ResponseParser {

    private val gson = Gson()

    fun parse(json: String): Response2? = gson.fromJson(json, Response2::class.java)
}
