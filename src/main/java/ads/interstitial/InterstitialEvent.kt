package ads.interstitial

// The bus event on which a feature page brings up its ad dialog (app.norvafen.BaseBindingFragment): the empty
// event class of this package that nothing else names.
typealias InterstitialEvent = EmptyMarker
