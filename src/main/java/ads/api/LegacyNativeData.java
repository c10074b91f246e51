/*
 * Deprecated mapper with public fields for a native ad's icon, text assets and image list.
 */
package ads.api;

import java.util.List;

import formats.NativeAssets;

@Deprecated
public class LegacyNativeData extends BaseAdMapper {
    public NativeAssets.Image icon;
    public String advertiser;
    public String headline;
    public String body;
    public String callToAction;
    public List<NativeAssets.Image> images;
}
