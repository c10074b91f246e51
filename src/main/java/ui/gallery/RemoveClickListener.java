/*
 * Deletes the tapped row's file from storage, drops its path from the adapter's list and refreshes
 * every row so the rebound listeners get the shifted indices.
 */
package ui.gallery;

import android.view.View;

import java.io.File;

public class RemoveClickListener implements View.OnClickListener {

    public final PhotoGalleryAdapter adapter;
    public final int position;

    public RemoveClickListener(PhotoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = new File(adapter.paths.get(position));
        file.delete();

        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
