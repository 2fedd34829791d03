/*
 * Immutable holder for one map app key string, with value-based equality and hashing.
 */
package app.base

data class MapKey(val mapAppKey: String)
