package com;

/**
 * Chromaticity coordinates of standard CIE illuminants, plus the D50 white point as XYZ with Y
 * normalized to 1.
 */
public final class WhitePoints {
    public static final Chromaticity illuminantA;
    public static final Chromaticity illuminantB;
    public static final Chromaticity illuminantC;
    public static final Chromaticity illuminantD50;
    public static final Chromaticity illuminantD55;
    public static final Chromaticity illuminantD60;
    public static final Chromaticity illuminantD65;
    public static final Chromaticity illuminantD75;
    public static final WhitePoints instance;
    /**
     * Illuminant E is the equal-energy point, so x and y are both one third.
     */
    public static final Chromaticity illuminantE = new Chromaticity(0.33333F, 0.33333F);
    /**
     * The array is shared and mutable; writes through getD50Xyz change it for every caller.
     */
    public static final float[] d50Xyz = {0.964212F, 1.0F, 0.825188F};

    static {
        instance = new WhitePoints();
        illuminantA = new Chromaticity(0.44757F, 0.40745F);
        illuminantB = new Chromaticity(0.34842F, 0.35161F);
        illuminantC = new Chromaticity(0.31006F, 0.31616F);
        illuminantD50 = new Chromaticity(0.34567F, 0.3585F);
        illuminantD55 = new Chromaticity(0.33242F, 0.34743F);
        illuminantD60 = new Chromaticity(0.32168F, 0.33767F);
        illuminantD65 = new Chromaticity(0.31271F, 0.32902F);
        illuminantD75 = new Chromaticity(0.29902F, 0.31485F);
    }

    public final Chromaticity getIlluminantC() {
        return illuminantC;
    }

    public final Chromaticity getIlluminantD50() {
        return illuminantD50;
    }

    public final float[] getD50Xyz() {
        return d50Xyz;
    }

    public final Chromaticity getIlluminantD60() {
        return illuminantD60;
    }

    public final Chromaticity getIlluminantD65() {
        return illuminantD65;
    }
}
