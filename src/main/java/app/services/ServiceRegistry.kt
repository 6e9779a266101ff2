/*
 * Singleton whose getInstance returns itself and whose deviceHelper returns the DeviceHelper
 * object.
 */
package app.services

import Dddd114Ddd6.DeviceHelper

object ServiceRegistry {
    fun getInstance(): ServiceRegistry = this
    fun deviceHelper(): DeviceHelper = DeviceHelper
}
