package app.location

/**
 * 搜索结果的事件回调
 *
 */
interface PoiResultListener {
    /**
     * 搜索结果列表的回调[onPoiResultsLoaded]
     * @param poiResultDataList 当前页面数据内容
     * @param page 页码
     */
    fun onPoiResultsLoaded(poiResultDataList: List<BusStation>?, page: Int)
}
