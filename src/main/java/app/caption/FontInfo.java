package app.caption;

/**
 * One font of font/info.json: its name and its file under assets/font.
 */
public class FontInfo {
    public String name;
    public String fileName;
}
