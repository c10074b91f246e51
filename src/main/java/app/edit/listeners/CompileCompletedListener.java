package app.edit.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;

import app.share.listeners.AdLoader;
import util.DensityUtils;
import ads.InterstitialAd;
import com.bumptech.glide.Glide;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

/**
 * Handles the completion of video export/compilation.
 *
 * When {@code isFailed} is false, clears the compile configurations, stores the
 * output path, shows the result screen with the exported video and wires its
 * Share and close buttons.
 */
public class CompileCompletedListener implements NvsStreamingContext.CompileCallback2 {
    public final CompileAndShareActivity activity;

    @Override
    public void onCompileCompleted(NvsTimeline timeline, boolean isFailed) {
        // A failed compile leaves the screen unchanged here.
        if (!isFailed) {
            // Clear the compile configurations once the export has finished
            activity.streamingContext.setCompileConfigurations(null);

            AdLoader.pendingAdIdA = activity.outputPath;

            activity.showResult(new File(activity.outputPath));

            String[] sucessTip = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            // The first success tip and the output path are joined on two lines.
            DensityUtils.showToast(activity, sucessTip[0]+"\n"+activity.outputPath);
            Glide.with(activity).load(activity.outputPath).into(activity.thumbnailView);

            // Transition UI from the progress overlay to the export-complete summary
            activity.progressLayout.setVisibility(View.GONE);
            activity.shareLabel.setText("Share Video");
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.statusText.setText("(Save Path : " + activity.outputPath + " )");
            activity.statusText.setVisibility(View.VISIBLE);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.resultPanel.setVisibility(View.VISIBLE);
            activity.homeButton.setVisibility(View.VISIBLE);

            // Slide the result panel in from the left
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            activity.resultPanel.startAnimation(anim);

            activity.showResultViews();

            // Show the interstitial ad when it is ready
            InterstitialAd interstitialAd = AdLoader.interstitialAdI;
            // If no cached interstitial is ready, a new one starts loading instead.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                AdLoader.interstitialAdI.show();
                AdLoader.interstitialAdI.setAdListener(new CompileAdListener(activity));
            } else {
                AdLoader.loadInterstitialI(activity);
            }

            // The Share button opens ShareActivity
            activity.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is set again at click time, so the share screen gets this export
                    // even if the static field changed since.
                    AdLoader.pendingAdIdA = activity.outputPath;
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                }
            });

            // The action button closes this screen
            activity.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            activity.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

        }
    }

    public CompileCompletedListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }
}
