/*
 * Converts a Float in sp to pixels by passing it to app.time's spToPx.
 */
package dimens

import android.content.Context
import app.time.spToPx as toPx

fun Float.spToPx(context: Context) = toPx(context)
