/*
 * Launch activity variant that only overrides screenName with a decoded string.
 */
package app.launch2

import app.text2.StringLookup

@Suppress("unused")
class LaunchScreenActivity : LaunchActivity(){
    override val screenName: String get() = StringLookup.decode("", "")
}
