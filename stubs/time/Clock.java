// Stand-in for Play services' clock interface (not served), as the measurement client calls it.
package time;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
