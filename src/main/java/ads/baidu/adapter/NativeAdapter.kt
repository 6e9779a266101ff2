package ads.baidu.adapter

// Baidu's feed ads load as its template-rendered (express) feed ads.
typealias NativeAdapter = BaiduExpressAdapter
