/*
 * Records timestamped positions in a 20-slot ring buffer and estimates velocity from the recent
 * ones. addSample advances index before writing, so index points at the newest sample.
 * estimateMotion walks backwards from there, collecting x, y and relative time, and fits a
 * degree-2 polynomial to each axis when at least three samples qualify. getSpeed turns the
 * estimate's speed into a velocity value.
 */
package com;

import java.util.ArrayList;

public final class SampleHistory {
    public int index;
    public final Sample[] samples;
    public long createdAt;

    public SampleHistory() {
        int i = 0;
        this.samples = new Sample[20];
        while (i < 20) {
            this.samples[i] = null;
            i++;
        }
        this.createdAt = OffsetUtils.Companion.getZero();
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long j) {
        this.createdAt = j;
    }

    public final void addSample(long j, long j2) {
        // Because index starts at 0, the first sample lands in slot 1; from the 21st call on, the
        // oldest slot is overwritten.
        int i = (this.index + 1) % 20;
        this.index = i;
        this.samples[i] = new Sample(j2, j, null);
    }

    public final MotionEstimate estimateMotion() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        int i = this.index;
        Sample sample = this.samples[i];
        if (sample == null) {
            return MotionEstimate.Companion.getEMPTY();
        }
        int i2 = 0;
        Sample sample2 = sample;
        // Walk backwards through the ring buffer until samples get too old or too far apart.
        while (true) {
            Sample sample3 = this.samples[i];
            if (sample3 == null) {
                break;
            }
            float time = sample.getTime() - sample3.getTime();
            float time2 = Math.abs(sample3.getTime() - sample2.getTime());
            // Stops at a sample more than 100 behind the newest or more than 40 apart from the one
            // after it; for example, with the newest at 500 the walk stops at a sample at 390.
            if (time > 100.0f || time2 > 40.0f) {
                break;
            }
            long position = sample3.getPosition();
            arrayList.add(Float.valueOf(OffsetUtils.getX(position)));
            arrayList2.add(Float.valueOf(OffsetUtils.getY(position)));
            // Times are stored as non-positive offsets from the newest sample, which sits at 0.
            arrayList3.add(Float.valueOf(-time));
            // Wraps from slot 0 round to slot 19.
            if (i == 0) {
                i = 20;
            }
            i--;
            i2++;
            sample2 = sample3;
            // Caps the walk at 20 samples, so a full buffer is never read twice.
            if (i2 >= 20) {
                break;
            }
        }
        if (i2 >= 3) {
            try {
                PolynomialFit fit = PolyFitter.fit(arrayList3, arrayList, 2);
                PolynomialFit fit2 = PolyFitter.fit(arrayList3, arrayList2, 2);
                // Coefficient 1 of each fit is the linear term, the rate of change at offset 0,
                // which is the newest sample. It is scaled by 1000, and the confidence is the
                // product of the confidences of both fits.
                float floatValue = ((Number) fit.getCoefficients().get(1)).floatValue();
                float floatValue2 = ((Number) fit2.getCoefficients().get(1)).floatValue();
                return new MotionEstimate(InlineColorUtils.packFloats(floatValue * 1000.0f, floatValue2 * 1000.0f), fit.getConfidence() * fit2.getConfidence(), sample.getTime() - sample2.getTime(), OffsetUtils.difference(sample.getPosition(), sample2.getPosition()), null);
            } catch (IllegalArgumentException unused) {
                return MotionEstimate.Companion.getEMPTY();
            }
        }
        // With fewer than three samples, velocity is zero with confidence 1, but the time span and
        // offset between the newest and oldest collected samples are still reported.
        return new MotionEstimate(OffsetUtils.Companion.getZero(), 1.0f, sample.getTime() - sample2.getTime(), OffsetUtils.difference(sample.getPosition(), sample2.getPosition()), null);
    }

    public final long getSpeed() {
        long speed = estimateMotion().getSpeed();
        return VelocityUtils.create(OffsetUtils.getX(speed), OffsetUtils.getY(speed));
    }

    public final void clear() {
        ArrayCopier.fill(this.samples, null, 0, 0, 6, null);
    }
}
