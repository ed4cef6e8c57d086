/*
 * Orders Breaking items by publishedAt in ascending order. A missing timestamp counts as 0, so
 * such items sort before any positive timestamp.
 */
package ru.belrolia.reader5.util

import ru.belrolia.reader5.data.informer.Breaking
import java.util.Comparator

class CompareBreakings {
    companion object : Comparator<Breaking> {
        override fun compare(a: Breaking, b: Breaking): Int = (a.publishedAt ?: 0) - (b.publishedAt ?: 0)
    }
}
