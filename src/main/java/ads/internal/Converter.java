/*
 * Single-method contract that maps one object to another.
 */
package ads.internal;

public interface Converter {
    Object convert(Object value);
}
