// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/** Keeps which packages are installed; a package id is its file name up to the first dot. */
public class NvsAssetPackageManager {
    static final int ERROR_NO_ERROR = 0;
    static final int ERROR_NAME = 1;
    static final int ERROR_ALREADY_INSTALLED = 2;

    final Set<String> installed = new HashSet<>();
    final NvsStreamingContext context;

    NvsAssetPackageManager(NvsStreamingContext context) {
        this.context = context;
    }

    public int installAssetPackage(String packagePath, String licensePath, int type, boolean synchronous, StringBuilder packageId) {
        if (packagePath == null) {
            return ERROR_NAME;
        }
        // licensePath and synchronous are ignored; the SDK checks the licence and can install in
        // the background, while here the package is only opened.
        try (InputStream in = NvsAVFileInfo.open(context.context, packagePath)) {
            String name = packagePath.substring(packagePath.lastIndexOf('/') + 1);
            String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
            if (packageId != null) {
                packageId.append(id);
            }
            return installed.add(type + "/" + id) ? ERROR_NO_ERROR : ERROR_ALREADY_INSTALLED;
        } catch (IOException e) {
            return ERROR_NAME;
        }
    }
}
