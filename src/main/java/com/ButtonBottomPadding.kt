package com

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** Space under a bottom-pinned button that keeps it above the navigation bar. */
@Composable
fun buttonBottomPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
