package app.config2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

fun lifecycleScopeOf(pre: String, mid: String,
    activity: LifecycleOwner, fragment: LifecycleOwner): LifecycleCoroutineScope =
    fragment.lifecycleScope
