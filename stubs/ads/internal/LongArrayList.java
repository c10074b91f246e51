// Stand-in for the protobuf-lite runtime of the measurement service: the list of a repeated int64
// field.
package ads.internal;

import java.util.ArrayList;
import java.util.List;

public final class LongArrayList extends AbstractProtoList<Long> implements LongList {
    public static final LongArrayList EMPTY = new LongArrayList(new ArrayList<>());
    private final List<Long> values;

    static {
        EMPTY.isMutable = false;
    }

    private LongArrayList(List<Long> values) {
        this.values = values;
    }

    @Override
    public LongList mutableCopyWithCapacity(int capacity) {
        List<Long> copy = new ArrayList<>(capacity);
        copy.addAll(values);
        return new LongArrayList(copy);
    }

    @Override
    public Long get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    /**
     * set and add keep a null value here; protobuf-lite's LongArrayList unboxes it and throws
     * NullPointerException.
     */
    @Override
    public Long set(int index, Long value) {
        ensureIsMutable();
        return values.set(index, value);
    }

    @Override
    public void add(int index, Long value) {
        ensureIsMutable();
        values.add(index, value);
        modCount++;
    }

    @Override
    public Long remove(int index) {
        ensureIsMutable();
        modCount++;
        return values.remove(index);
    }
}
