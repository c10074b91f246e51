package app.measurement;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.internal.BatchMessage;
import ads.internal.DatabaseHelper;
import ads.internal.ResultsMessage;
import ads.internal.TimestampListMessage;
import ads.internal.TimestampMessage;

/**
 * Collects per-index results for one app ID, then serializes them into a BatchMessage.
 */
public final class UploadBatchBuilder {
    public BitSet valueBits;
    public BitSet setBits;
    public Map<Integer, Long> eventTimestamps;
    public Map<Integer, List<Long>> eventTimestampLists;
    public String appId;
    public final BatchConfig config;
    public boolean newBatch;
    public ResultsMessage batchMetadata;

    /**
     * Starts a fresh batch with empty bit sets and maps, and newBatch set to true.
     */
    public UploadBatchBuilder(BatchConfig batchConfig, String str, FilterSwitchMaps filterMaps) {
        this.config = batchConfig;
        this.appId = str;
        this.newBatch = true;
        this.setBits = new BitSet();
        this.valueBits = new BitSet();
        this.eventTimestamps = new t.a();
        this.eventTimestampLists = new t.a();
    }

    /**
     * Resumes a batch. The bit sets and timestamp map passed in are kept as the same objects, not
     * copies. Each map2 value becomes a one-element list, and newBatch is false.
     */
    public UploadBatchBuilder(BatchConfig batchConfig, String str, ResultsMessage metadata, BitSet bitSet, BitSet bitSet2, Map<Integer, Long> map, Map<Integer, Long> map2, FilterSwitchMaps filterMaps) {
        this.config = batchConfig;
        this.appId = str;
        this.setBits = bitSet;
        this.valueBits = bitSet2;
        this.eventTimestamps = map;
        this.eventTimestampLists = new t.a();
        if (map2 != null) {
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
        if (record.flagA != null) {
            // flagA goes to valueBits and flagB to setBits. A null flag leaves its bit unchanged.
            this.valueBits.set(index, record.flagA.booleanValue());
        }
        if (record.flagB != null) {
            this.setBits.set(index, record.flagB.booleanValue());
        }
        if (record.timestampMillis != null) {
            Long l = (Long) this.eventTimestamps.get(index);
            // Stored in whole seconds, and only the latest per index is kept. For example, 1999 ms
            // becomes 1, which does not replace a stored 1.
            long longValue = record.timestampMillis.longValue() / 1000;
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
            // A reset record drops all earlier timestamps for this index before its own is added.
            if (record.isReset()) {
                list.clear();
            }
            // With deduplication supported and enabled, a sampled record also clears the list, so
            // only its own timestamp remains.
            if (DatabaseHelper.isSupported() && this.config.appContext.flagsConfig.isEnabledForApp(this.appId, Flags.DEDUPLICATE_TIMESTAMPS) && record.isSampled()) {
                list.clear();
            }
            // Without deduplication every timestamp is appended, duplicates included. With it,
            // 2000 ms and 2999 ms both become 2 and are stored once.
            if (!DatabaseHelper.isSupported() || !this.config.appContext.flagsConfig.isEnabledForApp(this.appId, Flags.DEDUPLICATE_TIMESTAMPS)) {
                list.add(Long.valueOf(record.eventTimestamp.longValue() / 1000));
                return;
            }
            long longValue2 = record.eventTimestamp.longValue() / 1000;
            if (!list.contains(Long.valueOf(longValue2))) {
                list.add(Long.valueOf(longValue2));
            }
        }
    }

    /**
     * The presence bits set here are 1 for batchId and 8 for newBatch. Metadata is written only
     * when one was supplied.
     */
    public final BatchMessage buildPayload(int i) {
        o6.c4_2.b_2 builder = (BatchMessage.Builder) BatchMessage.defaultInstance.a_10();
        if (builder.b_4) {
            builder.a();
            builder.b_4 = false;
        }
        BatchMessage message = (BatchMessage) builder.b;
        message.bitField |= 1;
        message.batchId = i;
        boolean z = this.newBatch;
        if (builder.b_4) {
            builder.a();
            builder.b_4 = false;
        }
        BatchMessage message2 = (BatchMessage) builder.b;
        message2.bitField |= 8;
        message2.newBatch = z;
        ResultsMessage metadata = this.batchMetadata;
        if (metadata != null) {
            if (builder.b_4) {
                builder.a();
                builder.b_4 = false;
            }
            BatchMessage.setBatchMetadata((BatchMessage) builder.b, metadata);
        }
        ResultsMessage.Builder resultsBuilder = (ResultsMessage.Builder) ResultsMessage.defaultInstance.a_10();
        // setBits go out as the first word list and valueBits as the second; swapping them changes
        // the meaning of every index.
        resultsBuilder.setStringsA(BitSetUtils.toWordList(this.setBits));
        resultsBuilder.setStringsB(BitSetUtils.toWordList(this.valueBits));
        List timestamps = this.eventTimestamps == null ? null : buildTimestamps(this.eventTimestamps);
        if (resultsBuilder.b_4) {
            resultsBuilder.a();
            resultsBuilder.b_4 = false;
        }
        ResultsMessage results = (ResultsMessage) resultsBuilder.b;
        if (!results.itemsList.isModifiable()) {
            results.itemsList = o6.c4_2.a(results.itemsList);
        }
        o6.r2_2.a(timestamps, results.itemsList);
        // A null list map is sent as an empty list rather than skipped.
        List timestampLists = this.eventTimestampLists == null ? Collections.emptyList() : buildTimestampLists(this.eventTimestampLists);
        if (resultsBuilder.b_4) {
            resultsBuilder.a();
            resultsBuilder.b_4 = false;
        }
        ResultsMessage results2 = (ResultsMessage) resultsBuilder.b;
        if (!results2.itemsOther.isModifiable()) {
            results2.itemsOther = o6.c4_2.a(results2.itemsOther);
        }
        o6.r2_2.a(timestampLists, results2.itemsOther);
        if (builder.b_4) {
            builder.a();
            builder.b_4 = false;
        }
        BatchMessage.setBatchMetadataFrom((BatchMessage) builder.b, (ResultsMessage) resultsBuilder.c());
        return (BatchMessage) builder.c();
    }

    /**
     * Builds one message per index, holding its id and its seconds value, in the map's key
     * iteration order.
     */
    private final List<TimestampMessage> buildTimestamps(Map<Integer, Long> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Integer key : map.keySet()) {
            int intValue2 = key.intValue();
            o6.c4_2.b_2 timestampBuilder = (TimestampMessage.Builder) TimestampMessage.defaultInstance.a_10();
            if (timestampBuilder.b_4) {
                timestampBuilder.a();
                timestampBuilder.b_4 = false;
            }
            TimestampMessage entry = (TimestampMessage) timestampBuilder.b;
            entry.bitField |= 1;
            entry.id = intValue2;
            long longValue = ((Long) map.get(Integer.valueOf(intValue2))).longValue();
            if (timestampBuilder.b_4) {
                timestampBuilder.a();
                timestampBuilder.b_4 = false;
            }
            TimestampMessage entry2 = (TimestampMessage) timestampBuilder.b;
            entry2.bitField |= 2;
            entry2.timestamp = longValue;
            arrayList.add((TimestampMessage) timestampBuilder.c());
        }
        return arrayList;
    }

    private final List<TimestampListMessage> buildTimestampLists(Map<Integer, List<Long>> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Integer num : map.keySet()) {
            o6.c4_2.b_2 listBuilder = (TimestampListMessage.Builder) TimestampListMessage.defaultInstance.a_10();
            int intValue = num.intValue();
            if (listBuilder.b_4) {
                listBuilder.a();
                listBuilder.b_4 = false;
            }
            TimestampListMessage entry = (TimestampListMessage) listBuilder.b;
            entry.valueA |= 1;
            entry.valueB = intValue;
            List list = (List) map.get(num);
            // A null list leaves the entry with only its index.
            if (list != null) {
                // Sorts the stored list in place, so it also stays ascending after the payload is
                // built.
                Collections.sort(list);
                if (listBuilder.b_4) {
                    listBuilder.a();
                    listBuilder.b_4 = false;
                }
                TimestampListMessage entry2 = (TimestampListMessage) listBuilder.b;
                if (!entry2.itemsList.isModifiable()) {
                    entry2.itemsList = o6.c4_2.a(entry2.itemsList);
                }
                o6.r2_2.a(list, entry2.itemsList);
            }
            arrayList.add((TimestampListMessage) listBuilder.c());
        }
        return arrayList;
    }
}
