// Stand-in for Play services' default clock (not served): the system's wall and boot clocks.
package time;

public final class DefaultClock implements Clock {
    public static final DefaultClock INSTANCE = new DefaultClock();

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
