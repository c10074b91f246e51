package hostname;

import java.util.regex.Pattern;

/**
 * Patterns for telling host names apart.
 */
public final class HostnamePatterns {
    /** An IPv6 address (has a colon) or a dotted IPv4 address. */
    public static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
