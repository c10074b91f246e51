package app.measurement;

import util.DensityUtils;
import time.Clock;

/**
 * Pairs a required, non-null clock with a last time value that starts at 0.
 */
public final class ClockHolder {
    public final Clock clock;
    public long lastTime;

    public ClockHolder(Clock clock) {
        DensityUtils.checkNotNull(clock);
        this.clock = clock;
    }
}
