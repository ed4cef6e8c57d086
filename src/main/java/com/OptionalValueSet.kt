package com

/**
 * Holds up to six optional transforms; any slot may be left null.
 */
internal class OptionalValueSet(val firstValue: NodeTransform? = null, val secondValue: NodeTransform? = null, val thirdValue: NodeTransform? = null, val fourthValue: NodeTransform? = null, val fifthValue: NodeTransform? = null, val sixthValue: NodeTransform? = null) {

    companion object {
        // Instance with every value unset.
        val EMPTY: OptionalValueSet = OptionalValueSet()
    }

}
