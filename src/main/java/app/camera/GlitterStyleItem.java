/*
 * Plain data holder for one glitter style shown in the list: id, title and thumbnail URL.
 */
package app.camera;

/**
 * A glitter style as the style list shows it.
 */
public class GlitterStyleItem {
    public String id;
    public String title;
    public String thumbUrl;
}
