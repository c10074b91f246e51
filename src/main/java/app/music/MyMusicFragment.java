/*
 * Shows the user's own music tracks in a vertical RecyclerView list. onCreateView inflates the
 * layout and finds the list, and onViewCreated, called by the framework afterwards, attaches the
 * layout manager, a MusicAdapter and the click listener. The adapter shares this fragment's tracks
 * list object, so filling tracks and notifying the adapter is what makes rows appear.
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
 * 我的音乐
 */
public class MyMusicFragment extends Fragment {


    /**
     * 布局
     */
    public View rootView;
    /**
     * Found in onCreateView and configured in onViewCreated, so that order is required.
     */
    public RecyclerView recyclerView;

    /**
     * 配置适配器
     */
    public MusicAdapter adapter;
    /**
     * Starts empty so the adapter never gets null. Replacing this reference after onViewCreated
     * would leave the adapter on the old list.
     */
    public List<AudioClipInfo> tracks = new ArrayList<>();

    public MyMusicFragment() {
        // Required empty public constructor
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MusicAdapter(getActivity(), tracks);
        recyclerView.setAdapter(adapter);
        // Play-button taps reach MyMusicClickListener through SelectionClickListener.
        adapter.listener = new MyMusicClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_music, container, false);
        recyclerView = rootView.findViewById(R.id.music_rv);
        return rootView;
    }

}
