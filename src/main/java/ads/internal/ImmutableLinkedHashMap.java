/*
 * Extends LinkedHashMap to reject null keys and values and to allow the map to be frozen. Each
 * overridden mutator (clear, put, putAll, remove) first calls ensureMutable, which throws once
 * isMutable is false. equals and hashCode compare byte-array values by content rather than by
 * identity, so two maps that hold equal arrays under equal keys are equal and hash alike.
 */
package ads.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty instance, frozen in the static block so the overridden mutators throw on it.
     */
    public static final ImmutableLinkedHashMap EMPTY = new ImmutableLinkedHashMap<>();
    public boolean isMutable = true;

    static {
        EMPTY.isMutable = false;
    }

    public ImmutableLinkedHashMap() {
    }

    public ImmutableLinkedHashMap(Map<K, V> map) {
        super(map);
    }

    public final void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        super.clear();
    }

    @Override
    public final Set<Map.Entry<K,V>> entrySet() {
        // When the map is empty this returns Collections.emptySet() instead of the backing view.
        return (Set)(this.isEmpty()?Collections.emptySet():super.entrySet());
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        } else if (this == o) {
            return true;
        } else if (this.size() != ((Map)o).size()) {
            return false;
        } else {
            Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Map.Entry<K, V> entry = iterator.next();
                    if (!((Map)o).containsKey(entry.getKey())) {
                        return false;
                    }

                    V value = entry.getValue();
                    Object otherObject = ((Map)o).get(entry.getKey());
                    // A byte[] inherits identity equals, so arrays are compared by content with
                    // Arrays.equals.
                    if (value instanceof byte[] && otherObject instanceof byte[]) {
                        if (!Arrays.equals((byte[])((byte[])value), (byte[])((byte[])otherObject))) {
                            return false;
                        }
                    } else if (!value.equals(otherObject)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int sum = 0;

        Map.Entry entry;
        // Sums key hash XOR value hash over all entries, which is the shape of Map's hashCode, but
        // byte-array values are hashed by content so the result agrees with equals.
        for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); sum += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue())) {
            entry = (Map.Entry)iterator.next();
        }

        return sum;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        this.ensureMutable();

        // Every key and value is checked before super.putAll inserts any entry.
        for (K key : map.keySet()) {
            Checks.checkNotNull(key);
            Checks.checkNotNull(map.get(key));
        }
        super.putAll(map);
    }

    @Override
    public final V put(K k, V v) {
        this.ensureMutable();
        Checks.checkNotNull(k);
        if (v == null) {
            // throw null raises a NullPointerException, so a null value is rejected before
            // anything is stored.
            throw null;
        }
        return super.put(k, v);
    }

    @Override
    public final V remove(Object key) {
        this.ensureMutable();
        return super.remove(key);
    }

    /**
     * Hashes byte arrays by content, refuses values of type Unhashable with an exception, and uses
     * the ordinary hashCode for everything else.
     */
    public static int hashCodeOf(Object value) {
        if (value instanceof byte[]) {
            return Checks.hashBytes((byte[])value);
        }
        if (value instanceof Unhashable) {
            throw new UnsupportedOperationException();
        }
        return value.hashCode();
    }
}
