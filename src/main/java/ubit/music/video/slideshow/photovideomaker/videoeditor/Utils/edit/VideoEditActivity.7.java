package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapter.FontAdapter;
import app.share.listeners.AdLoader;
import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;
import app.timeline.SelectedItemInfo;
import dialog.DialogUtils;
import app.edit.listeners.HideViewRunnable;
import editor.LoadFailedListener;
import editor.PlaybackListener;
import editor.VideoFragment;
import editor.VideoLifecycleListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTrack;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;

import h5.o_2;

import helper.AdHelper;
import j5.j_2;
import j6.p3_2;
import java.util.ArrayList;
import java.util.List;

import app.session.FilterItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ui.BaseActivity;
import util.TimelineUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;

/**
 * Editing screen for the timeline returned by TimelineUtils. It keeps references to its tracks and
 * to the per-clip effect objects that the adjustment controls write into.
 */
public class VideoEditActivity extends BaseActivity {
    public ImageView iconView;
    public long selectedAudioInPoint;
    public NotificationManager notificationManager;
    public Drawable fadeOnDrawable;
    public ImageView actionImage;
    public LinearLayout touchBlockLayout;
    public RelativeLayout bottomLayout;
    public SeekBar videoVolumeSeekBar;
    public TextView videoVolumeText;
    public VideoFragment videoFragment;
    public NvsAudioTrack musicTrack;
    public NvsTimeline timeline;
    public NvsVideoFx colorFx;
    public NvsVideoTrack videoTrack;
    public String adjustType;
    public ArrayList<ClipInfo> effectParamsList;
    public FontAdapter fontAdapter;
    public CustomTitleBar titleBar;
    public VerticalSeekBar voiceVolumeSeekBar;
    public long lastTime;
    public Drawable fadeOffDrawable;
    public Button okButton;
    public SeekBar musicVolumeSeekBar;
    public TextView musicVolumeText;
    public NvsAudioTrack soundTrack;
    public NvsStreamingContext streamingContext;
    public NvsVideoFx vignetteFx;
    public VerticalSeekBar audioVolumeSeekBar;
    public Button cancelButton;
    public ImageView thumbView;
    public SeekBar soundVolumeSeekBar;
    public TextView soundVolumeText;
    public NvsAudioTrack audioTrack;
    public NvsVideoFx sharpenFx;
    public Button voiceEditButton;
    public LinearLayout optionsLayout;
    public NvsAudioTrack voiceTrack;
    public Button editButton;
    public ImageView markView;
    public SeekBar effectSeekBar;
    public NvsVideoFx currentFx;
    public long startPosition;
    public Button voiceRecordButton;
    public long selectedVoiceInPoint;
    public Button voiceAddButton;
    public Button voiceDeleteButton;
    public Button saveButton;
    public Button audioDeleteButton;
    public ArrayList<EditAudioItem> effectList;
    public Button audioAddButton;
    public Button fadeButton;
    public ArrayList<FilterItem> fileList;
    public ImageView coverView;
    public float currentEffectValue = 0.0F;
    public ArrayList<FilterItem> clipList = new ArrayList<>();
    public SelectedItemInfo projectInfo = new SelectedItemInfo();
    public String selectedClipId = "";

    /**
     * Returns -1 only when clipList is null or empty. A null projectInfo, an empty itemId or no
     * match all give 0, so "not found" looks the same as the first item.
     */
    public final int findSelectedClipIndex() {
        ArrayList<FilterItem> clipList = this.clipList;
        if (clipList != null && clipList.size() != 0) {
            SelectedItemInfo projectInfo = this.projectInfo;
            if (projectInfo != null) {
                String itemId = projectInfo.transitionId;
                if (TextUtils.isEmpty(itemId)) {
                    return 0;
                }
                int size = this.clipList.size();
                for (int i = 0; i < size; i++) {
                    FilterItem item = this.clipList.get(i);
                    // Items of type 0 are matched by name, all others by id
                    if (item != null && itemId.equals(item.mode == 0 ? item.filterName : item.packageId)) {
                        return i;
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Same contract as findSelectedClipIndex, but it matches selectedClipId against item ids only.
     * Items with a null id are skipped.
     */
    public final int findClipIndexByName() {
        ArrayList<FilterItem> fileList = this.fileList;
        if (fileList != null && fileList.size() != 0) {
            if (TextUtils.isEmpty(selectedClipId)) {
                return 0;
            }
            for (int i = 0; i < this.fileList.size(); i++) {
                FilterItem item = this.fileList.get(i);
                if (item != null) {
                    String id = item.packageId;
                    if (id != null && selectedClipId.equals(id)) {
                        return i;
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    @Override
    public void setupListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                // The timeline goes to the next screen through this static field, not the intent,
                // so it must be set before startActivity.
                AdLoader.timeline = VideoEditActivity.this.timeline;
                Intent intent = new Intent(VideoEditActivity.this, CompileAndShareActivity.class);
                VideoEditActivity.this.startActivity(intent);
            }

            @Override
            public void onBackClick() {
                // Edit data is cleared before finishing, so the screen is not closed with leftover
                // state.
                VideoEditActivity.clearEditData(VideoEditActivity.this);
                VideoEditActivity.finishEditing(VideoEditActivity.this);
            }

            @Override
            public void onCenterClick() {}
        });
        videoVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress calls from code (initData, and the one below) arrive with fromUser
                // false. This guard keeps them from writing gains back, and keeps the setProgress
                // below from looping.
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    if (activity.videoTrack != null) {
                        activity.videoVolumeSeekBar.setProgress(progress);
                        activity.videoVolumeText.setText(String.valueOf(progress));
                        // Progress 0..100 maps to a volume gain of 0..2
                        float gain = progress * 2.0F / 100.0F;
                        activity.videoTrack.setVolumeGain(gain, gain);
                        // The stored value is the gain (0..2), not the 0..100 progress.
                        AppDataStore.getInstance().videoVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        musicVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    if (activity.musicTrack != null) {
                        activity.musicVolumeSeekBar.setProgress(progress);
                        activity.musicVolumeText.setText(String.valueOf(progress));
                        float gain = progress * 2.0F / 100.0F;
                        activity.musicTrack.setVolumeGain(gain, gain);
                        AppDataStore.getInstance().musicVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        soundVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    if (activity.soundTrack != null) {
                        activity.soundVolumeSeekBar.setProgress(progress);
                        activity.soundVolumeText.setText(String.valueOf(progress));
                        float gain = progress * 2.0F / 100.0F;
                        activity.soundTrack.setVolumeGain(gain, gain);
                        AppDataStore.getInstance().soundVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        actionImage.setOnClickListener(this);
        VideoFragment videoFragment = this.videoFragment;
        if (videoFragment != null) {
            // Every play-state change shows the touch-blocking layout. Nothing in this class hides
            // it again.
            videoFragment.playStateListener = new VideoFragment.OnPlayStateListener() {
                @Override
                public void onStateChanged() {
                    VideoEditActivity.this.touchBlockLayout.setVisibility(View.VISIBLE);
                }
            };
        }
        // Swallows all touches while the layout is shown
        touchBlockLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets or clears a one-second fade (1,000,000 time units, the same scale as the one-second
     * checks below) on the audio clip whose in-point equals selectedAudioInPoint. Nothing happens
     * unless an AudioClipInfo exists for that point and a clip on audioTrack starts exactly there.
     * Only the first such clip is handled.
     */
    public static void setAudioFade(VideoEditActivity activity, boolean enabled) {
        long fadeDuration;
        if (enabled) {
            fadeDuration = 1000000L;
        } else {
            fadeDuration = 0L;
        }
        AudioClipInfo clipInfo = activity.findAudioClipInfo(activity.selectedAudioInPoint);
        if (activity.audioTrack != null && clipInfo != null) {
            for (int i = 0; i < activity.audioTrack.getClipCount(); i++) {
                NvsAudioClip clip = activity.audioTrack.getClipByIndex(i);
                if (clip == null || clip.getInPoint() != activity.selectedAudioInPoint) {
                    continue;
                }
                // The fade is recorded in clipInfo as well as on the clip, so both keep the same
                // value.
                clipInfo.fadeDuration = fadeDuration;
                clip.setFadeInDuration(fadeDuration);
                // With no loop count and no loop duration, the music is a single clip, so fade-in
                // and fade-out go on the same clip.
                if (clipInfo.repeatCount <= 0 && clipInfo.remainLength <= 0L) {
                    clip.setFadeOutDuration(fadeDuration);
                    return;
                }
                // The fade-out belongs on the clip marked as the last piece
                for (int j = 0; j < activity.audioTrack.getClipCount(); j++) {
                    NvsAudioClip lastClip = activity.audioTrack.getClipByIndex(j);
                    if (lastClip != null && lastClip.getAttachment("extra_last") != null) {
                        lastClip.setFadeOutDuration(fadeDuration);
                        return;
                    }
                }
                // If no clip carries the "extra_last" attachment, the fade-out is left unchanged.
                return;
            }
        }
    }

    /**
     * Position -1 means nothing is selected. Any other position selects the first audio clip
     * covering it, using a half-open range: a clip ending exactly at the position does not count.
     */
    public final void updateClipVolumeUi(long position) {
        if (position == -1L) {
            audioDeleteButton.setVisibility(View.GONE);
            audioVolumeSeekBar.setVisibility(View.GONE);
            fadeButton.setVisibility(View.GONE);
            // In the -1 case the add button depends on the playhead, not on the argument.
            long currentPosition = streamingContext.getTimelineCurrentPosition(timeline);
            long audioPoint = findAudioPoint(currentPosition);
            // No room for a new clip within one second of an audio point or of the timeline end
            if (audioPoint != -1L && Math.abs(currentPosition - audioPoint) < 1000000L
                    || Math.abs(currentPosition - timeline.getDuration()) < 1000000L) {
                audioAddButton.setVisibility(View.GONE);
            } else {
                audioAddButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        NvsAudioClip selectedClip = null;
        if (audioTrack != null) {
            for (int i = 0; i < audioTrack.getClipCount(); i++) {
                NvsAudioClip clip = audioTrack.getClipByIndex(i);
                if (clip != null && position >= clip.getInPoint() && position < clip.getOutPoint()) {
                    selectedClip = clip;
                    break;
                }
            }
        }
        if (selectedClip != null) {
            // Remembered so that setAudioFade can find this clip again by its in-point.
            selectedAudioInPoint = selectedClip.getInPoint();
            audioDeleteButton.setVisibility(View.VISIBLE);
            fadeButton.setVisibility(View.VISIBLE);
            audioAddButton.setVisibility(View.GONE);
            float leftVolume = selectedClip.getVolumeGain().leftVolume;
            audioVolumeSeekBar.setVisibility(View.VISIBLE);
            // The clip gain is scaled by 3 for this bar, so a gain of 1.5 shows as 50.
            audioVolumeSeekBar.setProgress((int) (leftVolume / 3.0F * 100.0F));
            long fadeInDuration = selectedClip.getFadeInDuration();
            // The fade state comes only from the fade-in duration. The tag holds 1 when it is
            // positive and 0 otherwise, and the branch below reads it back.
            fadeButton.setTag(Integer.valueOf(fadeInDuration > 0L ? 1 : 0));
            int colorRes;
            if (((Integer) fadeButton.getTag()).intValue() == 1) {
                fadeButton.setCompoundDrawables(fadeOnDrawable, null, null, null);
                colorRes = ubit.music.video.slideshow.photovideomaker.videoeditor.R.color.colorHover;
            } else {
                fadeButton.setCompoundDrawables(fadeOffDrawable, null, null, null);
                colorRes = ubit.music.video.slideshow.photovideomaker.videoeditor.R.color.white;
            }
            fadeButton.setTextColor(ContextCompat.getColor(this, colorRes));
        } else {
            audioAddButton.setVisibility(View.VISIBLE);
            audioDeleteButton.setVisibility(View.GONE);
            audioVolumeSeekBar.setVisibility(View.GONE);
            fadeButton.setVisibility(View.GONE);
        }
    }

    public final void seekTimeline(long position) {
        VideoFragment videoFragment = this.videoFragment;
        // Seeks through the fragment's own context and timeline. videoFragment is created only
        // when initData gets past its timeline and video-track checks.
        videoFragment.streamingContext.seekTimeline(videoFragment.timeline, position, 1, 2);
    }

    @Override
    public void initData() {
        // The banner is requested before the timeline checks, so it loads even when the screen
        // returns early.
        RelativeLayout adLayout = (RelativeLayout) findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.rel_adaptive_view);
        h5.g_2 adView = new h5.g_2(this);
        h5.d_2.a builder = AdHelper.createRequestBuilder(adView, AdLoader.bannerAdId, adLayout, adView);
        builder.a.b_5.add("B3EEABB8EE11C2BE770B684D95219ECB");
        h5.d_2 request = builder.a();
        DisplayMetrics metrics = AdHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The ad width is the screen width in dp: for example, 1080 px at density 2.75 gives 392.
        adView.setAdSize(h5.e_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.a(request);
        NvsTimeline timeline = TimelineUtils.getTimeline();
        this.timeline = timeline;
        // On either early return, videoFragment stays null and the volume bars are not
        // initialised.
        if (timeline == null) {
            return;
        }
        this.videoTrack = timeline.getVideoTrackByIndex(0);
        if (this.videoTrack == null) {
            return;
        }
        AdLoader.loadInterstitialI(this);
        this.videoFragment = new VideoFragment();
        this.videoFragment.playbackListener = new PlaybackListener(this);
        VideoFragment videoFragment = this.videoFragment;
        videoFragment.timeline = this.timeline;
        videoFragment.showControls = true;
        Bundle bundle = new Bundle();
        // The fragment receives the heights from the title and bottom bars' layout params, plus
        // the stored ratio.
        bundle.putInt("titleHeight", titleBar.getLayoutParams().height);
        bundle.putInt("bottomHeight", bottomLayout.getLayoutParams().height);
        bundle.putInt("ratio", AppDataStore.getInstance().aspectRatio);
        bundle.putBoolean("playBarVisible", true);
        bundle.putBoolean("voiceButtonVisible", true);
        this.videoFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.video_layout, this.videoFragment).commit();
        getFragmentManager().beginTransaction().show(this.videoFragment);
        initTrackData();
        // Max is set before the progress below, so that progress is not clamped to an older max.
        videoVolumeSeekBar.setMax(100);
        musicVolumeSeekBar.setMax(100);
        soundVolumeSeekBar.setMax(100);
        NvsTrack track = this.videoTrack;
        if (track != null) {
            // Volume gain 0..2 shown as a rounded percentage 0..100
            double percent = track.getVolumeGain().leftVolume / 2.0F * 100.0F;
            int progress = (int) Math.floor(percent + 0.5);
            videoVolumeSeekBar.setProgress(progress);
            videoVolumeText.setText(String.valueOf(progress));
            musicVolumeSeekBar.setProgress(progress);
            musicVolumeText.setText(String.valueOf(progress));
            soundVolumeSeekBar.setProgress(progress);
            soundVolumeText.setText(String.valueOf(progress));
        }
        // A timeline with zero duration shows the load-failed dialog. It uses the first two
        // strings of clip_load_failed_tips, so the array needs at least two entries.
        if (this.timeline == null || this.timeline.getDuration() <= 0L) {
            String[] tips = getResources()
                    .getStringArray(ubit.music.video.slideshow.photovideomaker.videoeditor.R.array.clip_load_failed_tips);
            DialogUtils.showDialog(this, tips[0], tips[1], new LoadFailedListener(this));
        }
    }

    /**
     * Selects the voice clip that starts exactly at inPoint and swaps the record/add buttons for
     * edit/delete. -1 marks "no clip found", and in that case the volume bar is hidden.
     */
    public final void selectVoiceClip(long inPoint) {
        selectedVoiceInPoint = inPoint;
        voiceDeleteButton.setVisibility(View.VISIBLE);
        voiceEditButton.setVisibility(View.VISIBLE);
        voiceRecordButton.setVisibility(View.GONE);
        voiceAddButton.setVisibility(View.GONE);
        long clipInPoint = selectedVoiceInPoint;
        float leftVolume = -1.0F;
        if (voiceTrack != null) {
            for (int i = 0; i < voiceTrack.getClipCount(); i++) {
                NvsClip clip = voiceTrack.getClipByIndex(i);
                if (clip != null && clip.getInPoint() == clipInPoint) {
                    leftVolume = clip.getVolumeGain().leftVolume;
                    break;
                }
            }
        }
        if (leftVolume != -1.0F) {
            voiceVolumeSeekBar.setVisibility(View.VISIBLE);
            // Same scale as the audio bar: a gain of 3.0 shows as 100.
            voiceVolumeSeekBar.setProgress((int) (leftVolume / 3.0F * 100.0F));
        } else {
            voiceVolumeSeekBar.setVisibility(View.GONE);
        }
    }

    public static void setAdapterSelection(VideoEditActivity activity, int position) {
        FontAdapter fontAdapter = activity.fontAdapter;
        if (fontAdapter != null) {
            fontAdapter.selectedPosition = position;
            fontAdapter.a_7.a();
        }
    }

    public static void animateClick(VideoEditActivity activity, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity,
                ubit.music.video.slideshow.photovideomaker.videoeditor.R.anim.scale_zoom_in));
        // The runnable is posted 400 ms after the zoom animation starts, on a Handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(new HideViewRunnable(activity, view), 400L);
    }

    /**
     * Fills a native ad view. Video ads use the MediaView and hide the image. Other ads use the
     * first image and hide the MediaView. nativeAd must be a p3_2, because it is cast without a
     * check.
     */
    public static void populateNativeAdView(VideoEditActivity activity, j_2 nativeAd, UnifiedNativeAdView adView) {
        o_2 videoController = nativeAd.a();
        videoController.a(new VideoLifecycleListener(activity));
        MediaView mediaView = (MediaView) adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_image);
        if (videoController.a_4()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<j5.b_2.a> images = ((p3_2) nativeAd).a;
            try {
                imageView.setImageDrawable(images.get(0).a_5());
            } catch (Exception ignored) {
                // The ad may come without an image
            }
        }
        adView.setHeadlineView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_price));
        adView.setStoreView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a_4());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        p3_2 nativeAdImpl = (p3_2) nativeAd;
        if (nativeAdImpl.a_6 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.a_6.a_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.d() == null) {
            // Price and store use INVISIBLE and keep their space. The icon uses GONE.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.d());
        }
        if (nativeAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.e());
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Linear search that returns the first index whose id matches, or -1.
     */
    public static int findEffectIndex(VideoEditActivity activity, int id) {
        int size = activity.effectList.size();
        for (int i = 0; i < size; i++) {
            if (id == activity.effectList.get(i).id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies one adjustment to the clip at clipIndex. clipIndex must be valid for both videoTrack
     * and effectParamsList, and adjustType must be non-null. The needed built-in effects are
     * reused from the clip when present and appended only when missing, so repeated calls do not
     * stack duplicates.
     */
    public static void applyAdjustment(VideoEditActivity activity, int clipIndex, int progress) {
        NvsVideoClip clip = activity.videoTrack.getClipByIndex(clipIndex);
        int fxCount = clip.getFxCount();
        for (int i = 0; i < fxCount; i++) {
            NvsVideoFx fx = clip.getFxByIndex(i);
            String fxName = fx.getBuiltinVideoFxName();
            if (fxName.equals("Color Property")) {
                activity.colorFx = fx;
            } else if (fxName.equals("Vignette")) {
                activity.vignetteFx = fx;
            } else if (fxName.equals("Sharpen")) {
                activity.sharpenFx = fx;
            }
        }
        // A missing effect is appended even when adjustType matches none of the branches below.
        if (activity.colorFx == null) {
            activity.colorFx = clip.appendBuiltinFx("Color Property");
        }
        if (activity.vignetteFx == null) {
            activity.vignetteFx = clip.appendBuiltinFx("Vignette");
        }
        if (activity.sharpenFx == null) {
            activity.sharpenFx = clip.appendBuiltinFx("Sharpen");
        }
        if (activity.adjustType.equals("Brightness")) {
            activity.currentFx = activity.colorFx;
            activity.currentEffectValue = activity.percentToValue(progress);
            activity.currentFx.setFloatVal("Brightness", activity.currentEffectValue);
            // effectParamsList mirrors each value set on the effect, so the per-clip settings can
            // be read back later.
            activity.effectParamsList.get(clipIndex).brightness = activity.currentEffectValue;
        } else if (activity.adjustType.equals("Contrast")) {
            activity.currentFx = activity.colorFx;
            activity.currentEffectValue = activity.percentToValue(progress);
            activity.currentFx.setFloatVal("Contrast", activity.currentEffectValue);
            activity.effectParamsList.get(clipIndex).contrast = activity.currentEffectValue;
            activity.effectSeekBar.setProgress(progress);
        } else if (activity.adjustType.equals("Saturation")) {
            activity.currentFx = activity.colorFx;
            activity.currentEffectValue = activity.percentToValue(progress);
            activity.currentFx.setFloatVal("Saturation", activity.currentEffectValue);
            activity.effectParamsList.get(clipIndex).saturation = activity.currentEffectValue;
            activity.effectSeekBar.setProgress(progress);
        } else {
            if (activity.adjustType.equals("Degree")) {
                activity.currentFx = activity.vignetteFx;
                activity.currentEffectValue = activity.percentToFloat(progress);
                activity.currentFx.setFloatVal("Degree", activity.currentEffectValue);
                activity.effectParamsList.get(clipIndex).vignette = activity.currentEffectValue;
                activity.effectSeekBar.setProgress(progress);
                // Clearing the field makes the next call look the effect up on its own clip.
                activity.vignetteFx = null;
                return;
            }
            if (activity.adjustType.equals("Amount")) {
                activity.currentFx = activity.sharpenFx;
                activity.currentEffectValue = activity.percentToFloat(progress);
                activity.currentFx.setFloatVal("Amount", activity.currentEffectValue);
                activity.effectParamsList.get(clipIndex).sharpen = activity.currentEffectValue;
                activity.effectSeekBar.setProgress(progress);
                activity.sharpenFx = null;
            }
            return;
        }
        // Reached only by the three colour branches, which share colorFx.
        activity.colorFx = null;
    }
}
