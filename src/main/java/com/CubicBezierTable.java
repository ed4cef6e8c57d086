/*
 * Fills two lookup tables from a pair of cubic polynomials of the form 3t(1-t)((1-t)a + tb) + t³,
 * each running from 0 at t = 0 to 1 at t = 1. For each sample, the x pass bisects t until the
 * first polynomial equals index/count and stores the second polynomial at that t. The y pass swaps
 * the two. Both arrays need count + 1 slots.
 */
package com;

public abstract class CubicBezierTable {
    // Bisects two cubic curves so that each table holds evenly spaced samples
    public static final void computeTables(float[] xTable, float[] yTable, int count) {
        // xLow and yLow are never reset between samples, so each search starts from the previous
        // sample's lower bound; this leans on targets rising with index.
        float xLow = 0.0f;
        float yLow = 0.0f;
        for (int index = 0; index < count; index++) {
            float target = (float) index / count;
            float xHigh = 1.0f;
            float xMid;
            float xRest;
            float xWeight;
            float xCube;
            while (true) {
                // Example: index 0 (target 0) first tries t = 0.5, where value = 0.2625 × 0.75 +
                // 0.125 = 0.321875, so xHigh drops to 0.5.
                xMid = (xHigh - xLow) / 2.0f + xLow;
                xRest = 1.0f - xMid;
                xWeight = xMid * 3.0f * xRest;
                xCube = xMid * xMid * xMid;
                float value = (xRest * 0.175f + xMid * 0.35000002f) * xWeight + xCube;
                if (Math.abs(value - target) < 1.0E-5d) {
                    break;
                }
                if (value > target) {
                    xHigh = xMid;
                } else {
                    xLow = xMid;
                }
            }
            xTable[index] = xWeight * (xRest * 0.5f + xMid) + xCube;
            float yHigh = 1.0f;
            float yMid;
            float yRest;
            float yWeight;
            float yCube;
            while (true) {
                yMid = (yHigh - yLow) / 2.0f + yLow;
                yRest = 1.0f - yMid;
                yWeight = yMid * 3.0f * yRest;
                yCube = yMid * yMid * yMid;
                float value = (yRest * 0.5f + yMid) * yWeight + yCube;
                if (Math.abs(value - target) < 1.0E-5d) {
                    break;
                }
                if (value > target) {
                    yHigh = yMid;
                } else {
                    yLow = yMid;
                }
            }
            yTable[index] = yWeight * (yRest * 0.175f + yMid * 0.35000002f) + yCube;
        }
        // The extra slot holds the endpoint, so count = 0 skips the loop and writes just one 1.0
        // into each table.
        yTable[count] = 1.0f;
        xTable[count] = 1.0f;
    }

    /**
     * Same as computeTables; both arrays still need count + 1 slots.
     */
    public static final void fillTables(float[] xTable, float[] yTable, int count) {
        computeTables(xTable, yTable, count);
    }
}
