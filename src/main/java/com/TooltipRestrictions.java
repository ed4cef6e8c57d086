/*
 * Static helpers around DivTooltipRestrictor. canShowTooltip passes the target view and tooltip to
 * the given restrictor and ignores the Div2View, so a null restrictor throws. isTooltipAllowed
 * always returns true and createShownCallback always returns null.
 */
package com;

import android.view.View;

import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div2.DivTooltip;

public abstract class TooltipRestrictions {
    static {
        DivTooltipRestrictor restrictor = DivTooltipRestrictor.STUB;
    }

    public static DivTooltipRestrictor.DivTooltipShownCallback createShownCallback(DivTooltipRestrictor div2Logger) {
        return null;
    }

    public static boolean canShowTooltip(DivTooltipRestrictor div2Logger, Div2View divView, View targetView, DivTooltip tooltip) {
        return div2Logger.canShowTooltip(targetView, tooltip);
    }

    public static boolean isTooltipAllowed(View targetView, DivTooltip tooltip) {
        return true;
    }
}
