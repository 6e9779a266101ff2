package com.app.mobile.ui.core

/** DialogHelper's config value under the name the withdraw page reads it by. */
fun getAccessToken(): String? = DialogHelper.getUserLevel()
