/*
 * Edits caption colors on a working copy of the caption list held by the CaptionManager singleton.
 * setupListeners copies each CaptionItem (text, color, selected) into captions, which the adapter
 * shares. So edits stay local until the finish button writes the copy back, and the back button
 * drops them. colorRectButton opens the color panel. captionColorFinish closes it and, when
 * selectedPos is not -1, clears every selection flag. updateColorVisibility then shows
 * colorRectButton only while some caption is selected. ColorListener and ColorSelectListener are
 * handed this activity and can reach these public fields.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.CaptionManager;

import captionedit.CaptionColorAdapter;
import app.session.CaptionItem;
import captionedit.ColorListener;
import captionedit.ColorSelectListener;

import app.media2.ActivityRouter;
import common.CaptionColors;

import java.util.ArrayList;
import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

import ui.BasePermissionActivity;

import util.DensityUtils;

public class FlipCaptionEditActivity extends BasePermissionActivity {
    public ImageView backButton;
    public ImageView colorRectButton;
    public ImageView editFinishButton;
    public ImageView colorFinishButton;
    public View upMoveSpace;
    public RecyclerView contentList;
    public RelativeLayout colorLayout;
    public FlipCaptionColorList colorList;
    public CaptionColorAdapter captionAdapter;
    public ArrayList<String> captionColors = new ArrayList<String>();

    /**
     * A value of -1 means no color is chosen, and captionColorFinish only clears selections when
     * this is 0 or more.
     */
    public int selectedPos = -1;
    public ArrayList<CaptionItem> captions = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are checked on every resume. If any are missing, the top activity is closed
        // through ActivityRouter.
        if (!hasAllPermissions()){
            ActivityRouter.getInstance().finishTop();
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_flip_caption_edit;
    }

    @Override
    public List<String> getPermissions() {
        return DensityUtils.getRequiredPermissions();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onConfirmed() {
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.captionEditBackBtn);
        colorRectButton = findViewById(R.id.colorRectButton);
        contentList = findViewById(R.id.flipCaptionContentList);
        upMoveSpace = findViewById(R.id.upMoveSpace);
        editFinishButton = findViewById(R.id.captionEditFinish);
        colorLayout = findViewById(R.id.colorLayoutRect);
        colorList = findViewById(R.id.flipCaptionColorList);
        colorFinishButton = findViewById(R.id.captionColorFinish);
        colorList = findViewById(R.id.flipCaptionColorList);

    }

    @Override
    public void initData() {


    }

    @Override
    public void setupListeners() {
        // Copies the static color array into a list because colorList takes an ArrayList.
        for (int i=0; i<CaptionColors.colors.length; i++) {
            captionColors.add(CaptionColors.colors[i]);
        }
        colorList.setCaptionColorInfolist( captionColors);
        colorList.refresh();
        colorList.setCaptionColorListener(new ColorListener(this));

        //load captions
        CaptionManager cm = CaptionManager.getInstance();
        ArrayList<CaptionItem> data = cm.captionItems;
        ArrayList<CaptionItem> copy = new ArrayList<>();
        // Builds new items rather than reusing the manager's objects, so changing color or
        // selected here leaves CaptionManager untouched unless the finish button stores the copy.
        for (int i=0; i<data.size(); i++) {
            CaptionItem item = data.get(i);
            CaptionItem itemCopy = new CaptionItem();
            itemCopy.text = item.text;
            itemCopy.color = item.color;
            itemCopy.selected = item.selected;
            copy.add(itemCopy);
        }
        captions = copy;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        contentList.setLayoutManager(layoutManager);
        captionAdapter = new CaptionColorAdapter(this);
        // The adapter holds the same list object as captions, so changes made through either one
        // are seen by both.
        captionAdapter.items = captions;
        contentList.setAdapter(captionAdapter);
        captionAdapter.selectListener = new ColorSelectListener(this);
    }

    @Override
    public void loadData() {
        backButton.setOnClickListener(this);
        colorRectButton.setOnClickListener(this);
        editFinishButton.setOnClickListener(this);
        colorFinishButton.setOnClickListener(this);
        // swallow touches so they don't reach the views behind the color panel
        colorLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public StringBuilder textBuilder = new StringBuilder();



    @Override
    public void onBackPressed() {
        super.onBackPressed();
       ActivityRouter.getInstance().finishTop();
    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so after saving the copy to CaptionManager this case falls
            // into the back-button case and also closes the screen. The back button alone closes
            // without saving.
            case R.id.captionEditFinish:
                setResult(RESULT_OK, new Intent());
                CaptionManager cm = CaptionManager.getInstance();
                cm.captionItems = captions;
            case R.id.captionEditBackBtn:
               ActivityRouter.getInstance().finishTop();
                break;
            case R.id.colorRectButton:
                // Expects at least two captions. If either of the final two is selected, the
                // spacer is shown and the list scrolls to its end so those rows stay reachable
                // while the panel is open.
                int size = captions.size();
                CaptionItem lastItem = captions.get(size-2);
                CaptionItem lastlastItem = captions.get(size-1);
                if (lastItem.selected || lastlastItem.selected) {
                    upMoveSpace.setVisibility(View.VISIBLE);
                    contentList.scrollToPosition(captionAdapter.getItemCount() - 1);
                }
                colorLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.captionColorFinish:
                // Runs only when a color was picked. It unselects every caption, redraws the list,
                // and resets both selectedPos and the color list's highlight to -1.
                if (selectedPos >= 0) {
                    int captionNum = captions.size();
                    for(int i=0; i < captionNum; i++)
                    {
                        CaptionItem item = captions.get(i);
                        if (item.selected) {
                            item.selected = false;
                        }
                    }
                    captionAdapter.items = captions;
                    captionAdapter.notifyDataSetChanged();
                    selectedPos = -1;

                    colorList.setSelectedPos(-1);
                    colorList.refresh();
                }
                // The panel and spacer are hidden whether or not a color was chosen.
                colorLayout.setVisibility(View.GONE);
                upMoveSpace.setVisibility(View.GONE);
                // After the clearing above no caption is selected, so the button hides. If
                // selectedPos was -1, the selections remain and the button stays visible.
                updateColorVisibility();
                break;
        }
    }

    /**
     * Counts selected captions. For example, 0 of 5 selected hides colorRectButton, while 1 or
     * more shows it.
     */
    public final void updateColorVisibility() {
        int validCount = 0;
        for (int i=0; i<captions.size(); i++) {
            CaptionItem item = captions.get(i);
            if (item.selected) {
                validCount++;
            }
        }

        if (validCount > 0) {
            colorRectButton.setVisibility(View.VISIBLE);
        }
        else {
            colorRectButton.setVisibility(View.GONE);
        }
    }

}
