package com.app.mobile.ui.core

/** The dialog that shows the cash a withdraw paid: the cash dialog. */
fun createAmountDialog(cashNum: String?) = DialogHelper.createCashDialog(cashNum)
