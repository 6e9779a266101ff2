/*
 * WebPageFragment in this package is app.web.WebPageFragment under the same name.
 */
package web

typealias WebPageFragment = app.web.WebPageFragment
