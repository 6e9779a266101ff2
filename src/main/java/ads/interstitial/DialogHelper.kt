package ads.interstitial

// The dialog base the promo dialog names DialogHelper: this package's BaseVbActivity (it overrides setupViews)
typealias DialogHelper<VB> = BaseVbActivity<VB>
