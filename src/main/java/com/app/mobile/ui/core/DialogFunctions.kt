package com.app.mobile.ui.core

import androidx.fragment.app.FragmentActivity

// DialogHelper's functions as the ad dialogs import them (top-level, as DialogHelper.kt declared them)
fun createStateDialog() = DialogHelper.createStateDialog()
fun FragmentActivity.showMainDialog() = DialogHelper.showMainDialog(this)
