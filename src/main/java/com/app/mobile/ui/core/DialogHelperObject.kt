package com.app.mobile.ui.core

import Dddd114Ddd6.DeviceHelper
import registry.AppRegistry

// Callers reach DialogHelper.kt's getUserLevel() as DialogHelper.getUserLevel() (that file is not built yet).
// Like DialogHelper.kt's getters it reads the one config value: the tag the launch sets on DeviceHelper.
object DialogHelper {
    fun getUserLevel(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun currentStateName(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getLocale(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getDeviceModel(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getKey(): String? = getUserLevel()
}
