/*
 * Groups widget runs along one orientation and estimates how much space the group needs when its
 * container wraps content. Each group takes an id from a static counter. firstRun is set in the
 * constructor, and add appends to runs and moves lastRun. computeWrapSize chooses a case by
 * whether firstRun's start and end target the container's start and end nodes. It then uses the
 * recursive findMaxPosition and findMinPosition, which walk dependencies from a node and return
 * the largest or smallest offset reached.
 */
package com;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.HorizontalWidgetRun;
import androidx.constraintlayout.core.widgets.analyzer.VerticalWidgetRun;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public class WidgetRunGroup {
    public static int nextGroupId = 0;
    public int groupPosition = 0;
    public WidgetRun firstRun = null;
    public WidgetRun lastRun = null;
    public int groupId;
    public ArrayList runs = new ArrayList<>();
    public boolean groupResolved = false;
    public int orientation;

    public WidgetRunGroup(WidgetRun widgetRun, int orientation) {
        // every group takes the next id of a shared counter
        this.groupId = nextGroupId++;
        // The first run is kept in firstRun and lastRun but is not put into runs, which holds only
        // runs passed to add.
        this.firstRun = widgetRun;
        this.lastRun = widgetRun;
        this.orientation = orientation;
    }

    public void add(WidgetRun widgetRun) {
        this.runs.add(widgetRun);
        this.lastRun = widgetRun;
    }

    /**
     * Returns the largest offset reachable from the node, with j as the node's own offset. Each
     * dependency node on another run is visited at j plus that node's ˆ.
     */
    public final long findMaxPosition(DependencyNode dependencyNode, long j) {
        WidgetRun widgetRun = dependencyNode.run;
        // Runs of type u2bc end the walk and report j unchanged.
        if (widgetRun instanceof androidx.constraintlayout.core.widgets.analyzer.u2bc) {
            return j;
        }
        int size = dependencyNode.dependencies.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependencyNode.dependencies.get(i);
            // Dependencies on the same run are skipped here; the start-to-end step below crosses
            // the node's own run instead.
            if ((dependency instanceof DependencyNode) && ((DependencyNode) dependency).run != widgetRun) {
                DependencyNode dependencyNode3 = (DependencyNode) dependency;
                j2 = Math.max(j2, findMaxPosition(dependencyNode3, dependencyNode3.ˆ + j));
            }
        }
        // Only a run's start node continues across the run; any other node returns the maximum
        // over its dependencies.
        if (dependencyNode != widgetRun.start) {
            return j2;
        }
        long length = j + widgetRun.ˋ();
        // Also weighs length minus end.ˆ. For example, j=10, ˋ()=30 and end.ˆ=5 give length 40 and
        // a candidate of 35.
        return Math.max(Math.max(j2, findMaxPosition(widgetRun.end, length)), length - widgetRun.end.ˆ);
    }

    /**
     * Mirror of findMaxPosition that takes minimums and crosses a run only from its end node to
     * its start node, at j minus ˋ().
     */
    public final long findMinPosition(DependencyNode dependencyNode, long j) {
        WidgetRun widgetRun = dependencyNode.run;
        if (widgetRun instanceof androidx.constraintlayout.core.widgets.analyzer.u2bc) {
            return j;
        }
        int size = dependencyNode.dependencies.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependencyNode.dependencies.get(i);
            if ((dependency instanceof DependencyNode) && ((DependencyNode) dependency).run != widgetRun) {
                DependencyNode dependencyNode3 = (DependencyNode) dependency;
                j2 = Math.min(j2, findMinPosition(dependencyNode3, dependencyNode3.ˆ + j));
            }
        }
        if (dependencyNode != widgetRun.end) {
            return j2;
        }
        long length = j - widgetRun.ˋ();
        // For example, j=0, ˋ()=30 and start.ˆ=5 give length -30 and a candidate of -35.
        return Math.min(Math.min(j2, findMinPosition(widgetRun.start, length)), length - widgetRun.start.ˆ);
    }

    public long computeWrapSize(androidx.constraintlayout.core.widgets.u2be container, int i) {
        long j;
        long j2;
        WidgetRun widgetRun = this.firstRun;
        // A ChainRun must have orientation i. Any other first run must be a HorizontalWidgetRun
        // when i is 0, or a VerticalWidgetRun otherwise. In any other case the group contributes
        // 0.
        if (widgetRun instanceof ChainRun) {
            if (((ChainRun) widgetRun).orientation != i) {
                return 0L;
            }
        } else if (i == 0) {
            if (!(widgetRun instanceof HorizontalWidgetRun)) {
                return 0L;
            }
        } else if (!(widgetRun instanceof VerticalWidgetRun)) {
            return 0L;
        }
        // Axis 0 reads the container's horizontalRun and any other value reads its verticalRun.
        // Whether firstRun targets these nodes selects the branch below.
        DependencyNode dependencyNode = (i == 0 ? container.horizontalRun : container.verticalRun).start;
        DependencyNode dependencyNode2 = (i == 0 ? container.horizontalRun : container.verticalRun).end;
        boolean zContains = widgetRun.start.targets.contains(dependencyNode);
        boolean zContains2 = this.firstRun.end.targets.contains(dependencyNode2);
        long length = this.firstRun.ˋ();
        // Both ends are attached: the forward reach from start and the backward reach from end are
        // combined, split by weight.
        if (zContains && zContains2) {
            long jFindMaxPosition = findMaxPosition(this.firstRun.start, 0L);
            long jFindMinPosition = findMinPosition(this.firstRun.end, 0L);
            long j3 = jFindMaxPosition - length;
            WidgetRun widgetRun2 = this.firstRun;
            int i2 = widgetRun2.end.ˆ;
            // end.ˆ is added back only when j3 is at least its negation. For example, a max of 50,
            // ˋ()=30 and end.ˆ=4 give j3=20, then 24.
            if (j3 >= (-i2)) {
                j3 += i2;
            }
            long j4 = (-jFindMinPosition) - length;
            int i3 = widgetRun2.start.ˆ;
            long j5 = j4 - i3;
            // start.ˆ is subtracted a second time only when j5 is at least start.ˆ.
            long j6 = j5 >= ((long) i3) ? j5 - i3 : j5;
            float weight = widgetRun2.ʼ.ᵎ(i);
            if (weight > 0.0f) {
                j2 = (long) ((j6 / weight) + (j3 / (1.0f - weight)));
            } else {
                j2 = 0;
            }
            // Adding 0.5 rounds each share to the nearest integer before truncation. For example,
            // j2=101 and weight 0.5 give j7=51 and j8=51.
            long j7 = (long) ((j2 * weight) + 0.5f);
            long j8 = (long) ((j2 * (1.0f - weight)) + 0.5f);
            long length2 = j7 + length;
            WidgetRun widgetRun3 = this.firstRun;
            // The result is both shares plus ˋ() plus start.ˆ. length is reused to hold end.ˆ,
            // which the final return subtracts.
            j = length2 + j8 + widgetRun3.start.ˆ;
            length = widgetRun3.end.ˆ;
        } else if (zContains) {
            DependencyNode dependencyNode3 = this.firstRun.start;
            return Math.max(findMaxPosition(dependencyNode3, dependencyNode3.ˆ), this.firstRun.start.ˆ + length);
        } else if (zContains2) {
            DependencyNode dependencyNode4 = this.firstRun.end;
            return Math.max(-findMinPosition(dependencyNode4, dependencyNode4.ˆ), (-this.firstRun.end.ˆ) + length);
        } else {
            // Neither end is attached, so the size is start.ˆ + ˋ() - end.ˆ. For example, 8 + 100
            // - (-8) = 116.
            j = this.firstRun.start.ˆ + this.firstRun.ˋ();
            length = this.firstRun.end.ˆ;
        }
        return j - length;
    }
}
