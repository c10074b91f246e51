/*
 * Parses the promo server's JSON string and turns each entry of its data array into a PromoItem.
 * Items whose package differs from this app's own are appended to the static
 * AdLoader.nativeAdList, and PlayStoreActivity is then asked to refresh. A missing key or
 * malformed JSON jumps to the empty catch, which keeps items already appended but skips the
 * refresh.
 */
package app.share.listeners;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PlayStoreActivity;
import com.android.volley.Response;

public class PromoResponseListener implements Response.Listener
{
    public final PlayStoreActivity activity;
    public final Context context;

    public PromoResponseListener(PlayStoreActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Object response)
    {
        String json = (String) response;
        try
        {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("data");

            for (int i = 0; i < array.length(); i++)
            {
                JSONObject obj = array.getJSONObject(i);
                PromoItem mainItem = new PromoItem();
                mainItem.packageName = obj.getString("package_name");
                mainItem.appLink = obj.getString("app_link");
                // getString throws JSONException when native_banner is absent, so an entry without
                // it aborts the parse even though its value is not kept.
                obj.getString("native_banner");
                mainItem.nativeIcon = (obj.getString("native_icon"));
                mainItem.title = obj.getString("native_title");
                mainItem.description = obj.getString("native_desc");

                // Entries naming this app's own package are left out of the list.
                if (!this.context.getPackageName().equals(mainItem.packageName))
                {
                    // This method only appends and never clears, so repeated responses accumulate,
                    // duplicates included.
                    AdLoader.nativeAdList.add(mainItem);
                    AdLoader.nativeAdList.size();
                }
            }
            PlayStoreActivity.refreshContent(activity);

        }
        catch (JSONException e)
        {
        }
    }
}
