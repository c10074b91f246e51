/*
 * Holds the one shared MediaPlayer for the music picker together with the selected track, and
 * drives a progress loop during playback. play() starts only a prepared track and schedules
 * ProgressTask every 100 ms. Each tick posts message 0 to ProgressHandler, which loops the trimmed
 * section and refreshes the activity's indicator and time label. pause() and release() stop that
 * loop through cancelTimers(). Track times are microseconds while MediaPlayer positions are
 * milliseconds, which is why values are divided or multiplied by 1000.
 */
package app.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;
import util.DensityUtils;

public class MusicPlayer {

    public interface PlayerListener {

    }

    public Context context;
    public final ProgressHandler handler;
    public Timer timer;
    public TimerTask progressTask;

    /**
     * When set, it must be a SelectMusicActivity.PlayerCallback, because ProgressHandler casts it
     * to reach the activity.
     */
    public PlayerListener listener;
    /**
     * 播放控件
     */
    public MediaPlayer mediaPlayer;
    /**
     * 选中的音乐片段
     */
    public AudioClipInfo track;

    // Global instance to provide
    public static MusicPlayer instance;

    /**
     * The player is created on the first call. Later calls return the same player and ignore their
     * context.
     */
    public static MusicPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer(context);
                }
            }
        }
        return instance;
    }

    public MusicPlayer(Context context) {
        // The handler is built without a Looper argument, so it delivers messages on the thread
        // that constructs this player.
        this.handler = new ProgressHandler(this);
        this.context = context;
        this.track = null;
    }

    public void play() {
        // Clearing the old timers first keeps repeated play() calls from stacking progress loops.
        cancelTimers();
        if (track != null) {
            if (mediaPlayer != null) {
                // 如果已经加载完毕，直接开始
                if (track.prepared) {
                    try {
                        // Runs only once PreparedListener has set track.prepared, so a play()
                        // before preparation finishes does nothing.
                        mediaPlayer.start();
                        timer = new Timer();
                        progressTask = new ProgressTask(this);
                        timer.schedule(progressTask, 0, 100);  //100ms毫秒执行一次
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            cancelTimers();
        }
    }

    public void release() {
        // With no player there is nothing to stop, and timers and queued messages are left as they
        // are.
        if (mediaPlayer == null) {
            return;
        }

        cancelTimers();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Drops progress messages already queued so none of them run against the released player.
        handler.removeCallbacksAndMessages(null);
    }

    public final void cancelTimers() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled tasks from the timer queue before the reference is
            // dropped.
            timer.purge();
            timer = null;
        }
    }

    public static class ProgressHandler extends Handler {
        /**
         * Weak, so queued messages don't keep the player reachable. Once the player is collected,
         * handleMessage does nothing.
         */
        public WeakReference<MusicPlayer> owner;

        public ProgressHandler(MusicPlayer owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPlayer musicPlayer = owner.get();
            if (musicPlayer == null) {
                return;
            }

            //进度条
            if (msg.what == 0) {
                if (musicPlayer.mediaPlayer == null) {
                    return;
                }

                //更新游标
                int progress = musicPlayer.mediaPlayer.getCurrentPosition();
                // trimEnd is in microseconds and progress in milliseconds. With trimStart
                // 2,000,000 and trimEnd 10,000,000, reaching 10,000 ms seeks back to 2,000 ms and
                // calls play(), which restarts the timer.
                if (progress >= musicPlayer.track.trimEnd / 1000L) {
                    //回到起点
                    musicPlayer.mediaPlayer.seekTo((int) (musicPlayer.track.trimStart / 1000L));
                    musicPlayer.play();
                }

                //刷新选择界面的游标和时间
                if (musicPlayer.listener != null) {
                    SelectMusicActivity activity =
                            ((SelectMusicActivity.PlayerCallback) musicPlayer.listener).this$0;
                    // Converted back to microseconds to match the indicator and the trimEnd shown
                    // in the label.
                    long position = progress * 1000L;
                    activity.cutMusicView.setIndicator(position);
                    activity.recordFxButton.setText(DensityUtils.formatTimeStamp(position) + "/"
                            + DensityUtils.formatTimeStamp(activity.singleMusicButton.trimEnd));
                }
            }
        }
    }
}
