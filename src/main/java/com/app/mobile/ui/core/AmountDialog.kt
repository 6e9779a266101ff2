package com.app.mobile.ui.core

/** The dialog that shows the cash a withdraw paid: the cash dialog. */
fun createAmountDialog(cashNum: String?) = DialogHelper.createCashDialog(cashNum)

/** The same cash dialog, as the withdraw screen asks for it before it pays. */
fun createCoinDialog(cashNum: String?) = DialogHelper.createCashDialog(cashNum)
fun createWithdrawDialog(cashNum: String?) = DialogHelper.createCashDialog(cashNum)

/** The coin task dialog of a reward, as the coin reward screen asks for it. */
fun createCoinTaskFragment(coinNum: Int) = DialogHelper.createCoinTaskFragment(coinNum)
