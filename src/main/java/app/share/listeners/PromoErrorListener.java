/*
 * Volley error callback for the promo request. It holds the store screen but does nothing on
 * error, so a failed fetch adds no items and triggers no refresh.
 */
package app.share.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PlayStoreActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PromoErrorListener implements Response.ErrorListener
{
    public final PlayStoreActivity activity;

    public PromoErrorListener(PlayStoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {

    }
}
