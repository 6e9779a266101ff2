/*
 * Shows a ranking list in a fixed-size dialog. When the view is ready it reads a cached JSON
 * string, parses it with queryRankList and gives the parsed items to a lazily created RankAdapter
 * on the recycler. The close view dismisses the dialog even if state was already saved.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialog
import app.cache.CacheManager
import app.crypto.StringCipher
import app.loading.binding.DialogBinding
import app.reward2.RankAdapter
import app.reward2.queryRankList
import com.app.mobile.ui.core.R

class RankDialog : BaseBindingDialog<DialogBinding>() {
    /**
     * Lazy, so requireActivity() runs on first use in onViewReady, when the dialog is attached to
     * an activity.
     */
    private val adapter: RankAdapter by lazy { RankAdapter(requireActivity()) }

    override val screenName: String get() = StringCipher.decode("", "")

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, parent, false)
    }

    override val width: Int get() = resources.getDimension(R.dimen.rank_dialog_width).toInt()
    override val height: Int get() = resources.getDimension(R.dimen.rank_dialog_height).toInt()

    override fun onViewReady() {
        binding.actionView.setOnClickListener(this::onCloseClick)
        val json = CacheManager.instance().getString(StringCipher.decode("", ""), "")
        val result = queryRankList(json)
        with(binding.recycler) {
            setAdapter(this@RankDialog.adapter)
            // The view cache size equals the item count, so every row stays cached. If the result
            // or its items are null, the call is skipped and the default cache size stays.
            result?.items?.size?.apply(this::setItemViewCacheSize)
        }
        result?.apply { adapter.addItems(items) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
}
