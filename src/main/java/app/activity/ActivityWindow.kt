/*
 * Adds setTranslucentStatus to activities, handing the activity and the light-bar flag to
 * WindowUtils.setTranslucent.
 */
package app.activity

import android.app.Activity
import app.window.WindowUtils

fun Activity.setTranslucentStatus(lightBar: Boolean) = WindowUtils.setTranslucent(this, lightBar)
