/*
 * Array-backed list for repeated fields that keeps its elements in array[0, size) with spare
 * capacity after them. Each mutator calls ensureIsMutable first and then updates size and
 * modCount. get, set and remove check the index against size, not against the array length. When
 * the array is full it grows to size*3/2+1 slots. The shared EMPTY instance is frozen when the
 * class is initialized, and mutableCopyWithCapacity returns a separate list with its own array.
 */
package ads.internal;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayFieldList<E> extends AbstractProtoList<E> implements RandomAccess {
    /**
     * This shared empty list has a zero-length array; the static block at the end of the class
     * freezes it after this initializer has run.
     */
    public static final ArrayFieldList<Object> EMPTY = new ArrayFieldList<>(new Object[0], 0);
    /**
     * Slots from size up to array.length are spare capacity and are not elements of the list.
     */
    public E[] array;
    public int size;

    public ArrayFieldList(E[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /**
     * Both bounds-check paths use this text, for example "Index:5, Size:3".
     */
    public final String indexMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is rejected. A larger capacity pads the
        // copy with nulls: size 3 with capacity 10 gives a 10-slot array that holds the 3
        // elements.
        if (capacity >= this.size) {
            return new ArrayFieldList<>(Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(int index) {
        // Checking against size rather than array length keeps spare slots out of reach of get,
        // set and remove.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(indexMessage(index));
        }
    }

    @Override
    public final void add(int index, E element) {
        ensureIsMutable();
        // index == size is allowed and appends; a negative or larger index falls through to the
        // exception.
        if (index >= 0) {
            int i = this.size;
            if (index <= i) {
                // When there is room, the tail [index, size) shifts one slot right within the same
                // array.
                if (i < this.array.length) {
                    System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
                } else {
                    // When the array is full, it grows to size*3/2+1 slots, for example 4 to 7, or
                    // 0 to 1 for an empty array. The head and tail are copied on either side of
                    // the gap at index.
                    Object[] objArr = new Object[(((i * 3) / 2) + 1)];
                    System.arraycopy(this.array, 0, objArr, 0, index);
                    System.arraycopy(this.array, index, objArr, index + 1, this.size - index);
                    this.array = (E[]) objArr;
                }
                this.array[index] = element;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(indexMessage(index));
    }

    @Override
    public final boolean add(E element) {
        ensureIsMutable();
        // Appending uses the same growth rule, so a full array of 10 becomes 16 slots.
        if (this.size == this.array.length) {
            this.array = Arrays.copyOf(this.array, ((this.size * 3) / 2) + 1);
        }
        E[] eArr = this.array;
        int i = this.size;
        eArr[i] = element;
        this.size = i + 1;
        this.modCount++;
        return true;
    }

    @Override
    public final E get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final E remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        E e = this.array[index];
        // Removing the last element needs no shift; otherwise the elements after index move one
        // slot left.
        if (index < this.size - 1) {
            System.arraycopy(this.array, index + 1, this.array, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int index, E element) {
        ensureIsMutable();
        checkIndex(index);
        E e = this.array[index];
        this.array[index] = element;
        // set also counts as a modification and bumps modCount.
        this.modCount++;
        return e;
    }

    @Override
    public final int size() {
        return this.size;
    }

    static {
        // Runs after EMPTY is constructed and marks it immutable, so every mutator's
        // ensureIsMutable check applies to it.
        EMPTY.isMutable = false;
    }
}
