package com;

/**
 * Delegates to either a cubic or a path interpolator, whichever was configured last.
 */
public class InterpolatorController extends BaseInterpolator {
    public CurveInterpolator activeInterpolator;
    /**
     * The default, and active until setPathCurve is called.
     */
    public CubicInterpolator defaultInterpolator = new CubicInterpolator();
    public PathInterpolatorImpl pathInterpolator;

    public InterpolatorController() {
        this.activeInterpolator = this.defaultInterpolator;
    }

    @Override
    public float getInterpolation(float f) {
        return this.activeInterpolator.getInterpolation(f);
    }

    @Override
    public float getCurrentValue() {
        return this.activeInterpolator.getCurrentValue();
    }

    public void setCubicCurve(float f, float f2, float f3, float f4, float f5, float f6) {
        // Switches back to the cubic curve, even after a path curve was used.
        this.activeInterpolator = this.defaultInterpolator;
        this.defaultInterpolator.setCubicCurve(f, f2, f3, f4, f5, f6);
    }

    public boolean isFinished() {
        return this.activeInterpolator.isFinished();
    }

    /**
     * The path interpolator is created lazily and then reused across calls.
     */
    public void setPathCurve(float f, float f2, float f3, float f4, float f5, float f6, float f7, int i) {
        if (this.pathInterpolator == null) {
            this.pathInterpolator = new PathInterpolatorImpl();
        }
        this.activeInterpolator = this.pathInterpolator;
        this.pathInterpolator.setPathCurve(f, f2, f3, f4, f5, f6, f7, i);
    }
}
