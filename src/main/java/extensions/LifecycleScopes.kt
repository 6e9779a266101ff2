/*
 * Forwards lifecycle scope creation, with all four arguments unchanged, to app.config2.
 */
package extensions

import androidx.lifecycle.LifecycleOwner

fun lifecycleScopeOf(pre: String, mid: String, activity: LifecycleOwner, fragment: LifecycleOwner) =
    app.config2.lifecycleScopeOf(pre, mid, activity, fragment)
