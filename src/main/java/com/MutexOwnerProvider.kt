package com

/**
 * The owner the informer repository passes to Mutex.withLock: none, so the lock takes no owner
 * check.
 */
object MutexOwnerProvider {
    /**
     * Returns null on every call and keeps no state.
     */
    fun get(): Any? = null
}
