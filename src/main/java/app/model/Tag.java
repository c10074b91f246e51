/*
 * Holds a label, position and count; selected and enabled start false.
 */
package app.model;

public class Tag {
    public int position;
    public String label;
    public int count;
    public boolean selected = false;
    public boolean enabled = false;
}
