package app.reward2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.api.AdArgsValidator
import app.ad.AdListener
import app.ad.error.ApiError
import app.norvafen.DialogHelper
import app.analytics.EventTarget
import app.coin.CoinSettings
import DallaRex.DialogCallbacks
import app.core.UserPrefs
import app.dialog.TipDialog
import app.dialog.WithdrawDialog
import app.dialog.targetValue
import app.launch.ActivityLauncher
import app.loading.LoadingDialog
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import com.app.mobile.ui.core.createCoinTaskFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.widget.CountAnimator.NumberUpdateListener

class WalletFragment : Fragment() {
    private var _binding: SubFragmentWalletBinding? = null
    private val binding get() = _binding!!
    private val appViewModel: AppViewModel by activityViewModels()
    val loadingDialog by lazy { LoadingDialog() }

    /**
     * Called to create the view hierarchy for this fragment.
     * <p>
     * This method should inflate the fragment's layout and return the root view.
     *
     * @param inflater The LayoutInflater object to inflate the view
     * @param container The parent view that the fragment's UI will be attached to
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     * @return The root view for the fragment's layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubFragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after the view is created.
     * <p>
     * Sets up the observers of the fragment's data.
     *
     * @param view The view returned by onCreateView()
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 配置观察者
        configureObservers()
    }

    /**
     * 配置各种数据监听
     */
    private fun configureObservers() {
        // 监听金币总数
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                appViewModel.coins.collect(CoinCounterCollector())
            }
        }
        // 监听用户登录状态
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                UserPrefs.loggedInStatusState.collect(::updateBalanceList)
            }
        }
    }

    /**
     * 提现相关弹窗的显示逻辑
     * <p>
     * 该函数根据天数记录和用户登录状态决定后续操作：
     * 1. 天数记录未满7天则显示提醒弹窗
     * 2. 检查用户登录状态，未登录则显示授权弹窗
     * 3. 已登录则显示提现弹窗
     * </p>
     */
    private fun showCoinDialog() {
        lifecycleScope.launch {
            // 检查天数记录，未满7天则显示提醒弹窗
            val prefManager = UserPrefs
            if (prefManager.dayCount < 7) {
                // 显示提醒弹窗
                var tipDialog = TipDialog()
                // 设置关闭监听函数
                tipDialog.dismissListener = ActivityPermissionCallback(this@WalletFragment)
                // 显示弹窗
                tipDialog.show(requireActivity().supportFragmentManager,
                    StringLookup.decode("", ""))
                return@launch
            }
            // 检查用户登录状态，未登录则显示授权弹窗
            if (!prefManager.isLoggedIn()) {
                val empowerFragment = EmpowerFragment()
                // 注册授权结果回调
                empowerFragment.setOnEmpowerListener(ExitDialogListener(empowerFragment))
                // 显示授权弹窗
                empowerFragment.show(requireActivity().supportFragmentManager,
                    StringLookup.decode("", ""))
                return@launch
            }

            // 已登录则显示提现弹窗
            val withdrawDialog = WithdrawDialog()
            withdrawDialog.show(requireActivity().supportFragmentManager,
                StringLookup.decode("", ""))
        }
    }

    /**
     * 展示金币任务对话框
     * <p>
     * 创建金币任务弹窗，并在宿主Activity存在时显示。
     * </p>
     *
     * @param coinNum 金币数量
     */
    private fun showCoinTaskDialog(coinNum: Int) {
        lifecycleScope.launch {
            // 创建金币任务弹窗
            val dialogFragment = createCoinTaskFragment(coinNum)
            // 宿主Activity存在时显示弹窗
            dialogFragment.let { dialog ->
                activity?.let { host ->
                    val manager = host.supportFragmentManager
                    DialogHelper.showDialog(
                        "",
                        "",
                        manager,
                        "",
                        "",
                        dialog,
                        manager
                    )
                }
            }
        }
    }

    /**
     * 更新余额列表，根据用户登录状态显示或隐藏登录按钮
     * <p>
     * 该函数根据用户登录状态更新UI显示：
     * 1. 登录状态：清空记录文本并隐藏登录按钮
     * 2. 未登录状态：显示登录按钮
     * </p>
     *
     * @param login 用户登录状态，true表示已登录，false表示未登录
     */
    private fun updateBalanceList(login: Boolean) {
        if (login) {
            binding.recordView.text = ""
            binding.loginView.visibility = View.GONE
        } else {
            binding.loginView.visibility = View.VISIBLE
        }
    }

    /**
     * 处理对话框交互回调
     * <p>
     * 该类实现了DialogCallbacks接口，用于处理用户在提示对话框中的交互回调。
     * 当用户在提示对话框中确认或取消操作时，会触发相应的回调方法。
     * </p>
     */
    inner class ActionCallback : DialogCallbacks {
        /**
         * 用户确认操作时触发的回调方法
         * <p>
         * 当用户在提示对话框中点击确认按钮时执行，跳转到设置页面。
         * </p>
         */
        override fun onConfirm() {
            // 跳转到设置页面
            ActivityLauncher.startSettingsActivity(requireActivity(), StringLookup.decode("", ""))
            // 记录埋点日志
            AnalyticsLogger.logEvent(
                "",
                "",
                EventTarget
            )
        }

        /**
         * 用户取消操作时触发的回调方法
         * <p>
         * 当用户在提示对话框中点击取消按钮时执行，跳转到设置页面。
         * </p>
         */
        override fun onCancel() {
            // 跳转到设置页面
            ActivityLauncher.startSettingsActivity(requireActivity(), StringLookup.decode("", ""))
            // 记录埋点日志
            AnalyticsLogger.logEvent(
                "",
                "",
                EventTarget
            )
        }

        /**
         * 用户跳过操作时触发的空实现方法
         */
        override fun onSkip() {
            // 不做任何处理
        }

        override fun onDismiss2() {
            // 不做任何处理
        }
    }

    /**
     * 观察金币总数并动画展示
     * <p>
     * 该类负责监听金币总数的变化，并使用数字动画展示金币数量的变化过程。
     * 当金币数量发生变化时，会触发动画效果，使数字平滑过渡到新值。
     * </p>
     */
    inner class CoinCounterCollector : FlowCollector<Any?> {

        /**
         * 接收并处理金币总数的变化
         * <p>
         * 当金币总数发生变化时，会调用此方法，并使用数字动画展示变化过程。
         * </p>
         *
         * @param value 当前的金币总数
         */
        override suspend fun emit(value: Any?) {
            // 调用动画展示金币数量变化
            animateTo((value as Number).toInt())
        }

        /**
         * 使用数字动画展示金币数量的变化
         * <p>
         * 该函数负责根据当前金币数量和目标金币数量的变化，生成数字动画效果，
         * 使数字平滑过渡到新值。动画过程分为两种情况：
         * 1. 当前没有显示金币数量（首次显示），直接计算并显示目标金币数量。
         * 2. 当前已有显示金币数量（金币数量发生变化），使用ValueAnimator生成数字动画效果。
         * </p>
         *
         * @param newCoinCount 目标金币数量
         */
        suspend fun animateTo(newCoinCount: Int) {
            // 获取显示金币数字的组件
            val mCountView = binding.coinView

            var displayText = "" + mCountView.text + ""
            if (mCountView.text.isEmpty()) {
                val config = CoinSettings.coinStore
                mCountView.text = (newCoinCount / config.progress).toString()
            } else {
                if (displayText.contains(StringLookup.decode("", ""))) {
                    displayText = displayText.replace(
                        StringLookup.decode("", ""),
                        StringLookup.decode("", "")
                    )
                }
                ValueAnimator.ofFloat(
                    displayText.toFloat(),
                    targetValue(CoinSettings, newCoinCount)
                ).apply {
                    duration = 400
                    val goldSymbol = StringLookup.decode("", "") + StringLookup.decode("", "") + ""
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(NumberUpdateListener(mCountView, goldSymbol))
                    start()
                }

            }
        }
    }

    /**
     * 奖励广告监听器内部类，用于处理奖励广告的加载状态变化。
     * <p>
     * 该类实现了 [AdListener] 接口，负责处理奖励广告在不同生命周期状态下的回调事件。
     * 主要功能包括：
     * 1. 广告加载成功后关闭加载对话框
     * 2. 处理广告打开、加载成功、加载失败等状态变化
     * 3. 在广告展示时追踪用户行为
     * 4. 根据标志决定是否触发提现流程
     * </p>
     *
     * @param isWithdrawStageAd 表示当前广告是否用于提现流程，true 表示广告展示回调后将触发提现操作，false 则不触发
     */
    inner class RewardAdListener(private val isWithdrawStageAd: Boolean) : AdListener {

        override fun onAdOpened() {
            // 广告打开时的处理逻辑（当前为空实现）
        }

        override fun onAdLoaded() {
            // 广告加载成功后关闭加载中对话框
            loadingDialog.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: ApiError) {
        }

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // 追踪广告展示行为，包括uuid、广告ID等关键信息
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            // 如果当前是提现阶段广告，则在广告展示后触发提现流程
            if (isWithdrawStageAd) {
                showWithdrawOf()
            }
        }

    }

    /**
     * 插页广告监听器，用于处理插页广告的加载、展示和相关事件回调。
     * <p>
     * 监听并处理以下事件：
     * 1. 广告打开时：不做处理
     * 2. 广告加载成功时：关闭加载中对话框
     * 3. 广告加载失败时：不做处理
     * 4. 广告展示回调时：记录uuid、广告ID等信息，并根据标志触发后续逻辑
     * </p>
     *
     * @property isWithdrawStageAd 是否为提现阶段广告，用于控制广告展示回调后的后续行为
     */
    inner class InterstitialAdListener(private val isWithdrawStageAd: Boolean) : AdListener {
        /**
         * 广告打开时的处理逻辑。
         * <p>
         * 当插页广告成功展示给用户时触发，当前实现为空操作。
         * </p>
         */
        override fun onAdOpened() {
        }

        /**
         * 广告加载成功时的处理逻辑。
         * <p>
         * 当插页广告资源加载完成且准备就绪时触发，关闭之前显示的加载提示对话框。
         * </p>
         */
        override fun onAdLoaded() {
            // 关闭加载中提示对话框
            loadingDialog.dismissAllowingStateLoss()
        }

        /**
         * 广告加载失败时的处理逻辑。
         * <p>
         * 当插页广告资源加载失败时触发，当前实现为空操作。
         * </p>
         *
         * @param adError 加载失败的错误信息
         */
        override fun onAdFailed(adError: ApiError) {
        }

        /**
         * 广告展示回调时的处理逻辑。
         * <p>
         * 当插页广告达到特定展示条件时触发：
         * 1. 记录uuid、广告ID等埋点信息
         * 2. 如果当前为提现阶段广告，则执行提现逻辑
         * </p>
         *
         * @param uuid 唯一标识
         * @param slotId 广告位ID
         * @param platformId 广告平台ID
         * @param adId 广告ID
         * @param price 价格
         * @param adActivityTime 广告活动时间
         * @param requestId 请求ID
         */
        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // 记录广告展示的埋点信息
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            // 提现阶段广告展示后执行提现逻辑
            if (isWithdrawStageAd) {
                showWithdrawOf()
            }
        }
    }
}
