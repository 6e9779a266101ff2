/*
 * Coil's transformation that crops a loaded image to a circle, named here.
 */
package transform

typealias CircleCropTransform = coil.transform.CircleCropTransformation
