package api

typealias AdEventCallback = app.ads.api.AdEventListener
