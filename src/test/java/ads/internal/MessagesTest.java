/*
 * Round-trips three message types through writing and parsing, checking that the precomputed size
 * equals the bytes written and that the field values come back.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class MessagesTest {

    @SuppressWarnings("unchecked")
    private static <M extends GeneratedMessage<M, ?>> M roundTrip(M message) {
        CodedOutput.OutputBuilder output = new CodedOutput.OutputBuilder();
        new CodedWriter(output);
        message.writeTo(output);
        // A mismatch here means getSerializedSize and writeTo disagree about the encoding.
        assertEquals(message.getSerializedSize(), output.size());
        return (M) message.getParserForType().parseFrom(output.toByteArray());
    }

    @Test
    public void messagesWriteThroughCodedWriterAndReadBack() {
        ConfigSnapshot snapshot = ConfigSnapshot.newBuilder().setName("config").setDurationMicros(1500)
                .addEntries(new ConfigEntry.Builder(null)).build();
        ConfigSnapshot snapshotBack = roundTrip(snapshot);
        assertEquals("config", snapshotBack.getName());
        // Setting the duration is what makes hasDuration true after parsing.
        assertEquals(true, snapshotBack.hasDuration());
        assertEquals(1, snapshotBack.getEntriesList().size());

        // The negative value checks that signed longs come back unchanged.
        ReportMessage report = new ReportMessage.Builder().addAllStringsA(Arrays.asList(5L, -7L)).build();
        report.itemsOther = GeneratedMessage.mutableCopy(report.itemsOther);
        // The field is edited directly on the built message, and the one entry added must show in
        // getOtherCount.
        report.itemsOther.add(new CounterMessage());
        ReportMessage reportBack = roundTrip(report);
        assertEquals(Arrays.asList(5L, -7L), reportBack.stringsA);
        assertEquals(1, reportBack.getOtherCount());

        MeasurementBatch batch = new MeasurementBatch();
        batch.timestamp = 42;
        // Fields here are assigned directly rather than through a builder, so bit 0 of bitField is
        // set by hand.
        batch.bitField |= 1;
        batch.configs = GeneratedMessage.mutableCopy(batch.configs);
        batch.configs.add(new ConfigRecord());
        // setConfig replaces entry 0 rather than adding, so one config comes back.
        MeasurementBatch.setConfig(batch, 0, new ConfigRecord.Builder().build());
        MeasurementBatch batchBack = roundTrip(batch);
        assertEquals(42, batchBack.getTimestamp());
        assertEquals(1, batchBack.configs.size());
    }
}
