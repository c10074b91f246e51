// Stand-in for the protobuf-lite runtime of the measurement service (the schema of a message).
// The copied messages carry no field table, so a message's instance fields, sorted by name, are
// its fields 1, 2, 3 ...; ints and longs go out zig-zag encoded, strings as bytes, lists repeated.
package ads.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MessageSchema {
    public static final MessageSchema INSTANCE = new MessageSchema();

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        fields.sort(Comparator.comparing(Field::getName));
        return fields;
    }

    public int getSerializedSize(Object message) {
        CodedOutput.OutputBuilder output = new CodedOutput.OutputBuilder();
        writeTo(message, new CodedWriter(output));
        return output.size();
    }

    /**
     * Every instance field goes out, has-bit words such as bitField included, and scalars are
     * written even at zero; protobuf-lite writes only the proto fields that are set.
     */
    public void writeTo(Object message, CodedWriter writer) {
        int number = 0;
        for (Field field : fields(message.getClass())) {
            number++;
            Object value = get(field, message);
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    writeValue(writer, number, element);
                }
            } else if (value != null) {
                writeValue(writer, number, value);
            }
        }
    }

    private void writeValue(CodedWriter writer, int number, Object value) {
        if (value instanceof Integer) {
            writer.writeSInt32(number, (Integer) value);
        } else if (value instanceof Long) {
            writer.writeSInt64(number, (Long) value);
        } else if (value instanceof Boolean) {
            writer.writeBool(number, (Boolean) value);
        } else if (value instanceof Float) {
            writer.writeFloat(number, (Float) value);
        } else if (value instanceof Double) {
            writer.writeDouble(number, (Double) value);
        } else if (value instanceof String) {
            writer.writeBytes(number, ByteString.copyFromUtf8((String) value));
        } else if (value instanceof ByteString) {
            writer.writeBytes(number, (ByteString) value);
        } else {
            writer.writeMessage(number, value, this);
        }
    }

    /** Copies every field of from into to; lists are copied, so to can be changed alone. */
    @SuppressWarnings("unchecked")
    public void copy(Object from, Object to) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof ProtoList && !((ProtoList<?>) value).isEmpty()) {
                value = GeneratedMessage.mutableCopy((ProtoList<Object>) value);
            }
            set(field, to, value);
        }
    }

    public void readFrom(Object message, byte[] data) {
        List<Field> fields = fields(message.getClass());
        int[] position = {0};
        while (position[0] < data.length) {
            int tag = (int) readVarint(data, position);
            // An unknown or zero field number throws IndexOutOfBoundsException here, whereas
            // protobuf-lite keeps unknown fields.
            Field field = fields.get((tag >>> 3) - 1);
            Object raw;
            switch (tag & 7) {
                case 0:
                    raw = readVarint(data, position);
                    break;
                case 1:
                    raw = readFixed(data, position, 8);
                    break;
                case 5:
                    raw = readFixed(data, position, 4);
                    break;
                case 2:
                    int length = (int) readVarint(data, position);
                    byte[] bytes = new byte[length];
                    System.arraycopy(data, position[0], bytes, 0, length);
                    position[0] += length;
                    raw = bytes;
                    break;
                // Group wire types 3 and 4 are refused here, though protobuf-lite parses groups.
                default:
                    throw new IllegalArgumentException("Unsupported wire type in tag " + tag);
            }
            // A later occurrence of a singular message field replaces the earlier one here, while
            // protobuf-lite merges the two.
            Class<?> type = field.getType();
            if (List.class.isAssignableFrom(type)) {
                addElement(field, message, raw);
            } else {
                set(field, message, decode(type, raw));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addElement(Field field, Object message, Object raw) {
        ProtoList<Object> list = (ProtoList<Object>) get(field, message);
        if (!list.isMutable()) {
            list = GeneratedMessage.mutableCopy(list);
            set(field, message, list);
        }
        Class<?> elementType = Long.class;
        if (field.getGenericType() instanceof ParameterizedType) {
            elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        list.add(decode(elementType, raw));
    }

    private Object decode(Class<?> type, Object raw) {
        if (type == int.class || type == Integer.class) {
            int n = (int) (long) (Long) raw;
            return (n >>> 1) ^ -(n & 1);
        } else if (type == long.class || type == Long.class) {
            long n = (Long) raw;
            return (n >>> 1) ^ -(n & 1);
        } else if (type == boolean.class) {
            return (Long) raw != 0;
        } else if (type == float.class) {
            return Float.intBitsToFloat((int) (long) (Long) raw);
        } else if (type == double.class) {
            return Double.longBitsToDouble((Long) raw);
        } else if (type == String.class) {
            return new String((byte[]) raw, StandardCharsets.UTF_8);
        } else if (type == ByteString.class) {
            return new LiteralByteString((byte[]) raw);
        }
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        GeneratedMessage<?, ?> defaultInstance = GeneratedMessage.defaultInstanceMap.get(type);
        Object message = defaultInstance.dynamicMethod(GeneratedMessage.NEW_MUTABLE_INSTANCE, null, null);
        readFrom(message, (byte[]) raw);
        return message;
    }

    private static long readVarint(byte[] data, int[] position) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[position[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    private static long readFixed(byte[] data, int[] position, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value |= (long) (data[position[0]++] & 0xFF) << (8 * i);
        }
        return value;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
