package com

import androidx.lifecycle.ViewModel
import ru.belrolia.reader5.repository.news.INewsRepository

/**
 * Bound in viewModelsModules with the news repository; no screen asks for it.
 */
class ContentViewModel(private val repo: INewsRepository) : ViewModel()
