/*
 * Gathers the inputs for a ticket search and passes them to TicketListActivity. Start and end
 * values, each a date plus a time, come back from PickerActivity. A travel date comes from a
 * DatePickerDialog limited to now through fourteen days ahead, and a checkbox adds one more flag.
 * onActivityResult, swapDates and onDatePicked all write the shared date fields, which openResults
 * reads when it builds its intent. The fragment also lists view-model entries whose clicks open
 * TrainActivity. While the view model is enabled, initViews schedules a splash or interstitial ad
 * request, and the splash path falls back to an interstitial.
 */
package app.location

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCloseable
import app.ads.api.AdInteractionListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.norvafen.AppConfig
import app.cache.CacheManager
import app.config2.ActivityCallback
import app.config2.BaseBindingFragment
import app.config2.FunctionName
import app.config2.ValueConsumer
import app.databinding.FragmentDateRangeBinding
import Dddd114Ddd6.DeviceHelper
import app.dialog.NetworkUtils
import app.history.SettingsViewModel
import app.poi.PickerActivity
import app.poi.TicketListActivity
import app.poi.TrainActivity
import DorraRel.DismissDialogFragment
import app.registry.AppRegistry
import app.service.EventBus
import app.service.ServiceLocator
import app.store2.TimeSource
import app.strings.TextAppender
import app.text2.StringLookup
import app.train.TrainItem
import com.app.mobile.ui.core.DialogHelper
import neo.android.ctscroge.tjb.R
import ui.widget.AdBannerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DateRangeFragment : BaseBindingFragment<FragmentDateRangeBinding>() {
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Built lazily on first use in initViews, because requireActivity() throws until the fragment
     * is attached.
     */
    private val adapter by lazy { TicketAdapter(requireActivity()) }
    /**
     * Fixed once at construction: the cached flag, which defaults to true when absent, selects
     * slot 1022; a stored false selects 1020. loadInterstitialAd requests whichever slot this
     * holds.
     */
    private var adSlot = if (CacheManager.instance().getBooleanCache(StringLookup.decode("", ""), true)) {
        1022
    } else {
        1020
    }
    override fun initViews() {
        binding.startDateButton.setOnClickListener { openStartPicker(it) }
        binding.endDateButton.setOnClickListener { openEndPicker(it) }
        binding.searchButton.setOnClickListener { openResults(it) }
        binding.aboutButton.setOnClickListener { openAboutPage(it) }
        binding.helpButton.setOnClickListener { openHelpPage(it) }

        // Latest selectable date is two weeks ahead
        maxCalendar.add(Calendar.DAY_OF_YEAR, 14)
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an Int before it is added to
        // the Long time. The shown and stored default is therefore this moment one day ahead.
        val tomorrow = TimeSource.currentTimeMillis() + 24 * 60 * 60 * 1000
        binding.selectedDateText.text = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault()).format(tomorrow)
        // Formatted the same way as the label so that openResults sends the default date even if
        // the user never opens the picker.
        pickedDate = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault()).format(tomorrow)

        binding.selectedDateText.setOnClickListener { onStartDateClick(it) }
        binding.swapButton.setOnClickListener { onSwapDatesClick(it) }

        binding.recyclerView.adapter = adapter
        adapter.addItems(viewModel.entries)
        // Each click sends today's formatted date, not pickedDate, together with the clicked
        // item's number.
        adapter.itemClickListener = object : ValueConsumer<TrainItem> {
            override fun accept(trainItem: TrainItem) {
                val format = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault())
                val currentDate = format.format(TimeSource.currentTimeMillis()).toString()
                val intent = Intent(this@DateRangeFragment.requireActivity(), TrainActivity::class.java)
                intent.putExtra(StringLookup.decode("", ""), currentDate)
                intent.putExtra(StringLookup.decode("", ""), trainItem.number)
                this@DateRangeFragment.startActivity(intent)
            }
        }

        // Ads are offered only while the view model is enabled; a loaded interstitial calls
        // disable(), which stops later runs of initViews from reaching this block.
        if (viewModel.isEnabled) {
            val dialog = DismissDialogFragment()
            dialog.setDismissListener(object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    AppRegistry.getInstance().isAppInUse()
                    // All three checks must pass to request an interstitial when the dialog
                    // attaches; otherwise the view model is disabled and no ad is attempted from
                    // this callback.
                    if (DeviceHelper.isFullDeviceAccess() && !AppConfig.isLimitAdTrackingEnabledNeo() && !NetworkUtils.shouldBlockAds()) {
                        loadInterstitialAd(StringLookup.decode("", ""))
                    } else {
                        viewModel.disable()
                    }
                }
            })

            dialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
            AppRegistry.getInstance().isAppInUse()
            // The same gate is applied again, independently of the dialog callback, so both paths
            // may request an interstitial.
            if (DeviceHelper.isFullDeviceAccess() && !AppConfig.isLimitAdTrackingEnabledNeo() && !NetworkUtils.shouldBlockAds()) {
                if (DialogHelper.getKey() == StringLookup.decode("", "")) {
                    // Launched in the view's lifecycle scope, so the two-second wait is cancelled
                    // if the view is destroyed first and no ad call runs against a dead binding.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2000L)
                        loadSplashAd()
                    }
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2000L)
                        loadInterstitialAd(StringLookup.decode("", ""))
                    }
                }
            }
        }
    }

    private fun openStartPicker(view: View) {
        val intent = Intent(requireActivity(), PickerActivity::class.java)
        // Request code 1001 is what routes the PickerActivity result to the start fields in
        // onActivityResult.
        startActivityForResult(intent, 1001)
    }

    private fun openEndPicker(view: View) {
        val intent = Intent(requireActivity(), PickerActivity::class.java)
        // Request code 1002 routes the result to the end fields in onActivityResult.
        startActivityForResult(intent, 1002)
    }

    private fun openResults(view: View) {
        // The checkbox is read only at search time, so changes made before this click are the ones
        // sent.
        checkboxChecked = binding.checkBox.isChecked

        val intent = Intent(requireActivity(), TicketListActivity::class.java)
        intent.putExtra(StringLookup.decode("", ""), startDate)
        intent.putExtra(StringLookup.decode("", ""), endDate)
        intent.putExtra(StringLookup.decode("", ""), startTime2)
        intent.putExtra(StringLookup.decode("", ""), endTime)
        intent.putExtra(StringLookup.decode("", ""), pickedDate)
        intent.putExtra(StringLookup.decode("", ""), checkboxChecked)
        startActivity(intent)
    }

    private fun openAboutPage(view: View) {
        // The about and help handlers differ only in the decoded name wrapped in FunctionName;
        // each posts it on the EventBus under FunctionName's class name with a 0L argument.
        FunctionName(StringLookup.decode("", "")).let {
            ServiceLocator.getService(EventBus::class.java).send(
                FunctionName::class.java.name,
                it,
                0L
            )
        }
    }
    private fun openHelpPage(view: View) {
        FunctionName(StringLookup.decode("", "")).let {
            ServiceLocator.getService(EventBus::class.java).send(
                FunctionName::class.java.name,
                it,
                0L
            )
        }
    }
    /**
     * Start and end date and time are overwritten by onActivityResult and swapDates and read only
     * by openResults.
     */
    private var startDate = StringLookup.decode("", "")
    private var endDate = StringLookup.decode("", "")
    private var startTime2 = StringLookup.decode("", "")
    private var endTime = StringLookup.decode("", "")
    /**
     * Set in initViews to the default date and replaced by onDatePicked.
     */
    private var pickedDate = ""
    private var checkboxChecked = false
    /**
     * Keeps the last picked day, so the dialog reopens on it instead of on today.
     */
    private var pickerCalendar: Calendar = Calendar.getInstance()
    /**
     * Captured at construction and used as the picker's lower bound, so no earlier day can be
     * chosen.
     */
    private var minCalendar: Calendar = Calendar.getInstance()
    /**
     * Raised by 14 days in initViews to become the picker's upper bound.
     */
    private var maxCalendar: Calendar = Calendar.getInstance()
    private fun onStartDateClick(view: View) {
        showDatePicker()
    }

    private fun onSwapDatesClick(view: View) {
        val startDateButton = binding.startDateButton
        val endDateButton = binding.endDateButton
        swapDates(startDateButton, endDateButton)
    }

    private fun showDatePicker() {
        val calendar = pickerCalendar
        // The dialog callback reports a zero-based month, the same convention Calendar uses, so
        // onDatePicked can store it without conversion.
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            R.style.DatePickerDialogTheme,
            { view, year, month, dayOfMonth ->
                onDatePicked(view, year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
        datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis
        datePickerDialog.show()
        // The buttons are restyled only after show(), since they are created when the dialog is
        // shown; the ?. skips any button that is missing.
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor(StringLookup.decode("", "")))
    }

    private fun onDatePicked(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Updating pickerCalendar both formats the selection and makes the next showDatePicker
        // open on this day.
        pickerCalendar?.set(Calendar.YEAR, year)
        pickerCalendar?.set(Calendar.MONTH, month)
        pickerCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val selectedDate = pickerCalendar?.time
        // The label and pickedDate use the same pattern, so the displayed text and the value sent
        // to the results screen match.
        binding.selectedDateText.text = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault()).format(selectedDate)
        pickedDate = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault()).format(selectedDate)
    }

    private fun loadSplashAd() {
        // Requests slot 1023 tied to the fragment's lifecycleScope. On a load it preloads slot
        // 1022; on no fill, failure or tracking it falls through to loadInterstitialAd.
        AdManager2.getInstance().requestFlyweightAd(1023, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) {
                Analytics.reportRequest("${getScreenName()}${StringLookup.decode("", "")}")
                val activity = this@DateRangeFragment.activity
                // A fragment that has already detached skips showing the loaded ad.
                if (activity != null) {
                    AdManager2.getInstance().preloadAd(1022)
                    val adView = binding.adBannerView
                    ad.show(activity, adView, object : AdInteractionListener {
                        override fun onAdOpened() {
                            Analytics.reportOpened("${getScreenName()}${StringLookup.decode("", "")}")
                        }

                        override fun onAdLoaded() {
                            Analytics.reportLoaded("${getScreenName()}${StringLookup.decode("", "")}")
                            // Closeable ads are closed automatically after five seconds
                            if (ad is AdCloseable) {
                                // Uses the fragment's lifecycleScope rather than the view's, so
                                // the five-second close also runs while the view is being torn
                                // down, until the fragment itself is destroyed.
                                lifecycleScope.launch {
                                    delay(5000L)
                                    ad.close()
                                }
                            }
                        }

                        override fun onAdFailed(adError: ApiError) {
                            Analytics.reportFailed("${getScreenName()}${StringLookup.decode("", "")}")
                            loadInterstitialAd(StringLookup.decode("", ""))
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
                            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                            Analytics.reportTracked("${getScreenName()}${StringLookup.decode("", "")}")
                            // After the splash is tracked, an interstitial follows two seconds
                            // later.
                            lifecycleScope.launch {
                                delay(2000L)
                                loadInterstitialAd(StringLookup.decode("", ""))
                            }
                        }
                    })
                }
            }

            override fun onNoAd() {
                Analytics.reportRequest("${getScreenName()}${StringLookup.decode("", "")}")
                loadInterstitialAd(StringLookup.decode("", ""))
            }
        }, scope = lifecycleScope)
    }

    private fun loadInterstitialAd(adKey: String) {
        // The adKey argument only extends analytics labels: each label is the screen name and an
        // underscore passed to TextAppender with adKey.
        AdManager2.getInstance().requestFlyweightAd(adSlot, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) {
                Analytics.reportRequest(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
                val activity = this@DateRangeFragment.activity
                if (activity != null) {
                    // Disabling first means that a shown interstitial stops initViews from
                    // scheduling ads again and lets onResume call setPage on the banner.
                    viewModel.disable()
                    AdManager2.getInstance().preloadAd(1020)
                    // Sets slot 1040's size, using the barline_width dimension converted to whole
                    // pixels as the second argument.
                    AdManager2.getInstance().setAdSize(1040, resources.getDimension(R.dimen.barline_width).toInt(), 0)
                    val adView = binding.adBannerView
                    ad.show(activity, adView, object : AdInteractionListener {
                        override fun onAdOpened() {
                            Analytics.reportOpened(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
                        }

                        override fun onAdLoaded() {
                            Analytics.reportLoaded(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
                        }

                        override fun onAdFailed(adError: ApiError) {
                            Analytics.reportFailed(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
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
                            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                            Analytics.reportTracked(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
                        }
                    })
                }
            }

            // No fill is only reported here; unlike the splash path, nothing is retried.
            override fun onNoAd() {
                Analytics.reportRequest(TextAppender.build(StringBuilder().append(getScreenName()).append('_'), adKey, "", ""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Returns the binding's banner so that onPause and onResume can drive it.
     */
    private fun getAdView(): AdBannerView? {
        return binding.adBannerView
    }

    private fun swapDates(tvStart: TextView, tvEnd: TextView) {
        // Only the visible texts and times are swapped; startDate and endDate are then read back
        // from the swapped texts. Example: with buttons showing A and B, startDate becomes B and
        // endDate becomes A.
        val temp = tvStart.text.toString()
        tvStart.text = tvEnd.text.toString()
        tvEnd.text = temp

        startDate = tvStart.text.toString()
        endDate = tvEnd.text.toString()

        // The times have no view and are exchanged directly, so each date stays paired with its
        // time.
        val tempTime = startTime2
        startTime2 = endTime
        endTime = tempTime
    }

    /**
     * Serves as the prefix of every analytics label built in this fragment.
     */
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDateRangeBinding =
        FragmentDateRangeBinding.inflate(inflater, container, false)

    /**
     * resultCode is not checked, so any returned data is applied. When data is null both values
     * are null and nothing changes, and request codes other than 1001 and 1002 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val selectedDate = data?.getStringExtra(StringLookup.decode("", ""))
        val selectedTime = data?.getStringExtra(StringLookup.decode("", ""))

        when (requestCode) {
            1001 -> {
                // The date and the time are applied independently, so a result carrying only one
                // of them updates only that field.
                if (selectedDate != null) {
                    startDate = selectedDate
                    binding.startDateButton.text = selectedDate
                }
                if (selectedTime != null) {
                    startTime2 = selectedTime

                }
            }
            1002 -> {
                if (selectedDate != null) {
                    endDate = selectedDate
                    binding.endDateButton.text = selectedDate
                }
                if (selectedTime != null) {
                    endTime = selectedTime

                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // The banner's reload is paused on every pause, whatever the view model's state.
        getAdView()?.pauseReload()
    }

    override fun onResume() {
        super.onResume()
        // setPage is called only after an interstitial has disabled the view model.
        if (!viewModel.isEnabled) {
            getAdView()?.setPage()
        }
    }
}
