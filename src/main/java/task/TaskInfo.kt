package task

/** A task as ads.interstitial.TaskStatusStore keeps it (nothing reads its members yet). */
class TaskInfo
