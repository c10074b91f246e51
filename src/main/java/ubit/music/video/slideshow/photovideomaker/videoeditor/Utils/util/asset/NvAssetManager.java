package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The asset packages of each type: those bundled under assets/<folder> (reserved) and those
 * downloaded into the app's folder (local), one entry per uuid (the file name up to its first dot).
 */
public class NvAssetManager {
    public static NvAssetManager instance;
    public final Context context;
    public final LinkedHashMap<String, NvAsset> assets = new LinkedHashMap<>();

    public NvAssetManager(Context context) {
        this.context = context;
    }

    public static synchronized NvAssetManager init(Context context) {
        if (instance == null) {
            instance = new NvAssetManager(context.getApplicationContext());
        }
        return instance;
    }

    public static NvAssetManager sharedInstance() {
        return instance;
    }

    /** Where the downloaded packages of a type are kept. */
    public File assetDir(int assetType) {
        return new File(context.getFilesDir(), "asset/" + assetType);
    }

    public void searchLocalAssets(int assetType) {
        File[] files = assetDir(assetType).listFiles();
        if (files != null) {
            for (File file : files) {
                add(assetType, file.getName()).localDirPath = file.getAbsolutePath();
            }
        }
    }

    public void searchReservedAssets(int assetType, String folder) {
        try {
            for (String fileName : context.getAssets().list(folder)) {
                // covers and info files lie beside the packages
                if (!fileName.matches(".*\\.(png|jpg|webp|txt|json)$") && fileName.contains(".")) {
                    add(assetType, fileName).bundledLocalDirPath = "assets:/" + folder + "/" + fileName;
                }
            }
        } catch (IOException missingFolder) {
            // nothing bundled for this type
        }
    }

    public NvAsset add(int assetType, String fileName) {
        String uuid = fileName.contains(".") ? fileName.substring(0, fileName.indexOf('.')) : fileName;
        NvAsset asset = assets.get(assetType + "/" + uuid);
        if (asset == null) {
            asset = new NvAsset();
            asset.assetType = assetType;
            asset.uuid = asset.name = uuid;
            asset.fxFileName = fileName;
            assets.put(assetType + "/" + uuid, asset);
        }
        return asset;
    }

    /** The usable assets of a type that suit one of the given aspect ratios (a bit set). */
    public ArrayList<NvAsset> getUsableAssets(int assetType, int aspectRatio, int categoryId) {
        ArrayList<NvAsset> usable = new ArrayList<>();
        for (NvAsset asset : assets.values()) {
            if (asset.assetType == assetType && asset.isUsable() && (asset.aspectRatio & aspectRatio) != 0) {
                usable.add(asset);
            }
        }
        return usable;
    }

    /** The asset store: lists at <url>/<type>/list (one package file name a line), packages beside them. */
    public static String assetServerUrl = "http://www.asset-store.example/assets";
    public NvAssetManagerListener managerListener;

    public interface NvAssetManagerListener {
        void onRemoteAssetsChanged(boolean updated);

        void onGetRemoteAssetsFailed();

        void onDonwloadAssetSuccess(String uuid);

        void onDonwloadAssetFailed(String uuid);

        void onDownloadAssetProgress(String uuid, int progress);

        void onFinishAssetPackageInstallation(String uuid);

        void onFinishAssetPackageUpgrading(String uuid);
    }

    public void setManagerlistener(NvAssetManagerListener listener) {
        managerListener = listener;
    }

    /** Fetches the store's list of a type on a worker thread; packages not on the device are added unusable. */
    public void downloadRemoteAssetsInfo(final int assetType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String base = assetServerUrl + "/" + assetType + "/";
                final ArrayList<String> fileNames = new ArrayList<>();
                try (Scanner lines = new Scanner(new URL(base + "list").openStream(), "UTF-8")) {
                    while (lines.hasNextLine()) {
                        fileNames.add(lines.nextLine().trim());
                    }
                } catch (IOException e) {
                    if (managerListener != null) {
                        managerListener.onGetRemoteAssetsFailed();
                    }
                    return;
                }
                // the screens read the assets on the main thread, so they change there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (String fileName : fileNames) {
                            if (!fileName.isEmpty()) {
                                NvAsset asset = add(assetType, fileName);
                                asset.remotePackageUrl = base + fileName;
                                asset.coverUrl = base + asset.uuid + ".png";
                            }
                        }
                        if (managerListener != null) {
                            managerListener.onRemoteAssetsChanged(true);
                        }
                    }
                });
            }
        }).start();
    }

    /** Downloads the package of a listed asset into the type's folder on a worker thread, reporting progress. */
    public void downloadAsset(Context context, final String uuid) {
        NvAsset found = null;
        for (NvAsset asset : assets.values()) {
            if (uuid.equals(asset.uuid) && asset.remotePackageUrl != null) {
                found = asset;
            }
        }
        final NvAsset asset = found;
        if (asset == null || asset.downloadStatus == 2) {
            return;
        }
        asset.downloadStatus = 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(assetDir(asset.assetType), asset.fxFileName);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(asset.remotePackageUrl).openConnection();
                    int total = connection.getContentLength();
                    target.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            asset.downloadProgress = total > 0 ? done * 100 / total : 0;
                            if (managerListener != null) {
                                managerListener.onDownloadAssetProgress(uuid, asset.downloadProgress);
                            }
                        }
                    }
                    asset.localDirPath = target.getAbsolutePath();
                    asset.downloadStatus = 4;
                    if (managerListener != null) {
                        managerListener.onDonwloadAssetSuccess(uuid);
                    }
                } catch (IOException e) {
                    target.delete();
                    asset.downloadStatus = 3;
                    if (managerListener != null) {
                        managerListener.onDonwloadAssetFailed(uuid);
                    }
                }
            }
        }).start();
    }
}
