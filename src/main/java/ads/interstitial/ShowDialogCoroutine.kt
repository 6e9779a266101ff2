package ads.interstitial

import app.ralvito.TaskManagerImpl

/** Reports the shown dialog's task as completed (as the other ad dialogs do before the main dialog). */
internal suspend fun showDialog() {
    TaskManagerImpl.reportCompletion(true)
}
