/*
 * Lets basescreen callers use ResourceViewModel under the name ScreenPresenter.
 */
package basescreen

typealias ScreenPresenter = app.config2.ResourceViewModel
