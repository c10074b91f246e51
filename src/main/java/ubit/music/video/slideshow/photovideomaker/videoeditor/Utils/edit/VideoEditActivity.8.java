package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import app.edit.listeners.PlaybackController;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoTrack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.timeline.AudioClipInfo;
import app.timeline.AudioClipInfo2;
import app.timeline.ClipInfo;
import app.timeline.CaptionAsset;
import app.timeline.EditAudioItem;
import app.timeline.SelectedItemInfo;
import app.timeline.StickerAsset;
import model.TimelineData;

import music.MusicItem;

import timespan.TimeSpan;

import ui.BaseActivity;
import ui.sticker.StickerAssetFragment;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public class VideoEditActivity extends BaseActivity {
    public ImageView previewIcon;
    public ImageView undoIcon;
    public ImageView adornIcon;
    public ImageView editIcon;
    public ImageView soundIcon;
    public ImageView textIcon;
    public long currentTimePosition;
    public NotificationManager notificationManager;
    public Drawable fadeInIcon;
    public Button captionEditButton;
    public EditText captionEditText;
    public ImageButton musicAddButton;
    public ImageView toggleIcon;
    public LinearLayout overlayLayout;
    public RelativeLayout bottomBar;
    public SeekBar mainVolumeSeekBar;
    public TextView mainVolumeText;
    public PlaybackController playerFragment;
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineCaption currentCaption;
    public NvsVideoTrack videoTrack;
    public SqLayout dubSqLayout;
    public NvsTimelineEditor captionTimelineEditor;
    public long selectedClipInPoint;
    public NvsStreamingContext streamingContext2;
    public ArrayList<ClipInfo> clipInfoList;
    public NvsTimelineEditor stickerTimelineEditor;
    public Button compoundCaptionButton;
    public NvsAudioTrack clipAudioTrack;
    public NvsTimelineEditor compoundCaptionTimelineEditor;
    public Button addButton;
    public ImageView effectIcon;
    public LinearLayout toolsContainer;
    public NvsAudioTrack sourceAudioTrack;
    public ArrayList<CaptionAsset> compoundCaptionRanges;
    public Button confirmButton;
    public ImageView trimIcon;
    public LinearLayout editToolsContainer;
    public long pendingPosition;
    public Button replaceButton;
    public LinearLayout soundToolsContainer;
    public long pausedPosition;
    public Button speedButton;
    public LinearLayout textToolsContainer;
    public ArrayList<StickerAsset> stickerAssets;
    public Button splitButton;
    public Button deleteButton;
    public ArrayList<NvAssetManager.NvCustomStickerInfo> stickerInfos;
    public ArrayList<EditAudioItem> effectList;
    public ArrayList<SelectedItemInfo> selectedItems;
    public RelativeLayout zoomInDubLayout;
    public RelativeLayout zoomOutDubLayout;
    public ImageView redoIcon;
    public ImageView shareIcon;
    /**
     * Starts on the adorn panel, so a first switch to img_adron_view does nothing.
     */
    public String currentView = "img_adron_view";
    public List<AudioClipInfo> audioClips = new ArrayList<>();
    public List<CompoundCaptionEntry> compoundCaptionSpans = new ArrayList<>();
    public ArrayList<StickerAssetFragment> stickerFragments = new ArrayList<>();
    public NvsTimelineAnimatedSticker newSticker = null;
    public long scrollOffset = 0L;
    public long defaultDuration = 0L;
    public int targetIndex = 0;
    public int currentIndex = 0;
    /**
     * -1 means no sticker has been added from stickerInfos yet.
     */
    public int selectedStickerIndex = -1;
    public boolean stickerAdded = false;
    public String currentStickerUuid = "";
    /**
     * Keyed by each music clip's in point. The remove methods match on that value.
     */
    public Map<Long, AudioClipInfo2> musicTrackMap = new HashMap<>();
    public List<StickerEntry> stickerSpans = new ArrayList<>();

    /**
     * Pairs a timeline sticker with its editor span, so selecting a sticker can find its span by
     * identity.
     */
    public class StickerEntry {
        public NvsTimelineAnimatedSticker sticker;
        public TimeSpan span;

        public StickerEntry(NvsTimelineAnimatedSticker sticker, TimeSpan span) {
            this.sticker = sticker;
            this.span = span;
        }
    }

    // Plays the range around the transition between the clip at index and the next clip.
    public final void playTransitionPreview(int index) {
        ArrayList<SelectedItemInfo> items = this.selectedItems;
        SelectedItemInfo item;
        long duration;
        if (items != null && index < items.size() && (item = this.selectedItems.get(index)) != null) {
            duration = item.duration;
        } else {
            // Falls back to 1000000 when there is no selection entry for this index.
            duration = 1000000L;
        }
        int clipCount = videoTrack.getClipCount();
        int nextIndex = index + 1;
        // This check alone lets the last clip through, because index + 1 equals the count. The
        // null check on nextClip is what stops that case.
        if (clipCount < nextIndex) {
            return;
        }
        NvsClip clip = videoTrack.getClipByIndex(index);
        if (clip == null) {
            return;
        }
        long inPoint = clip.getInPoint();
        long outPoint = clip.getOutPoint();
        NvsClip nextClip = videoTrack.getClipByIndex(nextIndex);
        if (nextClip == null) {
            return;
        }
        long nextInPoint = nextClip.getInPoint();
        long nextOutPoint = nextClip.getOutPoint();
        // Takes duration on each side of the cut, clamped to the two clips. Example: clip
        // 0..5,000,000, next clip 5,000,000..8,000,000, duration 1,000,000 plays
        // 4,000,000..6,000,000.
        long start = outPoint - duration;
        long end = nextInPoint + duration;
        long rangeStart = start >= inPoint ? start : inPoint;
        long rangeEnd = end <= nextOutPoint ? end : nextOutPoint;
        playerFragment.playRange(rangeStart, rangeEnd);
    }

    /**
     * Selecting the panel already shown returns before any change, so the animation does not
     * replay. Unknown names do nothing.
     */
    public static void switchToolPanel(VideoEditActivity activity, String viewName) {
        Animation animation;
        LinearLayout panel;
        if (viewName.equals("img_adron_view")) {
            if (activity.currentView.equals("img_adron_view")) {
                return;
            }
            activity.currentView = "img_adron_view";
            activity.toolsContainer.setVisibility(View.VISIBLE);
            activity.editToolsContainer.setVisibility(View.GONE);
            activity.soundToolsContainer.setVisibility(View.GONE);
            activity.textToolsContainer.setVisibility(View.GONE);
            activity.adornIcon.setImageResource(R.drawable.adorn_select);
            activity.editIcon.setImageResource(R.drawable.edit);
            activity.soundIcon.setImageResource(R.drawable.sound);
            activity.textIcon.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.toolsContainer;
        } else if (viewName.equals("img_edit_view")) {
            if (activity.currentView.equals("img_edit_view")) {
                return;
            }
            activity.currentView = "img_edit_view";
            activity.toolsContainer.setVisibility(View.GONE);
            activity.editToolsContainer.setVisibility(View.VISIBLE);
            activity.soundToolsContainer.setVisibility(View.GONE);
            activity.textToolsContainer.setVisibility(View.GONE);
            activity.adornIcon.setImageResource(R.drawable.adorn);
            activity.editIcon.setImageResource(R.drawable.edit_select);
            activity.soundIcon.setImageResource(R.drawable.sound);
            activity.textIcon.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.editToolsContainer;
        } else if (viewName.equals("img_sound_view")) {
            if (activity.currentView.equals("img_sound_view")) {
                return;
            }
            activity.currentView = "img_sound_view";
            activity.toolsContainer.setVisibility(View.GONE);
            activity.editToolsContainer.setVisibility(View.GONE);
            activity.soundToolsContainer.setVisibility(View.VISIBLE);
            activity.textToolsContainer.setVisibility(View.GONE);
            activity.adornIcon.setImageResource(R.drawable.adorn);
            activity.editIcon.setImageResource(R.drawable.edit);
            activity.soundIcon.setImageResource(R.drawable.sound_select);
            activity.textIcon.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.soundToolsContainer;
        } else {
            if (!viewName.equals("img_text_view") || activity.currentView.equals("img_text_view")) {
                return;
            }
            activity.currentView = "img_text_view";
            activity.toolsContainer.setVisibility(View.GONE);
            activity.editToolsContainer.setVisibility(View.GONE);
            activity.soundToolsContainer.setVisibility(View.GONE);
            activity.textToolsContainer.setVisibility(View.VISIBLE);
            activity.adornIcon.setImageResource(R.drawable.adorn);
            activity.editIcon.setImageResource(R.drawable.edit);
            activity.soundIcon.setImageResource(R.drawable.sound);
            activity.textIcon.setImageResource(R.drawable.text_select);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.textToolsContainer;
        }
        panel.startAnimation(animation);
    }

    // Places the clip at the current position; when looping, it repeats until the end of the timeline.
    public final void addMusicClip(AudioClipInfo clipInfo, boolean loop) {
        if (clipInfo != null && clipAudioTrack != null) {
            clipInfo.fadeDuration = 1000000L;
            clipInfo.startTime = this.currentTimePosition;
            long remaining = timeline.getDuration() - this.currentTimePosition;
            long trimOut = clipInfo.trimEnd;
            long trimIn = clipInfo.trimStart;
            // Shortens the trim so the clip cannot run past the timeline end. Example: timeline
            // 10,000,000, position 7,000,000, trim 0..5,000,000 gives trimOut 3,000,000 and
            // outPoint 10,000,000.
            if (trimOut - trimIn > remaining) {
                clipInfo.trimEnd = trimIn + remaining;
            }
            long position = this.currentTimePosition;
            long outPoint = clipInfo.trimEnd - clipInfo.trimStart + position;
            if (outPoint > timeline.getDuration()) {
                outPoint = timeline.getDuration();
            }
            clipInfo.endTime = outPoint;
            if (loop) {
                long originalInPoint = clipInfo.originalInPoint = clipInfo.startTime;
                clipInfo.originalOutPoint = outPoint;
                clipInfo.originalTrimIn = clipInfo.trimStart;
                clipInfo.originalTrimOut = clipInfo.trimEnd;
                // Example: inPoint 2,000,000, outPoint 5,000,000, timeline 12,000,000 gives
                // clipLength 3,000,000 and restLength 7,000,000, so repeatCount 2 and remainLength
                // 1,000,000. The position must be before the timeline end, or clipLength is zero.
                long clipLength = outPoint - originalInPoint;
                long restLength = timeline.getDuration() - clipInfo.originalOutPoint;
                int repeatCount = (int) (restLength / clipLength);
                long remainLength = restLength % clipLength;
                clipInfo.repeatCount = repeatCount;
                clipInfo.remainLength = remainLength;
                clipInfo.endTime = timeline.getDuration();
            } else {
                // Cut the new clip off where the next existing clip starts
                for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                    NvsClip clip = clipAudioTrack.getClipByIndex(i);
                    // Every clip that starts inside the new range pulls outPoint back to its
                    // start, and outPoint shrinks with each hit. So after the loop the new clip
                    // ends at the earliest such start, whatever the index order.
                    if (clip != null && clip.getInPoint() < clipInfo.endTime && clip.getInPoint() >= clipInfo.startTime) {
                        clipInfo.trimEnd = clip.getInPoint() - clipInfo.startTime + clipInfo.trimStart;
                        clipInfo.endTime = clip.getInPoint();
                    }
                }
                // The original values are taken after the cut above, so they hold the shortened
                // range.
                clipInfo.originalInPoint = clipInfo.startTime;
                clipInfo.originalOutPoint = clipInfo.endTime;
                clipInfo.originalTrimIn = clipInfo.trimStart;
                clipInfo.originalTrimOut = clipInfo.trimEnd;
            }
            audioClips.add(clipInfo);
            refreshAudioClips();
            // Theme music is silenced only once the clip track holds clips and a theme music path
            // is set.
            if (clipAudioTrack.getClipCount() > 0) {
                String musicPath = TimelineData.getInstance().musicPath;
                if (musicPath != null && !musicPath.isEmpty()) {
                    timeline.setThemeMusicVolumeGain(0.0F, 0.0F);
                }
            }
        }
    }

    public final void recordAddedSticker(boolean isCustom, String customImagePath) {
        if (newSticker == null) {
            return;
        }
        int current = this.currentIndex;
        if (current != targetIndex) {
            // When the sticker came from a different fragment tab, that tab's selection is cleared
            // before currentIndex moves to the new one.
            stickerFragments.get(current).setSelectedPosition(-1);
            stickerFragments.get(this.currentIndex).refreshList();
        }
        stickerAdded = true;
        this.currentIndex = targetIndex;
        long inPoint = this.scrollOffset;
        long outPoint = defaultDuration + inPoint;
        // The span matches the sticker made in addCustomSticker, which starts at scrollOffset and
        // lasts defaultDuration. If no span is created, the asset is still recorded but there is
        // no StickerEntry.
        TimeSpan span = addStickerSpan(inPoint, outPoint);
        if (span != null) {
            StickerEntry entry = new StickerEntry(newSticker, span);
            stickerSpans.add(entry);
        }
        StickerAsset asset = new StickerAsset();
        asset.inPoint = newSticker.getInPoint();
        asset.outPoint = newSticker.getOutPoint();
        asset.horizontalFlip = newSticker.getHorizontalFlip();
        asset.translation = newSticker.getTranslation();
        asset.packageId = newSticker.getAnimatedStickerPackageId();
        // The z value, cut to an int, is the key that findStickerIndexByZ matches on. So it must
        // stay unique per sticker.
        asset.zValue = (int) newSticker.getZValue();
        asset.isCustom = isCustom;
        asset.customImagePath = customImagePath;
        stickerAssets.add(asset);
        // Hides the edit overlay, then plays just the range of the new sticker.
        playerFragment.editOverlay.setVisibility(View.GONE);
        playerFragment.playRange(this.scrollOffset, outPoint);
    }

    public final void removeMusicClip(long inPoint) {
        NvsAudioClip audioClip;
        MusicItem musicItem;
        View musicItemView;
        SqLayout sqLayout;

        if (null == sourceAudioTrack) {
            return;
        }

        sqLayout = dubSqLayout;
        Iterator<Map.Entry<Long, MusicItem>> iter = sqLayout.musicItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, MusicItem> entry = iter.next();
            musicItem = entry.getValue();
            if (musicItem == null || inPoint != musicItem.inPoint)
                continue;

            musicItemView = musicItem.view;
            if (musicItemView != null) {
                sqLayout.container.removeView(musicItemView);
                // Removing while the entry-set iterator is live is only tolerated because the
                // break below ends the loop at once. This also assumes the map key equals the
                // item's inPoint. Items with a null view stay in the map.
                sqLayout.musicItems.remove(inPoint);
                break;
            }
        }
        sqLayout.container.requestLayout();

        // The entry in musicTrackMap goes as well, so the map and the track stay in step with the
        // layout.
        removeMusicClipInfo(inPoint);
        for (int i = 0; i < sourceAudioTrack.getClipCount(); i++) {
            audioClip = sourceAudioTrack.getClipByIndex(i);
            if (audioClip != null && audioClip.getInPoint() == inPoint) {
                // Removing shifts later indices, so the loop stops after the first match.
                sourceAudioTrack.removeClip(i, true);
                break;
            }
        }
    }

    public final AudioClipInfo findAudioClipInfo(long inPoint) {
        for (AudioClipInfo clipInfo : audioClips) {
            // Returns the first match only; null entries are skipped.
            if (clipInfo != null && clipInfo.startTime == inPoint)
                return clipInfo;
        }
        return null;
    }

    public final int findStickerIndexByZ(int stickerZValue) {
        for (int i = 0, sz = stickerAssets.size(); i < sz; i++) {
            if (stickerZValue == stickerAssets.get(i).zValue)
                return i;
        }
        // -1 means no asset has this z value.
        return -1;
    }

    public final void removeCompoundCaption(NvsTimelineCompoundCaption compoundCaption) {
        if (compoundCaption == null)
            return;

        for (int i = 0; i < compoundCaptionSpans.size(); i++) {
            CompoundCaptionEntry entry = compoundCaptionSpans.get(i);
            if (entry.compoundCaption == compoundCaption) {
                // Compared by identity, so only this exact caption object's span is removed.
                compoundCaptionTimelineEditor.removeTimeSpan(entry.span);
                compoundCaptionSpans.remove(i);
                break;
            }
        }
        // The z value is read before the caption is removed from the timeline below. It finds the
        // matching entry in compoundCaptionRanges.
        int zValue = (int) compoundCaption.getZValue();
        int index = findCompoundCaptionIndex(zValue);
        if (index >= 0) {
            compoundCaptionRanges.remove(index);
        }
        timeline.removeCompoundCaption(compoundCaption);
    }

    /**
     * With flag true the speed button is shown but disabled, and only the dub layout takes
     * touches. addButton is hidden in both modes.
     */
    public final void setEditingMode(boolean flag) {
        if (flag) {
            replaceButton.setVisibility(View.GONE);
            splitButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            speedButton.setVisibility(View.VISIBLE);
            // Disabled until something else enables it.
            speedButton.setEnabled(false);
        } else {
            replaceButton.setVisibility(View.VISIBLE);
            speedButton.setVisibility(View.GONE);
            splitButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
        confirmButton.setEnabled(!flag);
        addButton.setEnabled(!flag);
        zoomInDubLayout.setEnabled(!flag);
        zoomOutDubLayout.setEnabled(!flag);
        dubSqLayout.setTouchEnabled(flag);
        playerFragment.editingMode = flag;
    }

    // Opens the Do Not Disturb access settings when that access has not been granted.
    public final boolean checkNotificationPolicy() {
        notificationManager = (NotificationManager)
                MSApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                // Starting an activity from the application context rather than an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MSApplication.appContext.startActivity(intent);
                // Returns false once the settings screen is opened. Below Android N this always
                // returns true.
                return false;
            }
        }
        return true;
    }

    public final void applyClipVolume(int volume) {
        for (int i = 0; i < clipInfoList.size(); i++) {
            NvsClip clip = videoTrack.getClipByIndex(i);
            // Example: volume 50 stores 1.0 and applies gain 2.0; volume 100 stores 2.0 and
            // applies gain 4.0. The stored volume is always half the applied gain. Assumes the
            // video track has at least as many clips as clipInfoList, since clip is not
            // null-checked.
            float clipVolume = volume * 2.0f / 100.0f;
            float gain = 2.0f * clipVolume;
            clip.setVolumeGain(gain, gain);
            ClipInfo clipInfo = clipInfoList.get(i);
            clipInfo.volume = clipVolume;
        }
    }

    public static void accessApplyTimelinePosition(VideoEditActivity activity, long time) {
        activity.applyTimelinePosition(time);
    }

    public static boolean accessCheckNotificationPolicy(VideoEditActivity activity) {
        return activity.checkNotificationPolicy();
    }

    public static void accessHandlePlaybackPosition(VideoEditActivity activity, long time) {
        activity.handlePlaybackPosition(time);
    }

    public static void accessUpdatePreviewTimeLabel(VideoEditActivity activity, long time) {
        activity.updatePreviewTimeLabel(time);
    }

    public static void accessSeekToPosition(VideoEditActivity activity, long time) {
        activity.seekToPosition(time);
    }

    public static void accessHandlePlaybackStop(VideoEditActivity activity, long time) {
        activity.handlePlaybackStop(time);
    }

    public static void accessRefreshEditPanel(VideoEditActivity activity) {
        activity.refreshEditPanel();
    }

    public final void selectCurrentStickerSpan() {
        for (int i = 0; i < stickerSpans.size(); i++) {
            // Compared by identity; the first matching span is selected.
            if (stickerSpans.get(i).sticker == currentSticker) {
                stickerTimelineEditor.selectTimeSpan(stickerSpans.get(i).span);
                break;
            }
        }
    }

    // Returns a z value above every animated sticker on the timeline.
    public final float getNextStickerZValue() {
        NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker();
        float maxZValue = 0.0F;
        for (; sticker != null; sticker = timeline.getNextAnimatedSticker(sticker)) {
            float zValue = sticker.getZValue();
            if (zValue > maxZValue) {
                maxZValue = zValue;
            }
        }
        // With no stickers this returns 1. Negative z values never raise the result, since the
        // maximum starts at 0.
        return (float) (maxZValue + 1.0);
    }

    /**
     * Two linear pieces that meet at 1.0 when x is 50. Below 50 it maps 0..49 to 0..0.98, and from
     * there 100 maps to 10. Example: 75 gives 675 / 50 - 8 = 5.5.
     */
    public final float progressToValue(int x) {
        if (x < 50) {
            return x / 50.0f;
        } else {
            return (x * 9 / 50.0f) - 8;
        }
    }

    @Override
    public int getLayoutId() {
        // The streaming context is fetched here, so streamingContext2 is set as soon as the layout
        // id is requested.
        streamingContext2 = NvsStreamingContext.getInstance();
        return R.layout.activity_video_edit;
    }

    public final long findNextAudioInPoint(long inPoint) {
        if (clipAudioTrack != null) {
            ArrayList<Long> sortedAudioInPoints = new ArrayList<Long>();
            for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip audioClip = clipAudioTrack.getClipByIndex(i);
                // Clips carrying an "extra" attachment are skipped. Only in points strictly after
                // inPoint count.
                if (audioClip != null && audioClip.getInPoint() > inPoint && audioClip.getAttachment("extra") == null) {
                    sortedAudioInPoints.add(audioClip.getInPoint());
                }
            }

            if (sortedAudioInPoints.size() > 0) {
                Collections.sort(sortedAudioInPoints);
                // After sorting, the first element is the nearest following in point. -1 means no
                // track or no later clip.
                return sortedAudioInPoints.get(0);
            }
        }
        return -1;
    }

    public final NvsAudioClip findAudioClipByInPoint(long inPoint) {
        if (clipAudioTrack != null) {
            for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip audioClip = clipAudioTrack.getClipByIndex(i);
                if (audioClip != null && audioClip.getInPoint() == inPoint) {
                    return audioClip;
                }
            }
        }
        return null;
    }

    // Removes the entry for the in point and returns a copy of it.
    public final AudioClipInfo2 removeMusicClipInfo(long inPoint) {
        Iterator<Map.Entry<Long, AudioClipInfo2>> iterator = musicTrackMap.entrySet().iterator();
        AudioClipInfo2 info;
        while (iterator.hasNext()) {
            Map.Entry<Long, AudioClipInfo2> entry = iterator.next();
            if (inPoint == entry.getKey().longValue()) {
                info = entry.getValue().clone();
                // Removing through the iterator keeps the iteration valid. Returns null when no
                // key matches.
                iterator.remove();
                return info;
            }
        }
        info = null;
        return info;
    }

    public final TimeSpan addCaptionSpan(long inPoint, long outPoint) {
        // The span type is set before each add, because captionTimelineEditor builds the span from
        // it.
        captionTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timeSpan = captionTimelineEditor.addTimeSpan(inPoint, outPoint);
        if (null == timeSpan) {
            return null;
        }
        // On the start handle the preview always seeks. The caption and its effectList entry
        // change only while the handle is dragged.
        timeSpan.setOnChangeListener(new TimeSpan.OnStartChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isHandlerDragging) {
                seekToPosition(timeStamp);
                updatePreviewTimeLabel(timeStamp);
                playerFragment.refresh();
                if (isHandlerDragging) {
                    NvsTimelineCaption caption = currentCaption;
                    if (caption != null) {
                        caption.changeInPoint(timeStamp);
                        int zVal = (int) currentCaption.getZValue();
                        // The caption's z value is the key into effectList. When no entry matches,
                        // the caption still moves but effectList keeps the old time.
                        int captionIndex = VideoEditActivity.findCaptionIndex(VideoEditActivity.this, zVal);
                        if (captionIndex >= 0) {
                            effectList.get(captionIndex).inPoint = timeStamp;
                        }
                        VideoEditActivity.refreshCaptions(VideoEditActivity.this);
                    }
                }
            }
        });
        timeSpan.setOnChangeListener(new TimeSpan.OnEndChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isHandlerDragging) {
                // Seek just before the out point so the caption is still shown
                seekToPosition(timeStamp - 40000L);
                updatePreviewTimeLabel(timeStamp);
                playerFragment.refresh();
                if (isHandlerDragging) {
                    NvsTimelineCaption caption = currentCaption;
                    if (caption != null) {
                        caption.changeOutPoint(timeStamp);
                        int zVal = (int) currentCaption.getZValue();
                        int captionIndex = VideoEditActivity.findCaptionIndex(VideoEditActivity.this, zVal);
                        if (captionIndex >= 0) {
                            effectList.get(captionIndex).outPoint = timeStamp;
                        }
                        VideoEditActivity.refreshCaptions(VideoEditActivity.this);
                    }
                }
            }
        });
        return timeSpan;
    }

    public final void addCustomSticker(int index, String imagePath) {
        float zValue = getNextStickerZValue();
        NvsTimelineAnimatedSticker sticker = timeline.addCustomAnimatedSticker(scrollOffset, defaultDuration,
                stickerInfos.get(index).templateUuid, imagePath);
        // newSticker is assigned before the null check, so a failed add leaves it null and
        // recordAddedSticker does nothing. The index and uuid are only updated on success.
        newSticker = sticker;
        if (sticker == null) {
            return;
        }
        sticker.setZValue(zValue);
        this.selectedStickerIndex = index;
        currentStickerUuid = stickerInfos.get(index).uuid;
        recordAddedSticker(true, imagePath);
    }

    // Hides viewA with a slide-down animation, then shows viewB.
    public final void swapViewsWithAnimation(View viewA, RelativeLayout viewB) {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.bottomdown_swipe);
        viewA.startAnimation(animation);
        // The visibility change waits 400 ms so the slide-down can play on viewA first. Hiding
        // viewA at once would cut off the animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewA.setVisibility(View.GONE);
                viewB.setVisibility(View.VISIBLE);
            }
        }, 400);
    }
}
