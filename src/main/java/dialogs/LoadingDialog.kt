/*
 * Names app.loading's LoadingDialog for code in the dialogs package.
 */
package dialogs

typealias LoadingDialog = app.loading.LoadingDialog
