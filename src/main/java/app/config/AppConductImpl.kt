package app.config

import android.app.Application

/**
 * The ad layer's runtime behind AdsSdk: keeps the app and its config, and applies the server's strategy.
 */
class AppConductImpl : AppConduct {
    override fun init(application: Application, clusterConfig: ClusterConfig) {
        AppContextUtil.setContext(application)
        AppContextUtil.setConfig(clusterConfig)
    }

    override fun setStrategy(strategy: String) {
        PlatformManager.instance.applyStrategy(strategy)
    }
}
