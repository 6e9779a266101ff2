/*
 * Gives callers a fragment's LifecycleCoroutineScope through one top-level function and three
 * object methods that all delegate to it.
 */
package app.config2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Returns the fragment's lifecycleScope, so coroutines launched in it are cancelled when the
 * fragment's lifecycle is destroyed, not the activity's.
 */
fun lifecycleScopeOf(pre: String, mid: String,
    activity: LifecycleOwner, fragment: LifecycleOwner): LifecycleCoroutineScope =
    fragment.lifecycleScope

// Callers reach the same scope as LifecycleScopes.lifecycleScopeOf / lifecycleScope / scopeOf
object LifecycleScopes {
    fun lifecycleScopeOf(pre: String, mid: String, activity: LifecycleOwner, fragment: LifecycleOwner) =
        app.config2.lifecycleScopeOf(pre, mid, activity, fragment)

    fun lifecycleScope(pre: String, mid: String, activity: LifecycleOwner, fragment: LifecycleOwner) =
        lifecycleScopeOf(pre, mid, activity, fragment)

    fun scopeOf(pre: String, mid: String, activity: LifecycleOwner, fragment: LifecycleOwner) =
        lifecycleScopeOf(pre, mid, activity, fragment)
}
