/*
 * Forwards asset manager events to the edit activity's handler as message codes: 106 and 107 when
 * the remote asset list changes or fails to load, and 108, 109 and 111 for download success,
 * failure and progress, sent with the event's string through sendAssetMessage.
 */
package app.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public class AssetDownloadListener implements NvAssetManager.NvAssetManagerListener {
    public final DouVideoEditActivity activity;

    public AssetDownloadListener(DouVideoEditActivity item) {
        this.activity = item;
    }

    @Override
    public void onRemoteAssetsChanged(boolean z) {
        this.activity.handler.sendEmptyMessage(106);
    }

    @Override
    public void onGetRemoteAssetsFailed() {
        this.activity.handler.sendEmptyMessage(107);
    }

    @Override
    public void onDonwloadAssetSuccess(String str) {
        DouVideoEditActivity.sendAssetMessage(this.activity, str, 108);
    }

    @Override
    public void onDonwloadAssetFailed(String str) {
        DouVideoEditActivity.sendAssetMessage(this.activity, str, 109);
    }

    /**
     * Installation and upgrade completions send no message.
     */
    @Override
    public void onFinishAssetPackageInstallation(String str) {

    }

    @Override
    public void onFinishAssetPackageUpgrading(String str) {

    }

    @Override
    public void onDownloadAssetProgress(String str, int i) {
        // Only the string and code 111 are passed on; the int progress value is dropped.
        DouVideoEditActivity.sendAssetMessage(this.activity, str, 111);
    }
}
