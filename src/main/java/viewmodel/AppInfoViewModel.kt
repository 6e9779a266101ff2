/*
 * AppInfoViewModel in this package is app.config2.ResourceViewModel under another name.
 */
package viewmodel

typealias AppInfoViewModel = app.config2.ResourceViewModel
