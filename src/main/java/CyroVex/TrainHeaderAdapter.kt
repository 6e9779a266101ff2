/*
 * Shows the train's header row through BindingListAdapter, inflating TrainHeaderBinding unattached
 * to its parent.
 */
package CyroVex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import train.TrainInfo
import databinding.TrainHeaderBinding

/**
 * 头部适配器 — 使用 BindingListAdapter
 */
class TrainHeaderAdapter(context: Context) : BindingListAdapter<TrainInfo, TrainHeaderBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): TrainHeaderBinding {
        return TrainHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Copies the train code, both stations and the remark from TrainInfo into their text views,
     * with no fallback text.
     */
    override fun bindItem(viewBinding: TrainHeaderBinding, data: TrainInfo) {
        viewBinding.trainCodeText.text = data.stationTrainCode
        viewBinding.fromStationText.text = data.fromStation
        viewBinding.toStationText.text = data.toStation
        viewBinding.remarkText.text = data.remark
    }
}
