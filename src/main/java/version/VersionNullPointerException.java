/*
 * NullPointerException subtype with no message, for null version arguments.
 */
package version;

public class VersionNullPointerException extends NullPointerException {
}
