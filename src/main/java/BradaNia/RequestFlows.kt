package BradaNia

import flows.RequestFlow
import kotlin.jvm.internal.Intrinsics
import request.Request
import store.StoreReader
import strings.Strings
import types.ProtoTypes

// 校验 checkedType 非空后以 type 读取请求结果
fun buildRequestFlow(seed: String, encrypted: String, checkedType: ProtoTypes?, request: Request, type: ProtoTypes): RequestFlow {
    Intrinsics.checkNotNullExpressionValue(checkedType, Strings.decrypt(seed, encrypted))
    return StoreReader.read(request, type)
}
