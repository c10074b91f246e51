/*
 * Accumulates per-index results for one app and serializes them into a BatchMessage. Two BitSets
 * record the flags, eventTimestamps keeps the largest seconds value per index, and
 * eventTimestampLists keeps a list of seconds per index. recordEvent is called for each record.
 * buildPayload then turns the bit sets into word lists, converts both maps into message entries,
 * and attaches the resulting ReportMessage to a batch with the given id and the newBatch flag. The
 * second constructor resumes from earlier state and marks the batch as not new.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.internal.BatchMessage;
import ads.internal.CounterMessage;
import ads.internal.EntryMessage;
import ads.internal.GeneratedBuilder;
import ads.internal.GeneratedMessage;
import ads.internal.DatabaseHelper;
import ads.internal.ReportMessage;
import androidx.collection.ArrayMap;

public final class UploadBatchBuilder {
    public BitSet valueBits;
    public BitSet setBits;
    public Map<Integer, Long> eventTimestamps;
    public Map<Integer, List<Long>> eventTimestampLists;
    public String appId;
    public final BatchConfig config;
    public boolean newBatch;
    public ReportMessage batchMetadata;

    /**
     * Starts a new batch: empty bit sets and maps, newBatch true, and no metadata.
     */
    public UploadBatchBuilder(BatchConfig batchConfig, String str, FilterSwitchMaps filterMaps) {
        this.config = batchConfig;
        this.appId = str;
        this.newBatch = true;
        this.setBits = new BitSet();
        this.valueBits = new BitSet();
        this.eventTimestamps = new ArrayMap();
        this.eventTimestampLists = new ArrayMap();
    }

    /**
     * The bit sets and timestamp map are stored by reference, so later recordEvent calls change
     * the caller's objects.
     */
    public UploadBatchBuilder(BatchConfig batchConfig, String str, ReportMessage metadata, BitSet bitSet, BitSet bitSet2, Map<Integer, Long> map, Map<Integer, Long> map2, FilterSwitchMaps filterMaps) {
        this.config = batchConfig;
        this.appId = str;
        this.setBits = bitSet;
        this.valueBits = bitSet2;
        this.eventTimestamps = map;
        this.eventTimestampLists = new ArrayMap();
        if (map2 != null) {
            // Each stored single value becomes a one-element list; for example {3: 42} becomes {3:
            // [42]}. A null map2 leaves the lists empty.
            for (Integer num : map2.keySet()) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(map2.get(num));
                this.eventTimestampLists.put(num, arrayList);
            }
        }
        this.newBatch = false;
        this.batchMetadata = metadata;
    }

    public final void recordEvent(EventRecord record) {
        int index = record.getIndex();
        // A null flag leaves that bit untouched, so earlier records keep their value.
        if (record.flagA != null) {
            this.valueBits.set(index, record.flagA.booleanValue());
        }
        if (record.flagB != null) {
            this.setBits.set(index, record.flagB.booleanValue());
        }
        if (record.timestampMillis != null) {
            Long l = (Long) this.eventTimestamps.get(index);
            // Integer division truncates milliseconds to whole seconds; for example 12,999 ms
            // becomes 12.
            long longValue = record.timestampMillis.longValue() / 1000;
            // Only a strictly larger seconds value replaces the stored one, so the map keeps the
            // maximum.
            if (l == null || longValue > l.longValue()) {
                this.eventTimestamps.put(index, Long.valueOf(longValue));
            }
        }
        if (record.eventTimestamp != null) {
            List list = (List) this.eventTimestampLists.get(index);
            if (list == null) {
                list = new ArrayList();
                this.eventTimestampLists.put(index, list);
            }
            // A reset record discards earlier timestamps for the index before its own is added.
            if (record.isReset()) {
                list.clear();
            }
            // When deduplication is supported and enabled, a sampled record also discards the
            // earlier timestamps.
            if (DatabaseHelper.isSupported() && this.config.appContext.flagsConfig.isEnabledForApp(this.appId, Flags.DEDUPLICATE_TIMESTAMPS) && record.isSampled()) {
                list.clear();
            }
            // Without deduplication every timestamp is appended, duplicates included.
            if (!DatabaseHelper.isSupported() || !this.config.appContext.flagsConfig.isEnabledForApp(this.appId, Flags.DEDUPLICATE_TIMESTAMPS)) {
                list.add(Long.valueOf(record.eventTimestamp.longValue() / 1000));
                return;
            }
            long longValue2 = record.eventTimestamp.longValue() / 1000;
            // For example, a list holding [12] and a new event at 12,400 ms gives 12, which is
            // already present, so the list is unchanged.
            if (!list.contains(Long.valueOf(longValue2))) {
                list.add(Long.valueOf(longValue2));
            }
        }
    }

    public final BatchMessage buildPayload(int i) {
        GeneratedMessage.MessageBuilder builder = (BatchMessage.Builder) BatchMessage.DEFAULT_INSTANCE.newBuilderForType();
        // Before each write to the builder's instance, an already built builder copies first, so a
        // message it returned earlier is never changed.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        BatchMessage message = (BatchMessage) builder.instance;
        // Bit 1 of bitField marks batchId as present; bit 8 below does the same for newBatch.
        message.bitField |= 1;
        message.batchId = i;
        boolean z = this.newBatch;
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        BatchMessage message2 = (BatchMessage) builder.instance;
        message2.bitField |= 8;
        message2.newBatch = z;
        ReportMessage metadata = this.batchMetadata;
        if (metadata != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            BatchMessage.setBatchMetadata((BatchMessage) builder.instance, metadata);
        }
        ReportMessage.Builder resultsBuilder = (ReportMessage.Builder) ReportMessage.DEFAULT_INSTANCE.newBuilderForType();
        // setBits fills the first word list and valueBits the second.
        resultsBuilder.addAllStringsA(BitSetUtils.toWordList(this.setBits));
        resultsBuilder.addAllStringsB(BitSetUtils.toWordList(this.valueBits));
        List timestamps = this.eventTimestamps == null ? null : buildTimestamps(this.eventTimestamps);
        if (resultsBuilder.isBuilt) {
            resultsBuilder.copyOnWrite();
            resultsBuilder.isBuilt = false;
        }
        ReportMessage results = (ReportMessage) resultsBuilder.instance;
        if (!results.itemsList.isMutable()) {
            results.itemsList = GeneratedMessage.mutableCopy(results.itemsList);
        }
        GeneratedBuilder.addAll(timestamps, results.itemsList);
        // A null map produces an empty list of entries.
        List timestampLists = this.eventTimestampLists == null ? Collections.emptyList() : buildTimestampLists(this.eventTimestampLists);
        if (resultsBuilder.isBuilt) {
            resultsBuilder.copyOnWrite();
            resultsBuilder.isBuilt = false;
        }
        ReportMessage results2 = (ReportMessage) resultsBuilder.instance;
        if (!results2.itemsOther.isMutable()) {
            results2.itemsOther = GeneratedMessage.mutableCopy(results2.itemsOther);
        }
        GeneratedBuilder.addAll(timestampLists, results2.itemsOther);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        BatchMessage.setBatchMetadataFrom((BatchMessage) builder.instance, (ReportMessage) resultsBuilder.build());
        return (BatchMessage) builder.build();
    }

    /**
     * Builds one EntryMessage per key, setting presence bits 1 and 2 for the index and its seconds
     * value. Output order follows the map's key iteration.
     */
    private final List<EntryMessage> buildTimestamps(Map<Integer, Long> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Integer key : map.keySet()) {
            int intValue2 = key.intValue();
            GeneratedMessage.MessageBuilder timestampBuilder = (EntryMessage.Builder) EntryMessage.DEFAULT_INSTANCE.newBuilderForType();
            if (timestampBuilder.isBuilt) {
                timestampBuilder.copyOnWrite();
                timestampBuilder.isBuilt = false;
            }
            EntryMessage entry = (EntryMessage) timestampBuilder.instance;
            entry.bitField |= 1;
            entry.id = intValue2;
            long longValue = ((Long) map.get(Integer.valueOf(intValue2))).longValue();
            if (timestampBuilder.isBuilt) {
                timestampBuilder.copyOnWrite();
                timestampBuilder.isBuilt = false;
            }
            EntryMessage entry2 = (EntryMessage) timestampBuilder.instance;
            entry2.bitField |= 2;
            entry2.timestamp = longValue;
            arrayList.add((EntryMessage) timestampBuilder.build());
        }
        return arrayList;
    }

    /**
     * Builds one CounterMessage per key holding the index and its timestamps. A null list produces
     * an entry with only the index.
     */
    private final List<CounterMessage> buildTimestampLists(Map<Integer, List<Long>> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Integer num : map.keySet()) {
            GeneratedMessage.MessageBuilder listBuilder = (CounterMessage.Builder) CounterMessage.DEFAULT_INSTANCE.newBuilderForType();
            int intValue = num.intValue();
            if (listBuilder.isBuilt) {
                listBuilder.copyOnWrite();
                listBuilder.isBuilt = false;
            }
            CounterMessage entry = (CounterMessage) listBuilder.instance;
            // Sets the presence bit before storing the index.
            entry.valueA |= 1;
            entry.valueB = intValue;
            List list = (List) map.get(num);
            if (list != null) {
                // Sorts the stored list in place, so the builder's own list is left sorted; for
                // example [30, 12, 20] becomes [12, 20, 30].
                Collections.sort(list);
                if (listBuilder.isBuilt) {
                    listBuilder.copyOnWrite();
                    listBuilder.isBuilt = false;
                }
                CounterMessage entry2 = (CounterMessage) listBuilder.instance;
                if (!entry2.itemsList.isMutable()) {
                    entry2.itemsList = GeneratedMessage.mutableCopy(entry2.itemsList);
                }
                GeneratedBuilder.addAll(list, entry2.itemsList);
            }
            arrayList.add((CounterMessage) listBuilder.build());
        }
        return arrayList;
    }
}
