/*
 * Round-trips an IdSnapshot through a Thrift serializer and deserializer for each of two protocols
 * and checks that no field is lost.
 */
package app.snapshot;

import static org.junit.Assert.assertEquals;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

public class IdSnapshotTest {
    @Test
    public void writeThenReadGivesTheSameFields() throws Exception {
        IdSnapshot snapshot = new IdSnapshot();
        snapshot.identity = "device-1";
        snapshot.ts = 1500L;
        snapshot.version = 3;
        // The binary protocol goes through the standard scheme, the tuple protocol through the tuple one.
        for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
            // A fresh object is used per protocol, so every field read back comes from the bytes
            // alone; the check compares the toString text of the two objects.
            IdSnapshot read = new IdSnapshot();
            new TDeserializer(factory).deserialize(read, new TSerializer(factory).serialize(snapshot));
            assertEquals(snapshot.toString(), read.toString());
        }
    }
}
