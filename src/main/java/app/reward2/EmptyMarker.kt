/*
 * Declares an empty class with no members or state.
 */
package app.reward2

class EmptyMarker
