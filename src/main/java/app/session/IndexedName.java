/*
 * Pairs a text with an integer index; the empty constructor leaves text null and index 0.
 */
package app.session;

public class IndexedName {
    public String text;
    public int index;

    public IndexedName() {
    }

    public IndexedName(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
