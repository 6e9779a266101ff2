/*
 * Brings app.dialog.RewardListener into the crossword package under the same name.
 */
package com.dravorio.mobile.ui.crossword

typealias RewardListener = app.dialog.RewardListener
