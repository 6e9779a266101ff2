/*
 * Callback receiving the alias of a tapped function-list entry.
 */
package app.norvafen

interface FuncClickListener {
    fun onFuncClick(funcAlias: String)
}
