/*
 * Finds one segment of a compound caption in the shared CaptionManager, shows its text with colour
 * and font pickers, and writes the edited text back into that segment when OK is pressed.
 * initViews must run before initData and setupListeners, because both use the views it finds.
 * initData marks the segment's current colour and font in the two horizontal lists by matching
 * against the colour resource array and the bundled font list. OK always finishes with RESULT_OK,
 * whether or not a segment was found.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.caption.CaptionColorAdapter;
import app.caption.CaptionColorSelectListener;
import app.caption.CaptionFontSelectListener;
import app.caption.CaptionListTypeToken;
import app.caption.FontAdapter;
import app.caption.FontInfo;
import app.caption.ShowKeyboardRunnable;
import app.session.CaptionItem;
import app.session.CaptionManager;
import app.timeline.CaptionAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ui.BaseActivity;
import util.DensityUtils;

/**
 * Edits one text (extra select_caption_index, shown from select_caption_text) of the compound
 * caption that CaptionManager.captionZValue picks out of CaptionManager.compoundCaptionList: its
 * text, colour and font go into that caption's segment, and OK returns RESULT_OK for the editor to
 * apply the list again.
 */
public class CompoundCaptionStyleActivity extends BaseActivity {
    public CustomTitleBar titleBar;
    public EditText captionEditText;
    public RecyclerView colorRecyclerView;
    public RecyclerView fontRecyclerView;
    public CaptionColorAdapter colorAdapter;
    public FontAdapter fontAdapter;
    public ArrayList<String> colorValues = new ArrayList<>();
    /**
     * -1 means no colour is marked; it stays so when no segment was found or its value is not in
     * the list.
     */
    public int selectedColorIndex = -1;
    public ArrayList<CaptionItem> fontItems = new ArrayList<>();
    /**
     * Stays -1 until a font entry's name matches the segment's key.
     */
    public int selectedFontIndex = -1;
    /** The segment of the edited text: hint its text, value its colour, key its font. */
    public CaptionAsset.CaptionSegment singleMusicButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compound_caption_style;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        captionEditText = findViewById(R.id.compoundCaptionEditText);
        colorRecyclerView = findViewById(R.id.compoundCaptionColorList);
        fontRecyclerView = findViewById(R.id.compoundCaptionFontList);
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.compoundCaptionStyle);
        titleBar.setCardVisible(View.VISIBLE);
        // Falls back to the first segment when the extra is missing.
        int index = getIntent().getIntExtra("select_caption_index", 0);
        captionEditText.setText(getIntent().getStringExtra("select_caption_text"));
        // Scans every compound caption. If several share the current z value, the last one with
        // enough segments wins. If none matches, the field stays null and the screen edits
        // nothing.
        for (CaptionAsset caption : CaptionManager.getInstance().compoundCaptionList) {
            // The size check keeps get(index) from throwing on a caption with fewer segments.
            if (caption.zValue == CaptionManager.getInstance().captionZValue && index < caption.segments.size()) {
                singleMusicButton = caption.segments.get(index);
            }
        }
        colorValues.addAll(Arrays.asList(getResources().getStringArray(R.array.caption_colors)));
        // indexOf gives -1 when the stored colour is not one of the listed values, so no swatch is
        // marked.
        selectedColorIndex = singleMusicButton == null ? -1 : colorValues.indexOf(singleMusicButton.value);
        colorAdapter = new CaptionColorAdapter(this);
        colorAdapter.colors = colorValues;
        colorAdapter.selectedIndex = selectedColorIndex;
        colorAdapter.selectionListener = new CaptionColorSelectListener(this);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecyclerView.setAdapter(colorAdapter);

        // Reads the bundled font list as JSON from assets. The loop below accepts a null result
        // and then leaves the font row empty.
        List<FontInfo> fonts = (List<FontInfo>) DensityUtils.parseJson(DensityUtils.readAssetText(this, "font/info.json"), new CaptionListTypeToken(this).getType());
        for (int i = 0; fonts != null && i < fonts.size(); i++) {
            CaptionItem item = new CaptionItem();
            item.asset = new NvAsset();
            item.asset.name = fonts.get(i).name;
            // Each font points into assets by name, e.g. assets:/font/ followed by its fileName.
            item.asset.bundledLocalDirPath = "assets:/font/" + fonts.get(i).fileName;
            fontItems.add(item);
            // Matches by name, so with duplicate names the last match is the one selected.
            if (singleMusicButton != null && item.asset.name.equals(singleMusicButton.key)) {
                selectedFontIndex = i;
            }
        }
        fontAdapter = new FontAdapter(this);
        fontAdapter.items = fontItems;
        fontAdapter.selectedIndex = selectedFontIndex;
        fontAdapter.selectionListener = new CaptionFontSelectListener(this)::onItemClick;
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        fontRecyclerView.setAdapter(fontAdapter);
        // View.post runs the runnable later on the UI thread, after initData has returned.
        captionEditText.post(new ShowKeyboardRunnable(this));
    }

    @Override
    public void setupListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                // Without a found segment the typed text is dropped, but OK still returns
                // RESULT_OK.
                if (singleMusicButton != null) {
                    // Only the text is written at this point.
                    singleMusicButton.hint = captionEditText.getText().toString();
                }
                // the editor reads results that carry an intent only
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }
}
