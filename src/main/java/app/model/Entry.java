/*
 * Holds a key with its size and last-modified value; both constructors start the dirty flag as
 * false.
 */
package app.model;

public class Entry {
    public long size;
    public long lastModified;
    public String key;

    public boolean dirty;

    public Entry() {
        dirty = false;
    }

    public Entry(String key, long size, long lastModified) {
        this.key = key;
        this.size = size;
        this.lastModified = lastModified;
        this.dirty = false;
    }
}
