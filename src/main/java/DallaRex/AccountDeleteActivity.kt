/*
 * Shows an account-deletion screen whose list of function items comes from the view model's menu
 * items. Tapping an item sends its code to onFunctionSelected, which opens a web page, restarts
 * with a changed intent action, or shows a confirmation dialog. onCancelClicked asks the view
 * model to delete the account. A collector on the delete-result flow then logs out and relaunches
 * the app in a cleared task.
 */
package DallaRex

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.proto.AccountDel
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogActivity
import databinding.ActivityAccountDeleteBinding
import app.logging.AnalyticsLogger
import strings.StringLookup
import events.EventNames
import app.web.WebPageActivity
import util.WindowUtils
import session.UserSession
import kotlinx.coroutines.flow.FlowCollector

internal class AccountDeleteActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty,
    FunctionCallback, CancelListener {

    override val binding: ActivityAccountDeleteBinding by lazy {
        ActivityAccountDeleteBinding.inflate(layoutInflater)
    }

    override val presenter: AccountDeleteViewModel by viewModels()
    override val screenName: String
        get() = StringLookup.lookup("", "")

    val confirmDialog: CancelConfirmDialog by lazy { CancelConfirmDialog(this) }
    val adapter: FunctionItemAdapter by lazy { FunctionItemAdapter(this, this) }

    override fun initContent() {
        WindowUtils.setLightStatusBar(this, false)

        binding.backButton.setOnClickListener { onBackClick(it) }

        binding.recyclerView.adapter = adapter
        // The menu items are read once here; later changes to menuItems do not reach the adapter.
        adapter.updateItems(presenter.menuItems.value, true)

        // Observe delete result
        lifecycleScope.launchWhenCreated {
            // launchWhenCreated suspends collection below CREATED and cancels it on destroy.
            presenter.deleteResult.collect(AccountDeletedCollector())
        }
    }


    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only codes 2, 3 and 4 act; any other code is ignored.
     */
    override fun onFunctionSelected(functionCode: Int) {
        when (functionCode) {
            2 -> {
                WebPageActivity.open(this, StringLookup.lookup("", ""))
            }

            3 -> {
                // Reuses the launching intent, extras included, replacing only its action.
                intent.action = packageName + StringLookup.lookup("", "")
                startActivity(intent)
            }

            4 -> {
                confirmDialog.show(supportFragmentManager, StringLookup.lookup("", ""))
            }
        }
    }

    override fun onCancelClicked() {
        presenter.deleteAccount()
    }

    private inner class AccountDeletedCollector :
        FlowCollector<AccountDel.AccountDelResp?> {
        override suspend fun emit(value: AccountDel.AccountDelResp?) {
            restartApp(value)
        }

        private suspend fun restartApp(resp: AccountDel.AccountDelResp?) {
            // A null response does nothing, so the user stays on this screen.
            if (resp != null) {
                AnalyticsLogger.logEvent("", "", EventNames.TOAST)
                // The session ends before relaunch, so the new task starts logged out.
                UserSession.logout()
                // Relaunch the app in a fresh task
                val intent = Intent(packageName + StringLookup.lookup("", ""))
                intent.addCategory(StringLookup.lookup("", ""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Together with NEW_TASK, this clears the existing task so Back cannot return to
                // screens from the deleted session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }


}
