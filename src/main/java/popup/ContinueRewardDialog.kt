package popup

/** The wallet's watch sheet of one platform (DialogHelper.createBindingFragment): its body is in no file, and it does what RewardAdFragment does. */
typealias ContinueRewardDialog = app.reward2.RewardAdFragment
