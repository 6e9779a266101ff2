/*
 * ScreenUtils here is app.display.ScreenUtils, reached without importing that package.
 */
package DisplayUtils

typealias ScreenUtils = app.display.ScreenUtils
