/*
 * Supplies the device identifiers TopOn's privacy config asks for, read from the current app
 * config. GAID is always blank.
 */
package app.ads

import app.config.AppContextUtil
import com.anythink.core.api.ATPrivacyConfig

internal class PrivacyConfigImpl : ATPrivacyConfig {
        override fun getDevOaid(): String  =AppContextUtil.getConfigOrDefault().deviceInfo.oaid()

        override fun getDevGaid(): String  =""

        override fun getDevImei(): String =AppContextUtil.getConfigOrDefault().deviceInfo.imei()
    
}
