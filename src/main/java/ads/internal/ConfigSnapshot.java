/*
 * A message for a named snapshot with a duration and timestamp in microseconds plus a repeated
 * list of ConfigEntry items, filled through its nested Builder. Builder setters first handle an
 * already built instance, then write fields directly or delegate to static helpers that null-check
 * arguments and set presence bits. The entries list starts as the shared empty list and is swapped
 * for a mutable copy by ensureEntriesMutable before any add, set or remove. dynamicMethod supplies
 * instances, builders, message info and a lazily created parser.
 */
package ads.internal;

import java.util.Collections;
import java.util.List;

public final class ConfigSnapshot extends GeneratedMessage<ConfigSnapshot, ConfigSnapshot.Builder> implements Owner {
    public static final ConfigSnapshot DEFAULT_INSTANCE;
    public static volatile Parser<ConfigSnapshot> cachedParser;
    /**
     * Presence bits: 1 for name, 2 for duration, 4 for timestamp; setting the name and then the
     * duration leaves 3.
     */
    public int bitField;
    public long durationMicros;
    public String name;
    public long timestampMicros;
    public int flagCount;
    public ProtoList<ConfigEntry> entries;

    public ConfigSnapshot() {
        name = "";
        // The unchecked double cast lets the one untyped empty list serve as every new message's
        // starting entries.
        entries = (ProtoList<ConfigEntry>) (ProtoList) ArrayFieldList.EMPTY;
    }

    static {
        // Registers the default at class load so newBuilder and the Builder constructors can start
        // from it.
        defaultInstanceMap.put(ConfigSnapshot.class, DEFAULT_INSTANCE = new ConfigSnapshot());
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ConfigSnapshot, Builder> implements Owner {
        public Builder() {
            super(ConfigSnapshot.DEFAULT_INSTANCE);
        }

        public Builder(MethodSwitchMap switchMap) {
            super(ConfigSnapshot.DEFAULT_INSTANCE);
        }

        public final Builder setDurationMicros(long durationMicros) {
            // When isBuilt is true, copyOnWrite runs before the write and the flag is cleared, so
            // later setters in the same run skip that step.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot message = this.instance;
            message.bitField |= 2;
            message.durationMicros = durationMicros;
            return this;
        }

        public final int getEntriesCount() {
            return instance.entries.size();
        }

        public final ConfigEntry getEntries(int i) {
            return instance.entries.get(i);
        }

        public final Builder setTimestampMicros(long timestampMicros) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot message = this.instance;
            message.bitField |= 4;
            message.timestampMicros = timestampMicros;
            return this;
        }

        /**
         * Unlike the message's own getEntriesList, this view rejects changes, so entries must be
         * edited through the Builder methods.
         */
        public final List<ConfigEntry> getEntriesList() {
            return Collections.unmodifiableList(instance.entries);
        }

        public final long getTimestampMicros() {
            return instance.timestampMicros;
        }

        public final String getName() {
            return instance.name;
        }

        public final long getDurationMicros() {
            return instance.durationMicros;
        }

        public final Builder removeEntries(int i) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot.removeEntries(instance, i);
            return this;
        }

        public final Builder setEntries(int i, ConfigEntry entry) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot.setEntries(instance, i, entry);
            return this;
        }

        public final Builder setName(String name) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot.setName(instance, name);
            return this;
        }

        public final Builder addEntries(ConfigEntry.Builder entryBuilder) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigSnapshot.addEntries(instance, (ConfigEntry) entryBuilder.build());
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // One-based method values are mapped through MethodSwitchMap.cases; the info array lists
        // ConfigEntry.class, the element type of entries.
        switch (MethodSwitchMap.cases[method - 1]) {
            case 1:
                return new ConfigSnapshot();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigEntry.class, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ConfigSnapshot> parser = cachedParser;
                if (parser == null) {
                    synchronized (ConfigSnapshot.class) {
                        parser = cachedParser;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            cachedParser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Points back to the shared empty list instead of clearing in place, so a list already handed
     * out keeps its contents; presence bits are left untouched.
     */
    public static void clearEntries(ConfigSnapshot configSnapshot) {
        configSnapshot.entries = (ProtoList<ConfigEntry>) (ProtoList) ArrayFieldList.EMPTY;
    }

    public static void removeEntries(ConfigSnapshot configSnapshot, int i) {
        configSnapshot.ensureEntriesMutable();
        configSnapshot.entries.remove(i);
    }

    public static void setName(ConfigSnapshot configSnapshot, String name) {
        // getClass() throws NullPointerException on a null name before bit 1 is set, so a failed
        // call leaves the message unchanged.
        name.getClass();
        configSnapshot.bitField |= 1;
        configSnapshot.name = name;
    }

    public static void setEntries(ConfigSnapshot configSnapshot, int i, ConfigEntry entry) {
        // Same null check for entry, done before the list is copied.
        entry.getClass();
        configSnapshot.ensureEntriesMutable();
        configSnapshot.entries.set(i, entry);
    }

    public static void addEntries(ConfigSnapshot configSnapshot, ConfigEntry entry) {
        entry.getClass();
        configSnapshot.ensureEntriesMutable();
        configSnapshot.entries.add(entry);
    }

    public static void addAllEntries(ConfigSnapshot configSnapshot, Iterable iterable) {
        configSnapshot.ensureEntriesMutable();
        GeneratedBuilder.addAll(iterable, configSnapshot.entries);
    }

    public final String getName() {
        return this.name;
    }

    public final List<ConfigEntry> getEntriesList() {
        // Returns the live list, so callers see later changes made to this message.
        return this.entries;
    }

    public final void ensureEntriesMutable() {
        ProtoList<ConfigEntry> protoList = this.entries;
        // An immutable list, which may be shared with other messages, is replaced by a mutableCopy
        // before the first change; later calls find it mutable and reuse it.
        if (!protoList.isMutable()) {
            this.entries = mutableCopy(protoList);
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * True only once setDurationMicros has set bit 2; a duration set to zero still counts, while
     * an unset one also reads as zero but gives false here.
     */
    public final boolean hasDuration() {
        return (this.bitField & 2) != 0;
    }
}
