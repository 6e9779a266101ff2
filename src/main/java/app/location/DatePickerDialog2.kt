/*
 * Shows a date picker dialog that reports the first date change as epoch milliseconds to a
 * DateSelectListener and then closes itself. Call setListener before the user picks a date, or the
 * pick only dismisses the dialog.
 */
package app.location

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import app.config2.BindingDialog
import app.databinding.DatePickerBinding
import app.text2.StringLookup
import java.util.Calendar

class DatePickerDialog2 : BindingDialog<DatePickerBinding>() {
    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun getWidth(): Int {
       return getResources().getDimension(R.dimen.dimen340dp).toInt()
    }

    interface DateSelectListener {
        fun onDateSelected(time: Long)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewReady() {
        // 初始化控件并设置监听器
        binding.datePicker.setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            // 日期选择后，将时间戳传递给外部
            val calendar = Calendar.getInstance()
            // The month is zero-based as the picker delivers it. The hour and minute stay at the
            // time of the change, so picking a date at 14:30 gives that date at 14:30 local time.
            calendar.set(year, monthOfYear, dayOfMonth)
            val selectedDate = calendar.timeInMillis // 当前选择的日期时间戳毫秒
            // 将数据传递给外部
            listener?.onDateSelected(selectedDate)
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DatePickerBinding {
        return DatePickerBinding.inflate(inflater, container, false)
    }
    private var listener: DateSelectListener? = null

    fun setListener(onSelectData: DateSelectListener) {
        this.listener = onSelectData
    }
}
