/*
 * Applies a chosen font to the caption text in the style activity. A valid, new index is stored in
 * selectedFontIndex first, so an item with no asset still counts as selected but changes nothing
 * else. The typeface is loaded from the app's assets, and the asset name is written to
 * singleMusicButton's key.
 */
package app.caption;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import app.caption.ui.RecyclerClickSupport;
import app.session.CaptionItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class CaptionFontSelectListener implements RecyclerClickSupport.OnItemClickListener {
    public final CompoundCaptionStyleActivity activity;

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int i) {
    }

    public CaptionFontSelectListener(CompoundCaptionStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        if (i < 0 || i >= this.activity.fontItems.size() || this.activity.selectedFontIndex == i) {
            return;
        }
        // Set before the null checks below, so a repeat tap on an item without an asset returns at
        // the check above.
        this.activity.selectedFontIndex = i;
        CaptionItem captionItem = this.activity.fontItems.get(i);
        if (captionItem == null || captionItem.asset == null) {
            return;
        }
        NvAsset asset = captionItem.asset;
        Typeface typeface = null;
        if (!TextUtils.isEmpty(asset.bundledLocalDirPath)) {
            String bundledLocalDirPath = asset.bundledLocalDirPath;
            // 47 is the character '/', so the part after the first slash is used as the asset
            // path; for example "x/font/a.ttf" becomes "font/a.ttf". With no slash, indexOf gives
            // -1 and the whole path is used.
            typeface = Typeface.createFromAsset(this.activity.getAssets(), bundledLocalDirPath.substring(bundledLocalDirPath.indexOf(47) + 1));
        }
        // When bundledLocalDirPath is empty, typeface stays null and null is passed on.
        this.activity.captionEditText.setTypeface(typeface);
        if (this.activity.singleMusicButton != null) {
            this.activity.singleMusicButton.key = asset.name;
        }
    }
}
