/*
 * Presents a dialog-style form for entering a ticket record, checks its fields one by one, and
 * passes the collected values to the shared TicketViewModel. initContent sets up the back, date
 * and save listeners and fills the spinner from presenter.stations. Spinner callbacks store
 * selectedPosition, which saveRecord later uses to index that same list. Saving runs only after
 * validateInputs returns true. A successful addTicket sets RESULT_OK and closes the screen, while
 * an exception shows an error and leaves the form open.
 */
package app.location

import app.window.WindowUtils
import app.databinding.ConfirmDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.config2.BaseDialogActivity
import app.logging.ToastHelper
import app.store2.TimeSource
import app.text2.StringLookup
import neo.android.ctscroge.tjb.R

class AddRecordActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty, AdapterView.OnItemSelectedListener {

    /**
     * viewModels() ties the TicketViewModel to this activity, and presenter hands out this same
     * instance.
     */
    private val viewModel: TicketViewModel by viewModels()
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Index into presenter.stations. It stays 0 until the spinner reports a selection, so the
     * first station is used by default.
     */
    private var selectedPosition: Int = 0

    /**
     * Inflated lazily on first access from initContent or a listener; SYNCHRONIZED ensures that
     * first access creates only one instance.
     */
    private val viewBinding: ConfirmDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConfirmDialog.inflate(layoutInflater)
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun initContent() {
        WindowUtils.setupWindow(this, true)
        setupListeners()

        // The adapter shows presenter.stations directly, so spinner position n corresponds to
        // stations[n] in saveRecord.
        adapter = ArrayAdapter(this, R.layout.item_spinner_text, presenter.stations)
        binding.spinner.adapter = adapter
        // Registering this activity as the listener sends selections to onItemSelected.
        binding.spinner.onItemSelectedListener = this
    }

    override val binding: ConfirmDialog
        get() = viewBinding
    override val presenter: TicketViewModel
        get() = viewModel

    private fun setupListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.dateInput.setOnClickListener {
            // Each click creates a new picker. Its callback formats the chosen time through
            // TimeSource.ServerClock and writes the result into dateInput, which validateInputs
            // then requires to be non-blank.
            val picker: DatePickerDialog2 = DatePickerDialog2()
            picker.setListener(object : DatePickerDialog2.DateSelectListener {
                override fun onDateSelected(time: Long) {
                    val dateString: String = TimeSource.ServerClock.formatTime(
                        time,
                        StringLookup.decode("", "")
                    )
                    binding.dateInput.setText(dateString)
                }
            })
            picker.show(
                supportFragmentManager,
                StringLookup.decode("", "")
            )
        }
        binding.saveButton.setOnClickListener {
            // Validation stops at the first failing field, so saveRecord runs only when every
            // check has passed.
            if (validateInputs()) {
                saveRecord()
            }
        }
    }

    private fun saveRecord() {
        // Uses the index last stored by onItemSelected rather than asking the spinner again.
        val station: String = presenter.stations[selectedPosition]

        try {
            val name: String = binding.nameInput.text.toString()
            val td: String = binding.categoryInput.text.toString()
            val route: String = binding.route.text.toString()
            // Price is parsed again here; validateInputs has already rejected non-numeric text and
            // values of 0 or below, so "12.5" becomes 12.5. Quantity, by contrast, is passed on as
            // text.
            val price: Double = binding.price.text.toString().toDouble()
            val date: String = binding.dateInput.text.toString()
            val quantity: String = binding.quantityInput.text.toString()
            val seat: String = binding.seatInput.text.toString()
            val sn: String = binding.snInput.text.toString()
            // An empty memo field is passed as null; text made only of spaces is kept as it is,
            // because ifEmpty checks length only.
            val memoText: String? = binding.memoInput.text.toString().ifEmpty { null }

            presenter.addTicket(
                name,
                td,
                route,
                price,
                date,
                quantity,
                seat,
                sn,
                station,
                memoText
            )
            ToastHelper.instance.logSuccess(
                StringLookup.decode("", "")
            )
            // RESULT_OK tells the launching screen that a record was added. This line runs only if
            // addTicket returned without throwing.
            setResult(RESULT_OK)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.instance.logError("", "")
        }
    }


    /**
     * Checks fields in on-screen order and returns false at the first failure, setting that
     * field's error and moving focus to it. A field that passes has its error cleared, so messages
     * from an earlier attempt disappear.
     */
    private fun validateInputs(): Boolean {
        // 名称
        if (binding.nameInput.getText().isNullOrBlank()) {
            binding.nameInput.setError(
                StringLookup.decode("", "")
            )
            binding.nameInput.requestFocus()
            return false
        } else {
            binding.nameInput.setError(null)
        }

        // 类别
        if (binding.categoryInput.getText().isNullOrBlank()) {
            binding.categoryInput.setError(
                StringLookup.decode("", "")
            )
            binding.categoryInput.requestFocus()
            return false
        } else {
            binding.categoryInput.setError(null)
        }

        // 途径地
        if (binding.route.getText().isNullOrBlank()) {
            binding.route.setError(
                StringLookup.decode("", "")
            )
            binding.route.requestFocus()
            return false
        } else {
            binding.route.setError(null)
        }

        // 价格
        if (binding.price.getText().isNullOrBlank()) {
            binding.price.setError(
                StringLookup.decode("", "")
            )
            binding.price.requestFocus()
            return false
        } else {
            // NumberFormatException covers text such as "1.2.3". A value that parses, such as 0 or
            // -5, fails the positive check instead.
            try {
                val price: Double = binding.price.getText().toString().toDouble()
                if (price <= 0) {
                    binding.price.setError(
                        StringLookup.decode("", "")
                    )
                    binding.price.requestFocus()
                    return false
                } else {
                    binding.price.setError(null)
                }
            } catch (e: NumberFormatException) {
                binding.price.setError(
                    StringLookup.decode("", "")
                )
                binding.price.requestFocus()
                return false
            }
        }

        // 日期
        if (binding.dateInput.getText().isNullOrBlank()) {
            binding.dateInput.setError(
                StringLookup.decode("", "")
            )
            binding.dateInput.requestFocus()
            return false
        } else {
            binding.dateInput.setError(null)
        }

        // 数量
        if (binding.quantityInput.getText().isNullOrBlank()) {
            binding.quantityInput.setError(
                StringLookup.decode("", "")
            )
            binding.quantityInput.requestFocus()
            return false
        } else {
            try {
                // Quantity must parse as an Int, so "2.5" is rejected through the catch while "3"
                // passes.
                val quantity: Int = binding.quantityInput.getText().toString().toInt()
                if (quantity <= 0) {
                    binding.quantityInput.setError(
                        StringLookup.decode("", "")
                    )
                    binding.quantityInput.requestFocus()
                    return false
                } else {
                    binding.quantityInput.setError(null)
                }
            } catch (e: NumberFormatException) {
                binding.quantityInput.setError(
                    StringLookup.decode("", "")
                )
                binding.quantityInput.requestFocus()
                return false
            }
        }

        // 席位
        if (binding.seatInput.getText().isNullOrBlank()) {
            binding.seatInput.setError(
                StringLookup.decode("", "")
            )
            binding.seatInput.requestFocus()
            return false
        } else {
            binding.seatInput.setError(null)
        }

        // 可选，但如果有输入则验证格式
        if (!binding.snInput.getText().isNullOrBlank()) {
            val sn: String = binding.snInput.getText().toString()
            val se: String =
                StringLookup.decode("", "")
            // matches requires the whole serial text to fit the pattern, not just part of it. A
            // blank serial field skips this check entirely.
            if (!sn.matches(se.toRegex())) {
                binding.snInput.setError(
                    StringLookup.decode("", "")
                )
                binding.snInput.requestFocus()
                return false
            }
        }

        return true
    }

    /**
     * Stores only the index; the station string is looked up from presenter.stations at save time.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPosition = position
    }

    /**
     * Leaves selectedPosition unchanged, so the last selected station is still the one used.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
