/*
 * Exposes one shared AppConduct, a dynamic proxy around AppConductImpl that is created lazily,
 * under synchronization, on first access to instance. Its handler forwards each call unchanged to
 * the wrapped target.
 */
package ad.gather.config

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class AppConductProxy(private val target: AppConduct) :
    InvocationHandler {

    companion object {
        private val lazyInstance: Lazy<AppConduct> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                AppConductProxy(AppConductImpl()).createProxy() as AppConduct
            }

        @JvmStatic
        val instance: AppConduct
            get() = lazyInstance.value
    }

    /**
     * The proxy implements the interfaces AppConductImpl declares directly, which is why the
     * result can be cast to AppConduct.
     */
    fun createProxy(): Any {
        return Proxy.newProxyInstance(
            target.javaClass.classLoader,
            target.javaClass.interfaces,
            this
        )
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // A call with no arguments arrives with null args and is passed on as an empty array.
        // Exceptions thrown by the target come back wrapped in InvocationTargetException by
        // Method.invoke, not raw.
        return method?.invoke(target, *(args ?: arrayOf()))
    }

}
