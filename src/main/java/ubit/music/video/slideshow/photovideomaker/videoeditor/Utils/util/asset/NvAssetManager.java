package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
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
    public ArrayList<NvCustomStickerInfo> customStickers = new ArrayList<>();

    /** A custom sticker: the template package it animates and the user's image. */
    public static class NvCustomStickerInfo {
        public String templateUuid;
        public String uuid;
        public String imagePath;
    }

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

    /** Reads the saved custom stickers (a JSON list in the "customStickerInfo" preference). */
    public void initCustomStickerInfoFromSharedPreferences() {
        String json = context.getSharedPreferences("NvAssetManager", Context.MODE_PRIVATE).getString("customStickerInfo", null);
        ArrayList<NvCustomStickerInfo> saved = json == null ? null
                : new Gson().<ArrayList<NvCustomStickerInfo>>fromJson(json, new TypeToken<ArrayList<NvCustomStickerInfo>>() {
                }.getType());
        customStickers = saved == null ? new ArrayList<NvCustomStickerInfo>() : saved;
    }

    /** The custom stickers whose image still exists. */
    public ArrayList<NvCustomStickerInfo> getUsableCustomStickerAssets() {
        ArrayList<NvCustomStickerInfo> usable = new ArrayList<>();
        for (NvCustomStickerInfo info : customStickers) {
            if (info.imagePath != null && new File(info.imagePath).exists()) {
                usable.add(info);
            }
        }
        return usable;
    }
}
