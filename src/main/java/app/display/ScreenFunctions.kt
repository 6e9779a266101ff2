package app.display

import android.content.Context

fun getWidth(context: Context) = ScreenUtils.getScreenWidth(context)
