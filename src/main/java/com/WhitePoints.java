/*
 * Exposes each white point as a static field set once during class initialization. The instance
 * getters cover only C, D50, the D50 XYZ array, D60 and D65.
 */
package com;

import androidx.compose.ui.graphics.colorspace.WhitePoint;

/**
 * WhitePoint coordinates of standard CIE illuminants, plus the D50 white point as XYZ with Y
 * normalized to 1.
 */
public final class WhitePoints {
    /**
     * Each illuminant is a chromaticity pair (x, y).
     */
    public static final WhitePoint illuminantA;
    public static final WhitePoint illuminantB;
    public static final WhitePoint illuminantC;
    public static final WhitePoint illuminantD50;
    public static final WhitePoint illuminantD55;
    public static final WhitePoint illuminantD60;
    public static final WhitePoint illuminantD65;
    public static final WhitePoint illuminantD75;
    public static final WhitePoints instance;
    /**
     * Equal x and y of about one third give the equal-energy point.
     */
    public static final WhitePoint illuminantE = new WhitePoint(0.33333F, 0.33333F);
    /**
     * The XYZ form follows from D50's chromaticity with Y = 1: X = x/y = 0.34567/0.3585 ≈ 0.9642
     * and Z = (1 − x − y)/y = 0.29583/0.3585 ≈ 0.8252. getD50Xyz returns this same array object,
     * so any change to its elements is seen by every reader.
     */
    public static final float[] d50Xyz = {0.964212F, 1.0F, 0.825188F};

    static {
        // Static initializers run in textual order, so illuminantE and d50Xyz are already set when
        // this block starts and the remaining fields are filled here.
        instance = new WhitePoints();
        illuminantA = new WhitePoint(0.44757F, 0.40745F);
        illuminantB = new WhitePoint(0.34842F, 0.35161F);
        illuminantC = new WhitePoint(0.31006F, 0.31616F);
        illuminantD50 = new WhitePoint(0.34567F, 0.3585F);
        illuminantD55 = new WhitePoint(0.33242F, 0.34743F);
        illuminantD60 = new WhitePoint(0.32168F, 0.33767F);
        illuminantD65 = new WhitePoint(0.31271F, 0.32902F);
        illuminantD75 = new WhitePoint(0.29902F, 0.31485F);
    }

    /**
     * The getters return the shared static objects, not copies.
     */
    public final WhitePoint getIlluminantC() {
        return illuminantC;
    }

    public final WhitePoint getIlluminantD50() {
        return illuminantD50;
    }

    public final float[] getD50Xyz() {
        return d50Xyz;
    }

    public final WhitePoint getIlluminantD60() {
        return illuminantD60;
    }

    public final WhitePoint getIlluminantD65() {
        return illuminantD65;
    }
}
