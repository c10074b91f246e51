/*
 * Immutable three-part version whose components, each limited to 0 through 255, are packed into
 * one int that drives ordering, equality and hashing.
 */
package version;

import app.util2.NullChecks;

public final class Version implements Comparable {

    public static final Version CURRENT = new Version(1, 3, 41);

    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public Version(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        if (major < 0 || 255 < major || minor < 0 || 255 < minor || patch < 0 || 255 < patch)
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        // Each part gets its own byte, so CURRENT packs to 65536 + 768 + 41 = 66345, and packed
        // order matches component-by-component order.
        this.packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object other) {
        Version otherVersion = (Version) other;
        if (otherVersion == null) {
            NullChecks.throwParamNull("other");
            // If throwParamNull returns, throwing null raises a NullPointerException.
            throw null;
        }
        // Packed values stay below 2^24, so the difference cannot overflow and its sign gives the
        // order.
        return packed - otherVersion.packed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        Version otherVersion = other instanceof Version ? (Version) other : null;
        return this == otherVersion || (otherVersion != null && packed == otherVersion.packed);
    }

    @Override
    public int hashCode() {
        return packed;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
