package app.launch2

import app.text2.StringLookup

@Suppress("unused")
class LaunchScreenActivity : LaunchActivity(){
    override fun getScreenName(): String =StringLookup.decode("", "")
}
