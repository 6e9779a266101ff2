/*
 * BaseViewModel in core is app.config2.ResourceViewModel under another name.
 */
package core

typealias BaseViewModel = app.config2.ResourceViewModel
