/*
 * Contract for setting a strategy string and initializing with an Application and ClusterConfig.
 */
package app.config

import android.app.Application

interface AppConduct {
    fun setStrategy(strategy: String)
    fun init(application: Application, clusterConfig: ClusterConfig)
}
