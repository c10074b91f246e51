// Stand-in for the protobuf-lite runtime of the measurement service: a repeated field that can be
// frozen.
package ads.internal;

import java.util.AbstractList;

public abstract class AbstractProtoList<E> extends AbstractList<E> implements ProtoList<E> {
    public boolean isMutable = true;

    @Override
    public boolean isMutable() {
        return isMutable;
    }

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
