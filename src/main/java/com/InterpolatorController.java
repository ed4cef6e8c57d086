/*
 * Forwards interpolation and velocity queries to whichever stop engine is active. That is either a
 * StopLogicEngine created up front or a SpringStopEngine created on the first setPathCurve. Each
 * setter switches the active engine and then configures it, so the last setter called decides
 * which engine answers later queries.
 */
package com;

public class InterpolatorController extends androidx.constraintlayout.motion.widget.MotionInterpolator {
    /**
     * Starts as defaultInterpolator and is only ever set to a non-null engine.
     */
    public androidx.constraintlayout.core.motion.utils.StopEngine activeInterpolator;
    public androidx.constraintlayout.core.motion.utils.StopLogicEngine defaultInterpolator = new androidx.constraintlayout.core.motion.utils.StopLogicEngine();
    public androidx.constraintlayout.core.motion.utils.SpringStopEngine pathInterpolator;

    public InterpolatorController() {
        this.activeInterpolator = this.defaultInterpolator;
    }

    @Override
    public float getInterpolation(float f) {
        return this.activeInterpolator.getInterpolation(f);
    }

    @Override
    public float getVelocity() {
        return this.activeInterpolator.getVelocity();
    }

    public void setCubicCurve(float f, float f2, float f3, float f4, float f5, float f6) {
        this.activeInterpolator = this.defaultInterpolator;
        this.defaultInterpolator.config(f, f2, f3, f4, f5, f6);
    }

    /**
     * Reports whether the active engine has stopped, not whether both engines have.
     */
    public boolean isFinished() {
        return this.activeInterpolator.isStopped();
    }

    public void setPathCurve(float f, float f2, float f3, float f4, float f5, float f6, float f7, int i) {
        // The spring engine is created once and reused, so later calls reconfigure the same
        // instance.
        if (this.pathInterpolator == null) {
            this.pathInterpolator = new androidx.constraintlayout.core.motion.utils.SpringStopEngine();
        }
        this.activeInterpolator = this.pathInterpolator;
        this.pathInterpolator.springConfig(f, f2, f3, f4, f5, f6, f7, i);
    }
}
