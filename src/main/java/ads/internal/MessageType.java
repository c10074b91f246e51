/*
 * Combines Owner with Cloneable as a marker type and declares no methods of its own.
 */
package ads.internal;

public interface MessageType extends Owner, Cloneable {
}
