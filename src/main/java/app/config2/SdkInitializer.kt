package app.config2

import android.app.Application
import android.content.Context
import app.component.SdkComponent

/**
 * 服务：组件初始化，创建对应的 SDK 组件。
 */
interface SdkInitializer {
    
    /**
     * 关联 Application。
     */
    fun attach(application: Application)
    
    /**
     * 以 Application 启动组件。
     */
    fun start(application: Application)
    
    /**
     * 由 Context 创建 SDK 组件。
     */
    fun create(context: Context): SdkComponent
}
