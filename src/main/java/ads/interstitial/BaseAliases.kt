/*
 * Names BaseDialogFragment BaseVbDialog here, passing its type parameter VB through.
 */
package ads.interstitial

typealias BaseVbDialog<VB> = app.config2.BaseDialogFragment<VB>
