// Stand-in for the protobuf-lite runtime of the measurement service: maps the numbers of
// GeneratedMessage's methods onto the cases of each message's dynamicMethod.
package ads.internal;

public final class MethodSwitchMap {
    public static final int[] cases = {1, 2, 3, 4, 5, 6, 7};
}
