package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

// The S2S adapters' threads: bid requests and checks off the main thread, ad calls on it.
object S2SThreadUtils {
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)

    @JvmStatic
    fun <T> submit(task: Callable<T>): Future<T> = executor.submit(task)

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun postToMain(task: Runnable) = post(task)
}
