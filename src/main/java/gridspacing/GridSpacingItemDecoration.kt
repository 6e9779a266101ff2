/*
 * Names app.gridspacing's GridSpacingDecoration GridSpacingItemDecoration in this package.
 */
package gridspacing

typealias GridSpacingItemDecoration = app.gridspacing.GridSpacingDecoration
