/*
 * Returns lifecycleOwner's coroutine scope after asserting that checkedOwner is non-null, with the
 * assertion message decrypted from seed and encrypted.
 */
package BradaNia

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Intrinsics
import app.strings.Strings

// 校验 checkedOwner 非空后返回 lifecycleOwner 的协程作用域
fun lifecycleScopeOf(seed: String, encrypted: String, checkedOwner: LifecycleOwner?, lifecycleOwner: LifecycleOwner): LifecycleCoroutineScope {
    // A null checkedOwner throws here before the scope is read; lifecycleOwner itself is not
    // checked.
    Intrinsics.checkNotNullExpressionValue(checkedOwner, Strings.decrypt(seed, encrypted))
    return lifecycleOwner.lifecycleScope
}
