/*
 * Supplies the layout direction, a readiness flag and a packed density scope.
 */
package com;

import androidx.compose.ui.unit.LayoutDirection;

public
interface LayoutDirectionProvider
{
	LayoutDirection getLayoutDirection();

	boolean isReady();

	PackedValue getDensityScope();
}
