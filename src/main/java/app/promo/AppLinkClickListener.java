/*
 * Click handler that opens one adapter row's app link with an ACTION_VIEW intent. It looks up the
 * adapter's items and activity only when the row is tapped.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppLinkClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    public AppLinkClickListener(AppListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // If no installed app can handle the link, ActivityNotFoundException is swallowed and the
        // tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.items.get(this.position).appLink));
            this.adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
