/*
 * Shows the local music tracks in a vertical RecyclerView list. onCreateView inflates the layout
 * and finds the list view, and onViewCreated, which the framework calls afterwards, attaches the
 * layout manager, a MusicAdapter and the click listener. The adapter keeps this same list object
 * as tracks, so whoever fills tracks must then notify the adapter for rows to appear.
 */
package app.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;

    public MusicAdapter adapter;
    /**
     * Starts empty so the adapter never gets null. Assigning a new list here after onViewCreated
     * would leave the adapter showing the old one.
     */
    public List<AudioClipInfo> tracks = new ArrayList<>();

    public LocalMusicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // recyclerView was looked up in onCreateView, which must already have run.
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MusicAdapter(getActivity(), tracks);
        recyclerView.setAdapter(adapter);
        // Taps on a row's play button reach LocalMusicClickListener through
        // SelectionClickListener.
        adapter.listener = new LocalMusicClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_local_music, container, false);

        //设置recycle view
        recyclerView = rootView.findViewById(R.id.music_rv);
        return rootView;
    }

}
