/*
 * Lets loader code name the ad load callback AdLoadListener.
 */
package loader

typealias AdLoadListener = app.ads.loader.AdLoadListener
