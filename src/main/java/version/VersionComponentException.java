/*
 * ClassCastException subtype carrying a message about a version component.
 */
package version;

public class VersionComponentException extends ClassCastException {
    public VersionComponentException(String message) {
        super(message);
    }
}
