// Stand-in for Play services' object wrapper (not served): hands an object across the service
// interface.
package dynamic;

public final class ActivityRef<T> {
    public final T value;

    public ActivityRef(T value) {
        this.value = value;
    }
}
