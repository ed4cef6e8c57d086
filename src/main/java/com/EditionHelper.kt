/*
 * Gives zero as the default issue index for every edition; the argument is never read.
 */
package com

import ru.belrolia.reader5.data.language.Edition

abstract class EditionHelper {

    companion object {

        fun getDefaultIssueIndex(savedEdition: Edition): Int {
            return 0
        }
    }
}
