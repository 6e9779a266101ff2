/*
 * Abstract base for the express and full-screen adapters here; it only forwards adInfo to
 * BaseAdController.
 */
package ads.baidu.adapter

import app.ads.api.AdInfo
import app.ads.api.BaseAdController

abstract class BaseAdAdapter(adInfo: AdInfo) : BaseAdController(adInfo) {

}
