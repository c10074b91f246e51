// Stand-in for the protobuf-lite runtime of the measurement service: a repeated field.
package ads.internal;

import java.util.List;

public interface ProtoList<E> extends List<E> {
    boolean isMutable();

    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
