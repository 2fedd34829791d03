package app.options

/** Per-request options: extra HTTP headers sent with the request (none when null). */
class RequestOptions(val headers: Map<String, String>?)
