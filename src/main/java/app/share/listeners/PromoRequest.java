/*
 * Volley string request for the promo list that sends an app key and a device value of 0 as form
 * parameters. Volley reads getParams only to build the body of POST or PUT requests, so the method
 * passed in decides whether these are sent.
 */
package app.share.listeners;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PlayStoreActivity;
import com.android.volley.Response;

public class PromoRequest extends StringRequest
{
    public final PlayStoreActivity activity;

    public PromoRequest(PlayStoreActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        HashMap map = new HashMap();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("device", "0");

        return map;
    }
}
