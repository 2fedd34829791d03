package types

import com.google.protobuf.MessageLite

/** The type a reply body is read as: the text itself, or a protobuf message parsed from the bytes. */
class ProtoTypes<T>(val type: Class<T>) {

    fun parse(body: ByteArray): T {
        if (type == String::class.java) return type.cast(String(body, Charsets.UTF_8))
        if (MessageLite::class.java.isAssignableFrom(type)) {
            return type.cast(type.getMethod("parseFrom", ByteArray::class.java).invoke(null, body))
        }
        throw IllegalArgumentException(type.name)
    }
}
