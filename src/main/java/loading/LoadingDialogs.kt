/*
 * Names three loading dialog types from app.loading for this package.
 */
package loading

typealias LoadingDialogB = app.loading.LoadingDialogB
typealias LoadingDialogC = app.loading.LoadingDialogC
typealias LoadingDialogFragment = app.loading.LoadingDialogFragment
