/*
 * Immutable status value with an optional message, reporting a load as running, succeeded or
 * failed. Equality and hash use both status and msg, so the shared success and running instances
 * equal any freshly built state with the same status and a null message.
 */
package ru.belrolia.radioSp21.data

class LoadingState constructor(val status: Status,
                               val msg: String? = null) {
    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        private val SUCCESS_STATE = LoadingState(Status.SUCCESS)
        private val RUNNING_STATE = LoadingState(Status.RUNNING)

        /**
         * Builds a new instance on each call because the message varies, whereas success() and
         * running() return cached instances.
         */
        fun failed(msg: String?): LoadingState = LoadingState(Status.FAILED, msg)

        fun success(): LoadingState = SUCCESS_STATE

        fun running(): LoadingState = RUNNING_STATE
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj!!.javaClass) return false
        val state = obj as LoadingState?
        if (status != state!!.status) return false
        return if (msg != state!!.msg) false else true

    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + if (msg != null) msg!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "LoadingState(status=$status, msg=$msg)"
    }
}
