package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset;

/**
 * One asset package: bundled with the app (bundledLocalDirPath, "assets:/<folder>/<file>") or
 * downloaded into the app's folder (localDirPath).
 */
public class NvAsset {
    public int assetType;
    public String uuid;
    public String name;
    public String coverUrl;
    public String fxFileName;
    public String localDirPath;
    public String bundledLocalDirPath;
    /** Bit set of the aspect ratios the asset suits; 31 suits them all. */
    public int aspectRatio = 31;
    public int downloadStatus;
    public int downloadProgress;
    /** Where the asset store serves the package; null for assets found only on the device. */
    public String remotePackageUrl;

    public boolean isReserved() {
        return bundledLocalDirPath != null && !bundledLocalDirPath.isEmpty();
    }

    public boolean isUsable() {
        return isReserved() || (localDirPath != null && !localDirPath.isEmpty());
    }
}
