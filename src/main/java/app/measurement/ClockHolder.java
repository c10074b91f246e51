/*
 * Pairs a required, non-null clock with a mutable lastTime value that starts at zero.
 */
package app.measurement;

import androidx.core.util.Preconditions;
import time.Clock;

public final class ClockHolder {
    public final Clock clock;
    public long lastTime;

    public ClockHolder(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }
}
