/*
 * Pairs a width and height Dimension; ORIGINAL leaves both undefined.
 */
package app.size

import app.image2.Dimension

data class Size(val width: Dimension, val height: Dimension) {
    companion object { val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined) }
}
