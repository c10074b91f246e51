// Stand-in for the protobuf-lite runtime of the measurement service: a repeated int64 field.
package ads.internal;

public interface LongList extends ProtoList<Long> {
}
