package ru.belrolia.riadata.settings.model

/**
 * Вспомогательный класс, который можно использовать для отображения состояния загрузки, ошибок и
 * обратной связи в пользовательском интерфейсе.
 */
data class LoadingState(val status: Status, val msg: String? = null, val code: Int? = null) {

    /**
     * Представляет текущий статус загрузки
     */
    enum class Status {
        NONE,
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        /**
         * Shared singletons; data class equality means a fresh LoadingState(Status.NONE) also
         * equals these.
         */
        val NONE = LoadingState(Status.NONE)
        val LOADED = LoadingState(Status.SUCCESS)
        val LOADING = LoadingState(Status.RUNNING)
        /**
         * Only FAILED states carry msg and code; both may be null, so callers must handle that.
         */
        fun error(msg: String?, code: Int? = null) = LoadingState(Status.FAILED, msg, code)
    }
}
