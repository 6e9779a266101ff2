/*
 * Wraps one AppConductImpl in a JDK dynamic proxy that forwards each call to it, and hands out one
 * shared proxy through getAppConduct.
 */
package app.config

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.jvm.JvmStatic

class AppConductProxy(private val appConduct: AppConduct) : InvocationHandler {
    /**
     * The proxy implements only the interfaces the wrapped class declares directly, so the cast to
     * AppConduct needs that class to list it itself.
     */
    fun newProxy(): Any =
        Proxy.newProxyInstance(
            appConduct.javaClass.classLoader,
            appConduct.javaClass.interfaces,
            this
        )

    // Forwards every call on the proxy to the wrapped instance.
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) =
        method?.invoke(appConduct, *(args ?: emptyArray()))

    companion object {
        // SYNCHRONIZED mode builds the proxy once, even when several threads ask first.
        private val appConductLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConductProxy(AppConductImpl()).newProxy() as AppConduct }

        @JvmStatic
        fun getAppConduct(): AppConduct {
            return appConductLazy.value
        }
    }
}
