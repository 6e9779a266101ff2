/*
 * Extension helpers that register ActivityResult permission launchers on a Fragment or an
 * AppCompatActivity and launch them with decoded permission names. Registration uses the
 * RequestPermission contract, and its Boolean result goes to the caller's callback through
 * notifySecondaryResult or notifyPrimaryResult once the launched request finishes.
 */
package app.time

import app.text2.StringDecoder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun ActivityResultLauncher<String>.launchPrimaryPermission() =
    launch(StringDecoder.decode(
        "", ""))

fun ActivityResultLauncher<String>.launchSecondaryPermission() =
    launch(StringDecoder.decode(
        "", ""))

/**
 * Must run before the fragment reaches STARTED, or registerForActivityResult throws
 * IllegalStateException.
 */
fun Fragment.registerSecondaryLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        notifySecondaryResult(onResult, result)
    }

fun notifySecondaryResult(onResult: (Boolean) -> Unit, result: Boolean) {
    onResult(result)
}

fun AppCompatActivity.registerPrimaryLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        notifyPrimaryResult(onResult, result)
    }

fun notifyPrimaryResult(onResult: (Boolean) -> Unit, result: Boolean) {
    onResult(result)
}
