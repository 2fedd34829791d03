/*
 * Builds a ProtoTypes for a given Class; of, classRef, forType and parserOf all just call create,
 * so each returns a new ProtoTypes(type) under another name.
 */
package BradaNia

import types.ProtoTypes

/** Makes the [ProtoTypes] a request's reply is read as. */
object ClassRefFactory {

    @JvmStatic
    fun <T> create(type: Class<T>): ProtoTypes<T> = ProtoTypes(type)

    @JvmStatic
    fun <T> of(type: Class<T>): ProtoTypes<T> = create(type)

    @JvmStatic
    fun <T> classRef(type: Class<T>): ProtoTypes<T> = create(type)

    @JvmStatic
    fun <T> forType(type: Class<T>): ProtoTypes<T> = create(type)

    @JvmStatic
    fun <T> parserOf(type: Class<T>): ProtoTypes<T> = create(type)
}
