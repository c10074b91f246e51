/*
 * Read-only iterator over a StringList's backing list, forwarding hasNext and next to an iterator
 * taken from that list at construction.
 */
package ads.internal;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public Iterator<String> delegate;
    public final StringList owner;

    public StringIterator(StringList stringList) {
        this.owner = stringList;
        this.delegate = stringList.list.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.delegate.next();
    }

    /**
     * Removal is always refused, so iterating cannot change the owner's list.
     */
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
