/*
 * Deprecated mapper with public fields for native ad text, one main image, an image list, a store
 * name and a primitive price.
 */
package ads.api;

import java.util.List;

import formats.NativeAssets;

@Deprecated
public class LegacyAdData extends BaseAdMapper {
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public NativeAssets.Image image;
    public List<NativeAssets.Image> images;
    public String store;
    public double price;
}
