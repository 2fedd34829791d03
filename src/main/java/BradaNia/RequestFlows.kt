/*
 * Wraps StoreReader.read with a non-null assertion on checkedType, whose message is decrypted from
 * seed and encrypted.
 */
package BradaNia

import kotlinx.coroutines.flow.Flow as RequestFlow
import kotlin.jvm.internal.Intrinsics
import app.http.MessageRequest as Request
import store.StoreReader
import app.strings.Strings
import types.ProtoTypes

// 校验 checkedType 非空后以 type 读取请求结果
fun <T, R> buildRequestFlow(seed: String, encrypted: String, checkedType: ProtoTypes<T>?, request: Request, type: ProtoTypes<R>): RequestFlow<R> {
    // checkedType is only checked and never used for reading, and a null value throws before any
    // flow is built.
    Intrinsics.checkNotNullExpressionValue(checkedType, Strings.decrypt(seed, encrypted))
    return StoreReader.read(request, type)
}
