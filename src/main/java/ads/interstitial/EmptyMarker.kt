/*
 * Declares a class with no fields, methods or constructor parameters.
 */
package ads.interstitial

class EmptyMarker
