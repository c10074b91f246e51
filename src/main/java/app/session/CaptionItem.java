/*
 * Holds one caption choice for a picker list: type, path or asset, icon, text, colour and
 * selection state.
 */
package app.session;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class CaptionItem {
    public int type;
    public String path;
    public NvAsset asset;

    public int index;
    public int iconRes;
    public String text;
    public String color;
    public boolean selected;

}
