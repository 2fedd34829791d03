/*
 * Result listener: onSuccess takes optional nullable data, defaulting to null, while fail carries
 * no details.
 */
package app.base

interface Callback<in T> {
    fun onSuccess(data: T? = null)
    fun fail()
}
