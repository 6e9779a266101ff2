package app.norvafen

/** Told when the feature page's window gains or loses the focus (BaseBindingFragment.getFocusListener). */
interface FocusListener {
    fun onFocusGained()
    fun onFocusLost()
}
