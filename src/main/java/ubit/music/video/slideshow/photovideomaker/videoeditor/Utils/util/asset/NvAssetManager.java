/*
 * Collects asset packages into one map keyed "type/uuid" from three sources: a scan of the bundled
 * folder, a scan of the app's download folder and the parsed store list. A package found in
 * several places therefore shares a single NvAsset. Queries filter the map by type, usability and
 * an aspect-ratio bit mask. Store fetches and package downloads run on their own threads and post
 * map changes and listener calls to the main thread. init must run before sharedInstance returns
 * non-null, and custom stickers are loaded from and saved to the preferences as a JSON list.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The asset packages of each type: those bundled under assets/<folder> (reserved) and those
 * downloaded into the app's folder (local), one entry per uuid (the file name up to its first dot).
 */
public class NvAssetManager {
    /**
     * Null until the first init; sharedInstance returns this field as it is.
     */
    public static NvAssetManager instance;
    public final Context context;
    /**
     * Insertion order is kept, so query results list assets in the order they were first found.
     */
    public final LinkedHashMap<String, NvAsset> assets = new LinkedHashMap<>();
    /** The asset store's list address (a setting: runs and tests point it at the local stand-in). */
    public static String assetListUrl = "http://www.asset-store.example/asset/list";
    public NvAssetManagerListener listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The custom stickers made so far (a template and a picture), kept in the preferences. */
    public ArrayList<NvCustomStickerInfo> customStickers = new ArrayList<>();

    public NvAssetManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that racing first calls build only one manager; later calls ignore their
     * context. The application context is kept rather than the caller's.
     */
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
        // listFiles gives null when the type folder does not exist yet, and then nothing is added.
        if (files != null) {
            for (File file : files) {
                // A .part file is a download not yet renamed into place.
                if (file.getName().endsWith(".part")) {
                    continue;
                }
                // A downloaded file whose uuid matches a bundled or listed entry fills in that
                // entry instead of adding a second one.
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
        // The uuid ends at the first dot, so "AB.v2.pack" gives "AB". An existing entry is
        // returned untouched and keeps the file name it was first seen with.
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
            // The mask test keeps an asset that shares any bit with the request: an asset with
            // mask 3 passes a request of 1 but not a request of 4.
            if (asset.assetType == assetType && asset.isUsable() && (asset.aspectRatio & aspectRatio) != 0) {
                usable.add(asset);
            }
        }
        return usable;
    }

    /** Asks the store for its assets of a type; the listener hears the outcome on the main thread. */
    public void downloadRemoteAssetsInfo(final int assetType) {
        new Thread(() -> {
            try {
                // With no file given, read returns the whole response body, which is decoded here
                // as UTF-8.
                JSONArray list = new JSONArray(new String(read(assetListUrl + "?type=" + assetType, null), "UTF-8"));
                // The map is changed on the main thread, where the other callbacks also run.
                mainHandler.post(() -> {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        String url = item.optString("packageUrl");
                        // The package file name after the last slash yields the uuid and
                        // fxFileName, so a package downloaded earlier merges with its local entry.
                        NvAsset asset = add(assetType, url.substring(url.lastIndexOf('/') + 1));
                        asset.name = item.optString("name", asset.name);
                        asset.coverUrl = item.optString("coverUrl");
                        // A missing aspectRatio resets the mask to 31, even if another source had
                        // set it.
                        asset.aspectRatio = item.optInt("aspectRatio", 31);
                        asset.remotePackageUrl = url;
                    }
                    if (listener != null) {
                        listener.onRemoteAssetsChanged(list.length() > 0);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onGetRemoteAssetsFailed();
                    }
                });
            }
        }).start();
    }

    /** The store's assets of a type that suit one of the given aspect ratios, downloaded or not. */
    public ArrayList<NvAsset> getRemoteAssets(int assetType, int aspectRatio) {
        ArrayList<NvAsset> remote = new ArrayList<>();
        for (NvAsset asset : assets.values()) {
            if (asset.assetType == assetType && asset.remotePackageUrl != null && (asset.aspectRatio & aspectRatio) != 0) {
                remote.add(asset);
            }
        }
        return remote;
    }

    public void setManagerlistener(NvAssetManagerListener listener) {
        this.listener = listener;
    }

    /** Downloads the listed package with this uuid, whatever its type. */
    public void downloadAsset(Context context, String uuid) {
        for (NvAsset asset : assets.values()) {
            // The first listed match in map order decides the type.
            if (uuid.equals(asset.uuid) && asset.remotePackageUrl != null) {
                downloadAsset(asset.assetType, uuid);
                return;
            }
        }
    }

    /** Downloads a listed package into the type's folder; it is usable once the listener hears success. */
    public void downloadAsset(int assetType, final String uuid) {
        final NvAsset asset = assets.get(assetType + "/" + uuid);
        if (asset == null || asset.remotePackageUrl == null) {
            return;
        }
        // The package is saved in the type folder under its listed file name, where
        // searchLocalAssets finds it on a later scan.
        final File target = new File(assetDir(assetType), asset.fxFileName);
        new Thread(() -> {
            // Data goes into a .part file first and is renamed only when complete, so a scan never
            // takes a half-written package as usable.
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                read(asset.remotePackageUrl, part);
                // A failed rename is treated like a failed download, so the partial file is
                // removed.
                if (!part.renameTo(target)) {
                    throw new IOException("cannot keep " + target);
                }
                mainHandler.post(() -> {
                    // Setting the path on the main thread, just before the success call, is what
                    // makes the asset usable.
                    asset.localDirPath = target.getAbsolutePath();
                    if (listener != null) {
                        listener.onDonwloadAssetSuccess(uuid);
                    }
                });
            } catch (IOException e) {
                part.delete();
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onDonwloadAssetFailed(uuid);
                    }
                });
            }
        }).start();
    }

    /** Reads a URL into a file (reporting progress of the asset being downloaded) or, with no file, into memory. */
    public byte[] read(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": " + connection.getResponseCode());
            }
            // The length is -1 when the server sends none, and then no progress is reported.
            long length = connection.getContentLengthLong();
            ByteArrayOutputStream memory = new ByteArrayOutputStream();
            // Both streams close here. When a file is given, memory stays empty and the returned
            // array has no bytes.
            try (InputStream in = connection.getInputStream(); OutputStream out = file == null ? memory : new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (file != null && length > 0) {
                        // The uuid is the part file's name up to its first dot: "AB.pack.part"
                        // gives "AB".
                        String uuid = file.getName().substring(0, file.getName().indexOf('.'));
                        // Long arithmetic keeps done * 100 from overflowing; 3,000,000 of
                        // 12,000,000 bytes gives 25. One update is posted for each buffer read.
                        int progress = (int) (done * 100 / length);
                        mainHandler.post(() -> {
                            if (listener != null) {
                                listener.onDownloadAssetProgress(uuid, progress);
                            }
                        });
                    }
                }
            }
            return memory.toByteArray();
        } finally {
            // The connection is released on success and on every failure.
            connection.disconnect();
        }
    }

    public void initCustomStickerInfoFromSharedPreferences() {
        String saved = context.getSharedPreferences("NvAssetManager", Context.MODE_PRIVATE).getString("customStickers", null);
        // When nothing is saved, the current list is kept; it is empty at first.
        if (saved != null) {
            customStickers = new Gson().fromJson(saved, new TypeToken<ArrayList<NvCustomStickerInfo>>() {
            }.getType());
        }
    }

    public void appendCustomStickerInfo(String templateUuid, String imagePath) {
        NvCustomStickerInfo info = new NvCustomStickerInfo();
        info.uuid = UUID.randomUUID().toString().toUpperCase();
        info.templateUuid = templateUuid;
        info.imagePath = imagePath;
        customStickers.add(info);
        // The whole list is rewritten on each append, and apply saves it in the background.
        context.getSharedPreferences("NvAssetManager", Context.MODE_PRIVATE).edit().putString("customStickers", new Gson().toJson(customStickers)).apply();
    }

    /** The custom stickers whose template (type 12) is usable and whose picture is still there. */
    public ArrayList<NvCustomStickerInfo> getUsableCustomStickerAssets() {
        ArrayList<NvCustomStickerInfo> usable = new ArrayList<>();
        for (NvCustomStickerInfo info : customStickers) {
            NvAsset template = assets.get("12/" + info.templateUuid);
            // The picture is checked on disk at each call, so a deleted picture drops the sticker
            // from the result but not from the saved list.
            if (template != null && template.isUsable() && new File(info.imagePath).isFile()) {
                usable.add(info);
            }
        }
        return usable;
    }

    public static class NvCustomStickerInfo {
        public String uuid;
        public String templateUuid;
        public String imagePath;
    }

    public interface NvAssetManagerListener {
        void onRemoteAssetsChanged(boolean hasAssets);

        void onGetRemoteAssetsFailed();

        void onDonwloadAssetSuccess(String uuid);

        void onDonwloadAssetFailed(String uuid);

        void onFinishAssetPackageInstallation(String uuid);

        void onFinishAssetPackageUpgrading(String uuid);

        void onDownloadAssetProgress(String uuid, int progress);
    }
}
