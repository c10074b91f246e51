// Stand-ins for the protobuf-lite runtime of the measurement service: the small types its copied
// classes name (field and Java types, schema and message-info factories, map schemas, iterators).
package ads.internal;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

enum FieldType {
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM,
    SFIXED32, SFIXED64, SINT32, SINT64
}

enum JavaType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}

interface Schema {
    int count();

    MessageOrBuilder getDefaultInstance();

    boolean isEmpty();
}

interface SchemaFactory {
}

/**
 * Has no methods in this stub, unlike protobuf's MessageInfoFactory, which declares isSupported
 * and messageInfoFor for a message class.
 */
interface MessageInfoFactory {
}

final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();
}

final class FallbackMessageInfoFactory implements MessageInfoFactory {
}

final class CompositeMessageInfoFactory implements MessageInfoFactory {
    final MessageInfoFactory[] factories;

    CompositeMessageInfoFactory(MessageInfoFactory[] factories) {
        this.factories = factories;
    }
}

final class RawMessageInfo {
    final Object defaultInstance;
    final String info;
    final Object[] objects;

    RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

interface MapSchema {
}

final class MapSchemaLite implements MapSchema {
}

final class RegistryLoader {
    /**
     * The type argument is ignored, and a new ExtensionRegistry is made on every call; protobuf's
     * loader looks up generated registries through ServiceLoader instead.
     */
    static ExtensionRegistry load(Class<ExtensionRegistry> type) {
        return new ExtensionRegistry();
    }
}

interface FieldWriter {
}

interface Unhashable {
}

interface PrimitiveByteIterator extends Iterator {
    byte nextByte();
}

interface ByteSlicer {
    byte[] copyRange(byte[] data, int start, int length);
}

abstract class Optional<T> implements Serializable {
    public abstract boolean isPresent();

    public abstract T get();
}

final class StringList {
    List<String> list;
}

final class EmptyIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}

final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterables.EMPTY_ITERATOR;
    }
}
