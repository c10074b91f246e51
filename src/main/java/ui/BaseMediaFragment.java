/*
 * Base fragment that inflates the media grid layout and starts loading media on a background
 * executor when its view is created. The hosting activity, captured in onAttach, serves as both
 * the generic target and the data source passed to the load tasks. Results reach the grid through
 * a MediaDateGrouper that wraps the fragment. The code casts itself to MediaGridFragment, so any
 * other subclass fails with a ClassCastException in onCreateView.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import app.media2.AlbumLoadTask;
import app.media2.MediaLoadTask;
import app.media2.TaskExecutors;
import app.media2.ThumbnailLoadTask;
import app.mediapicker.MediaDateGrouper;
import app.mediapicker.MediaGridFragment;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public abstract class BaseMediaFragment<T> extends Fragment {
    public boolean userVisible;
    public View rootView;
    public T target;
    public boolean dataLoaded;
    /**
     * Set in onAttach, which the lifecycle runs before onCreateView reads it.
     */
    public Activity dataSource;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media, container, false);
        Bundle arguments = getArguments();
        MediaGridFragment mediaGridFragment = (MediaGridFragment) this;

        // The arguments are stored in MediaGridFragment fields under the names shown: media_type
        // in itemSpacing, limitMediaCountMax in selectedIndex (-1 when absent) and clickType in
        // itemHeight (0 when absent). Without arguments the fields keep their current values.
        if (arguments != null) {
            mediaGridFragment.itemSpacing = arguments.getInt("media_type");
            mediaGridFragment.selectedIndex = arguments.getInt("limitMediaCountMax", -1);
            mediaGridFragment.itemHeight = arguments.getInt("clickType", 0);
        }
        mediaGridFragment.recyclerView = (RecyclerView) mediaGridFragment.rootView.findViewById(R.id.media_recycleView);
        Activity store = this.dataSource;
        int mediaType = mediaGridFragment.itemSpacing;
        MediaDateGrouper mediaDateGrouper = new MediaDateGrouper(mediaGridFragment);
        // Type 0 wraps the grouper in a ThumbnailLoadTask and runs it through a MediaLoadTask.
        // Type 1 runs an AlbumLoadTask, and any other type runs a MediaLoadTask on the grouper
        // directly.
        if (mediaType == 0) {
            ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask(store, mediaDateGrouper);
            TaskExecutors.executor.execute(new MediaLoadTask(store, thumbnailLoadTask));
        } else if (mediaType == 1) {
            TaskExecutors.executor.execute(new AlbumLoadTask(store, mediaDateGrouper));
        } else {
            TaskExecutors.executor.execute(new MediaLoadTask(store, mediaDateGrouper));
        }
        this.dataLoaded = true;

        return  rootView;
    }
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.userVisible = visible;
        if (visible && !this.dataLoaded) {

        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.target = (T)(this.dataSource = getActivity());
    }
}
