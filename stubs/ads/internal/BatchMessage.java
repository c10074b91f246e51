// Stand-in for a measurement-service proto: the filter results of one audience, sent in an upload
// batch (bit 1 batchId, 2 results, 4 previousResults, 8 newBatch).
package ads.internal;

public final class BatchMessage extends GeneratedMessage<BatchMessage, BatchMessage.Builder> implements Owner {
    public static final BatchMessage DEFAULT_INSTANCE = new BatchMessage();
    public int bitField;
    public int batchId;
    public ReportMessage results;
    public ReportMessage previousResults;
    public boolean newBatch;

    static {
        defaultInstanceMap.put(BatchMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends MessageBuilder<BatchMessage, Builder> implements Owner {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static void setBatchMetadataFrom(BatchMessage message, ReportMessage results) {
        message.results = Checks.checkNotNull(results);
        message.bitField |= 2;
    }

    public static void setBatchMetadata(BatchMessage message, ReportMessage previousResults) {
        message.previousResults = Checks.checkNotNull(previousResults);
        message.bitField |= 4;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return method == NEW_BUILDER ? new Builder() : standardMethod(method, new BatchMessage(), DEFAULT_INSTANCE);
    }
}
