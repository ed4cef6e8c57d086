/*
 * Bundles up to six optional functions from Any? to Any?, each left null unless passed to the
 * constructor.
 */
package com

internal class OptionalValueSet(val firstValue: ((Any?) -> Any?)? = null, val secondValue: ((Any?) -> Any?)? = null, val thirdValue: ((Any?) -> Any?)? = null, val fourthValue: ((Any?) -> Any?)? = null, val fifthValue: ((Any?) -> Any?)? = null, val sixthValue: ((Any?) -> Any?)? = null) {

    companion object {
        // Instance with every value unset.
        val EMPTY: OptionalValueSet = OptionalValueSet()
    }

}
