package com.app.mobile.ui.core

import app.dialog.BaseRewardDialog

// The reward dialog a game opens for its task position: the task reward dialog, in the variant DialogHelper picks
fun createRewardDialog(taskPosition: String): BaseRewardDialog<*> = DialogHelper.createTaskFragment(taskPosition)
