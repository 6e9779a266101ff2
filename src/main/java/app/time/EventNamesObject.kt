package app.time

// What callers reach as EventNames.X: the view helpers, and a tag for the object a toast call is made for.
object EventNames {
    val ViewUtils get() = app.time.ViewUtils
    val DEFAULT get() = this
    val ToastHelper get() = app.time.ToastHelper
    val instance get() = this
    /** The target of a no-fill report: reported as an event. */
    val AD_NO_FILL get() = this

    fun show(view: android.view.View) = ViewUtils.show(view)
    fun showView(view: android.view.View) = ViewUtils.show(view)
    fun hide(view: android.view.View) = ViewUtils.hide(view)
    /** Shows a view held back until now (a dialog's close button). */
    fun scheduleReveal(view: android.view.View) = ViewUtils.show(view)
}
