/*
 * Keeps the decor settings as Compose state, each seeded from RiaCorePrefs when the view model is
 * built. In init, one snapshotFlow per state, collected in the given scope, writes every later
 * change back to its preference. A dark-mode change also schedules a reopen of the cls activity
 * half a second later. The flows run only while scope is active, so edits made after it is
 * cancelled are not saved.
 */
package ria.ui.viewmodels.settings.decor

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.ScreenHelper
import com.SettingsDecorViewModel
import com.open
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs
import ru.belrolia.riadata.settings.di.modules.isDarkMode
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DefaultSettingsDecorViewModel(
    scope: CoroutineScope,
    context: Context,
    cls: Class<Activity>,
    riaCorePrefs: RiaCorePrefs
) : SettingsDecorViewModel {

    override val fontSize: MutableState<Float> = mutableStateOf(riaCorePrefs.riaFont)

    override val fontFamily: MutableState<Float> = mutableStateOf(riaCorePrefs.riaFont)

    /**
     * Unlike the other states, this starts from isDarkMode() rather than from a riaCorePrefs
     * property.
     */
    val darkMode: MutableState<Boolean> = mutableStateOf(isDarkMode())

    val loadingImage: MutableState<Boolean> = mutableStateOf(riaCorePrefs.isLoadingImage)

    val usingViewedArticlesMode: MutableState<Boolean> =
        mutableStateOf(riaCorePrefs.usingViewedArticlesMode)

    init {
        // The first emission is the current value, so only later changes are persisted
        snapshotFlow { fontSize.value }.drop(1)
            .onEach { riaCorePrefs.riaFont = it }
            .launchIn(scope)
        snapshotFlow { fontFamily.value }.drop(1)
            .onEach { riaCorePrefs.riaFont = it.roundToInt().toFloat() }
            .launchIn(scope)
        snapshotFlow { usingViewedArticlesMode.value }.drop(1)
            .onEach { riaCorePrefs.usingViewedArticlesMode = it }
            .launchIn(scope)
        snapshotFlow { loadingImage.value }.drop(1)
            .onEach { riaCorePrefs.isLoadingImage = it }
            .launchIn(scope)
        snapshotFlow { darkMode.value }.drop(1).onEach {
            riaCorePrefs.isDarkMode = it
            // Reopen the screen shortly after the theme change
            CoroutineScope(Dispatchers.Main).launch {
                delay(500L)
                // If no activity can be found from context, the reopen is skipped.
                ScreenHelper.findActivity(context)?.open(cls, false)
            }
        }.launchIn(scope)
    }
}
