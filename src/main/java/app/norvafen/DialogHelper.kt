package app.norvafen

import androidx.fragment.app.FragmentManager
import app.dialog.BaseRewardDialog
import text2.StringLookup

// Shows the reward dialog on fragmentManager, tagged with the looked-up text of versionString and adLayout
fun showDialog(seedPayload: String,
               adType: String,
               activity: FragmentManager, versionString: String
               , adLayout: String,
               rewardDialog: BaseRewardDialog<*>,
               fragmentManager: FragmentManager
){
    rewardDialog.show(fragmentManager, StringLookup.Lookup.find(versionString, adLayout))

}
