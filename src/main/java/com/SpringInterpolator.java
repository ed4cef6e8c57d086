/*
 * Damped-spring interpolator. configure sets the start, target, mass, stiffness, damping, stop
 * threshold and boundary bits. Each getInterpolation call then advances the simulation by the
 * amount the input rose since the previous call. Motion is integrated in small substeps, and once
 * the energy-based stop test passes, the position snaps to the target.
 */
package com;

public class SpringInterpolator implements StoppableInterpolator {
    public double target;
    public double dampingRatio;
    public float velocity;
    public boolean finished;
    public float position;
    public double initialVelocity;
    public double stiffness;
    public float mass;
    public float epsilon;
    public float lastInput;
    public int boundaryMode;

    public SpringInterpolator() {
        dampingRatio = 0.5;
        finished = false;
        boundaryMode = 0;
    }

    @Override
    public float getInterpolation(float input) {
        // Input acts as time. step ignores non-positive deltas, so a repeated or falling input
        // leaves the position as it was but still updates lastInput.
        step(input - lastInput);
        lastInput = input;
        if (isStopped()) {
            position = (float) target;
        }
        return position;
    }

    @Override
    public float getVelocity() {
        // Reports 0 whatever the simulated velocity is.
        return 0;
    }

    @Override
    public boolean isStopped() {
        double diff = position - target;
        // Stop test sqrt((k·d² + m·v²)/k) ≤ epsilon; e.g. k = 100, m = 1, d = 0.01, v = 0 gives
        // 0.01, which counts as stopped when epsilon is at least 0.01.
        double value = stiffness * diff * diff + (double) velocity * velocity * mass;
        return Math.sqrt(value / stiffness) <= epsilon;
    }

    public final void step(double dt) {
        if (dt <= 0) {
            return;
        }
        double springConstant = stiffness;
        double damping = dampingRatio;

        // The substep count grows with the natural frequency times dt; e.g. stiffness 100, mass 1,
        // dt 0.05 gives 9/(10·0.05·4) + 1 = 5.5, truncated to 5 substeps of 0.01 each.
        int numSteps = (int) (9.0 / (Math.sqrt(springConstant / mass) * dt * 4.0) + 1.0);

        dt /= numSteps;
        for (int i = 0; i < numSteps; i++) {
            final float startPosition = position;
            final double targetPosition = target;
            final float startVelocity = velocity;
            final float currentMass = mass;
            // midpoint integration of the damped spring
            double avgVelocity = startVelocity + (-springConstant * (startPosition - targetPosition) - startVelocity * damping) / currentMass * dt / 2.0;
            double deltaVelocity = (-(startPosition + dt * avgVelocity / 2.0 - targetPosition) * springConstant - avgVelocity * damping) / currentMass * dt;
            velocity = startVelocity + (float) deltaVelocity;
            // The new position uses the mean of the start and end velocities over the substep.
            position = startPosition + (float) ((startVelocity + deltaVelocity / 2.0) * dt);
            if (boundaryMode > 0) {   // only do boundaries when enabled.
                // Bit 1 reflects the position off 0 and bit 2 reflects it off 1, flipping the
                // velocity each time; e.g. 1.1 becomes 0.9.
                if (position < 0 && (boundaryMode & 1) == 1) {
                    position = -position;
                    velocity = -velocity;
                }
                if (position > 1 && (boundaryMode & 2) == 2) {
                    position = 2 - position;
                    velocity = -velocity;
                }
            }
        }
    }

    public void configure(float start, float end, float velocity, float mass, float stiffness, float damping, float epsilon, int boundaryMode) {
        this.target = end;
        this.dampingRatio = damping;

        finished = false;
        position = start;
        initialVelocity = velocity;

        this.stiffness = stiffness;

        this.mass = mass;

        this.epsilon = epsilon; // Stop offset

        this.boundaryMode = boundaryMode;

        // Resetting lastInput to 0 makes the first getInterpolation call advance by the full input
        // value.
        lastInput = 0;
    }
}
