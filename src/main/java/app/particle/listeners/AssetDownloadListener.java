/*
 * Forwards asset-manager events to the particle edit screen as message codes. Remote-list failure
 * and change events go straight to the activity's handler as 107 and 106. Per-asset download
 * success, failure and progress go through ParticleEditActivity.notifyAsset with the asset's uuid
 * and codes 108, 109 and 110. Package installation and upgrade events do nothing.
 */
package app.particle.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public class AssetDownloadListener implements  NvAssetManager.NvAssetManagerListener{
    public final ParticleEditActivity activity;

    public AssetDownloadListener(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetRemoteAssetsFailed() {
        activity.handler.sendEmptyMessage(107);
    }

    @Override
    public void onRemoteAssetsChanged(boolean bUpdated) {
        activity.handler.sendEmptyMessage(106);
    }

    @Override
    public void onDonwloadAssetSuccess(String uuid) {
        ParticleEditActivity.notifyAsset(activity, uuid, 108);
    }

    @Override
    public void onDonwloadAssetFailed(String uuid) {
        ParticleEditActivity.notifyAsset(activity, uuid, 109);
    }

    @Override
    public void onDownloadAssetProgress(String uuid, int progress) {
        // The progress value is not passed on; only the uuid and code 110 reach the activity.
        ParticleEditActivity.notifyAsset(activity, uuid, 110);
    }

    @Override
    public void onFinishAssetPackageInstallation(String s) {

    }

    @Override
    public void onFinishAssetPackageUpgrading(String s) {

    }
}
