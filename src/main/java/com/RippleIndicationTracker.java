/*
 * Keeps a two-way link between ripple indication instances and the RippleHostView each one uses.
 * Both lookups read one map each. addIndication writes an entry into both maps, and
 * removeIndication deletes the instance and its host from both.
 */
package com;

import androidx.compose.material.ripple.RippleHostView;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RippleIndicationTracker {
    /**
     * LinkedHashMap keeps both maps iterable in insertion order.
     */
    public final Map indicationToHost = new LinkedHashMap();
    public final Map hostToIndication = new LinkedHashMap();

    public final AndroidRippleIndicationInstance indicationForHost(RippleHostView rippleHostView) {
        Intrinsics.checkNotNullParameter(rippleHostView, "rippleHostView");
        return (AndroidRippleIndicationInstance) this.hostToIndication.get(rippleHostView);
    }

    public final RippleHostView hostForIndication(AndroidRippleIndicationInstance androidRippleIndicationInstance) {
        Intrinsics.checkNotNullParameter(androidRippleIndicationInstance, "indicationInstance");
        return (RippleHostView) this.indicationToHost.get(androidRippleIndicationInstance);
    }

    public final void removeIndication(AndroidRippleIndicationInstance androidRippleIndicationInstance) {
        Intrinsics.checkNotNullParameter(androidRippleIndicationInstance, "indicationInstance");
        // The host is looked up first so that its reverse entry can be removed too. An unknown
        // instance removes nothing.
        RippleHostView rippleHostView = (RippleHostView) this.indicationToHost.get(androidRippleIndicationInstance);
        if (rippleHostView != null) {
            this.hostToIndication.remove(rippleHostView);
        }
        this.indicationToHost.remove(androidRippleIndicationInstance);
    }

    public final void addIndication(AndroidRippleIndicationInstance androidRippleIndicationInstance, RippleHostView rippleHostView) {
        Intrinsics.checkNotNullParameter(androidRippleIndicationInstance, "indicationInstance");
        Intrinsics.checkNotNullParameter(rippleHostView, "rippleHostView");
        // Re-adding an instance with a new host overwrites only its forward entry. For example,
        // adding (A,h1) and then (A,h2) still leaves h1 mapped to A in hostToIndication.
        this.indicationToHost.put(androidRippleIndicationInstance, rippleHostView);
        this.hostToIndication.put(rippleHostView, androidRippleIndicationInstance);
    }
}
