/*
 * Holds the value of an Optional that has one; equality and hashing come from the held reference,
 * and toString renders Optional.of(value).
 */
package ads.internal;

import javax.annotation.Nullable;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object instanceof Present) {
            Present<?> other = (Present)object;
            // Only another Present whose reference is equal counts as equal; any other object
            // gives false.
            return this.reference.equals(other.reference);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String text = String.valueOf(this.reference);
        StringBuilder builder = new StringBuilder(text.length() + 13);
        builder.append("Optional.of(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
