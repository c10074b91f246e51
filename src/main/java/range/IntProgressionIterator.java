/*
 * Walks an arithmetic progression of ints from first toward last by step, returning last exactly
 * once. The constructor decides emptiness from the sign of step. nextInt returns the current value
 * and either advances by step or, on reaching end, clears nextAvailable so that hasNext turns
 * false. For example, first 1, last 3, step 1 yields 1, 2, 3; a fourth call throws
 * NoSuchElementException. The walk stops only at a value equal to end.
 */
package range;

import java.util.NoSuchElementException;

import collection.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean nextAvailable;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements;
        if (step > 0) {   //step > 0
            hasElements = first <= last;  //first <= last
        } else {
            hasElements = first >= last;  //first >= last
        }
        this.nextAvailable = hasElements;
        // start at the first value, or at the end when the progression is empty
        this.next = this.nextAvailable ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (!this.nextAvailable) {
                throw new NoSuchElementException();
            }

            this.nextAvailable = false;
        } else {
            this.next = value + this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.nextAvailable;
    }
}
