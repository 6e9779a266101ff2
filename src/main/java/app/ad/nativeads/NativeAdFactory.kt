/*
 * Creates a NativeAdBase subclass chosen by class name at runtime, passing the ad data to its
 * one-argument constructor.
 */
package app.ad.nativeads

import app.text2.StringLookup
import com.qq.e.ads.nativ.NativeUnifiedADData

object NativeAdFactory {

    /**
     * 按类名反射创建原生广告持有者，创建失败时返回 null。
     */
    fun createAdHolder(className:String?, nativeUnifiedADData:NativeUnifiedADData):NativeAdBase? {
        return try{
            // The class name is appended to a looked-up package prefix. A lookup, constructor,
            // instantiation or cast failure yields null.
            Class.forName(StringLookup.get("", "") + className)
            .getConstructor(NativeUnifiedADData::class.java)
            .newInstance(nativeUnifiedADData) as NativeAdBase
        }catch (e:Exception){
            null
        }
    }
}
