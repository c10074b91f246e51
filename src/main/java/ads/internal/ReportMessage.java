/*
 * Message type with two repeated long lists (stringsA, stringsB) and two repeated message lists of
 * EntryMessage and CounterMessage, all starting as shared immutable empty lists. The Builder's
 * addAll methods replace a shared list with a mutable copy before appending, and the static clear
 * methods point a field back at the shared empty list. dynamicMethod works as in CounterMessage:
 * it maps the method number through MethodSwitchMap.cases to creation, info, default-instance and
 * parser cases.
 */
package ads.internal;

public final class ReportMessage extends GeneratedMessage<ReportMessage, ReportMessage.Builder> implements MessageOrBuilder {
    public static final ReportMessage DEFAULT_INSTANCE = new ReportMessage();
    public static volatile Parser<ReportMessage> PARSER;
    /**
     * Both long lists start as the shared LongArrayList.EMPTY.
     */
    public LongList stringsA = LongArrayList.EMPTY;
    public LongList stringsB = LongArrayList.EMPTY;
    /**
     * The cast goes through the raw type because EMPTY is declared with Object elements.
     */
    public ProtoList<EntryMessage> itemsList = (ProtoList) ArrayFieldList.EMPTY;
    public ProtoList<CounterMessage> itemsOther = (ProtoList) ArrayFieldList.EMPTY;

    public static final class Builder extends GeneratedMessage.MessageBuilder<ReportMessage, Builder> implements Owner {
        public Builder(MethodSwitchMap switchMap) {
            super(ReportMessage.DEFAULT_INSTANCE);
        }

        public final Builder addAllStringsA(Iterable<? extends Long> iterable) {
            // After a build, copyOnWrite runs once, and clearing isBuilt makes later calls skip
            // it.
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            ReportMessage message = this.instance;
            LongList stringsA = message.stringsA;
            // A shared immutable list such as EMPTY is swapped for a mutable copy, so appends
            // never write to the shared instance.
            if (!stringsA.isMutable()) {
                message.stringsA = GeneratedMessage.mutableCopy(stringsA);
            }
            GeneratedBuilder.addAll(iterable, message.stringsA);
            return this;
        }

        public final Builder addAllStringsB(Iterable<? extends Long> iterable) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            ReportMessage message = this.instance;
            LongList stringsB = message.stringsB;
            // This is the same copy-before-append step for stringsB.
            if (!stringsB.isMutable()) {
                message.stringsB = GeneratedMessage.mutableCopy(stringsB);
            }
            GeneratedBuilder.addAll(iterable, message.stringsB);
            return this;
        }

        public Builder() {
            super(ReportMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * Both count methods read the current list size, so they return 0 while a field still holds
     * EMPTY.
     */
    public final int getItemsCount() {
        return this.itemsList.size();
    }

    public final int getOtherCount() {
        return this.itemsOther.size();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The method number is shifted by one to index cases; a value without a case below reaches
        // the default branch and throws.
        switch (MethodSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new ReportMessage();
            case 2:
                return new Builder(null);
            case 3:
                // The class objects in this array name the element types of the two repeated
                // message lists.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EntryMessage.class, "", CounterMessage.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ReportMessage> parser = PARSER;
                // The check is repeated under the class lock, so racing threads create and publish
                // only one parser.
                if (parser == null) {
                    synchronized (ReportMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // This runs after DEFAULT_INSTANCE is initialized and registers it in the shared
        // default-instance map, keyed by class.
        GeneratedMessage.defaultInstanceMap.put(ReportMessage.class, DEFAULT_INSTANCE);
    }

    public static void clearStringsA(ReportMessage reportMessage) {
        // The field points back at shared EMPTY instead of being cleared in place, so the next
        // addAllStringsA call makes a fresh mutable copy.
        reportMessage.stringsA = LongArrayList.EMPTY;
    }

    public static void clearStringsB(ReportMessage reportMessage) {
        // The field is reset to shared EMPTY in the same way, so the next addAllStringsB call
        // copies again.
        reportMessage.stringsB = LongArrayList.EMPTY;
    }
}
