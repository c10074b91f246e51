/*
 * Pairs a string with one boolean flag; the constructor stores both as given.
 */
package app.session;

public class FlaggedString {
    public String str;
    public boolean aBoolean;

    public FlaggedString(String imageUrl, boolean aBoolean) {
        this.str = imageUrl;
        this.aBoolean = aBoolean;
    }
}
