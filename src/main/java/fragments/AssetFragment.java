/*
 * Lists the assets of one type from the activity's shared NvAssetManager: onViewCreated registers
 * the fragment as the manager's listener and asks for local then remote asset info,
 * onRemoteAssetsChanged rebuilds the row list, and the download callbacks update single rows by
 * uuid through refresh. A row's downloadStatus and downloadProgress, written on the shared NvAsset
 * objects, decide whether it shows the progress bar or the button. onDestroyView gives up the
 * listener slot only if no other screen took it meanwhile.
 */
package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.DownloadProgressBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

import ui.BaseActivity;

/**
 * The asset store's assets of one type (argument assetType) that suit the project's aspect ratio
 * (argument ratio; 0, not set yet, takes all): cover, name and a download button that turns into
 * the download's progress and then marks the asset usable.
 */
public class AssetFragment extends Fragment implements NvAssetManager.NvAssetManagerListener {
    /**
     * Status that shows the progress bar instead of the button; refresh writes 0 after success or
     * failure, which brings the button back.
     */
    public static final int DOWNLOADING = 1;

    public int assetType;
    public int ratio;
    public NvAssetManager assetManager;
    public RecyclerView recyclerView;
    /**
     * Rows of the list; emptied and refilled on every remote change, so row positions can change
     * then.
     */
    public final ArrayList<NvAsset> assets = new ArrayList<>();
    public final AssetAdapter adapter = new AssetAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_asset, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a fragment made without a ratio argument
        // lists the assets of every ratio.
        assetType = getArguments().getInt("assetType");
        ratio = getArguments().getInt("ratio");
        assetManager = ((BaseActivity) getActivity()).getAssetManager();
        // The manager keeps a single listener, so this replaces whatever screen listened before.
        assetManager.listener = this;
        assetManager.searchLocalAssets(assetType);
        // Nothing here fills assets: rows appear only when onRemoteAssetsChanged runs.
        assetManager.downloadRemoteAssetsInfo(assetType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Another fragment may have registered since; clearing only this fragment's own
        // registration keeps that fragment's events flowing.
        if (assetManager.listener == this) {
            assetManager.listener = null;
        }
    }

    @Override
    public void onRemoteAssetsChanged(boolean hasAssets) {
        assets.clear();
        // Ratio 0 is replaced by 31 before the query; any other ratio is passed as it is.
        assets.addAll(assetManager.getRemoteAssets(assetType, ratio == 0 ? 31 : ratio));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetRemoteAssetsFailed() {
        Toast.makeText(getActivity(), R.string.assetListFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDonwloadAssetSuccess(String uuid) {
        // Success and failure both end the downloading state; progress 100 or 0 is kept, and the
        // button's label then follows isUsable.
        refresh(uuid, 0, 100);
    }

    @Override
    public void onDonwloadAssetFailed(String uuid) {
        refresh(uuid, 0, 0);
    }

    @Override
    public void onFinishAssetPackageInstallation(String uuid) {
    }

    @Override
    public void onFinishAssetPackageUpgrading(String uuid) {
    }

    @Override
    public void onDownloadAssetProgress(String uuid, int progress) {
        refresh(uuid, DOWNLOADING, progress);
    }

    /**
     * Updates every row whose uuid matches, so duplicates all change, and an unknown uuid changes
     * nothing; only changed rows are rebound through notifyItemChanged.
     */
    public void refresh(String uuid, int status, int progress) {
        for (int i = 0; i < assets.size(); i++) {
            if (assets.get(i).uuid.equals(uuid)) {
                assets.get(i).downloadStatus = status;
                assets.get(i).downloadProgress = progress;
                adapter.notifyItemChanged(i);
            }
        }
    }

    public class AssetAdapter extends RecyclerView.Adapter<AssetHolder> {
        @Override
        public int getItemCount() {
            return assets.size();
        }

        @Override
        public AssetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AssetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_download, parent, false));
        }

        @Override
        public void onBindViewHolder(AssetHolder holder, int position) {
            final NvAsset asset = assets.get(position);
            holder.name.setText(asset.name);
            Glide.with(holder.cover).load(asset.coverUrl).placeholder(R.mipmap.default_filter).into(holder.cover);
            boolean downloading = asset.downloadStatus == DOWNLOADING;
            holder.progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
            holder.progress.setProgress(asset.downloadProgress);
            holder.download.setVisibility(downloading ? View.GONE : View.VISIBLE);
            // A usable asset gets a null click listener, so its label shows but a tap does
            // nothing; otherwise a tap starts the download.
            holder.download.setText(asset.isUsable() ? R.string.assetUsable : R.string.assetDownload);
            holder.download.setOnClickListener(asset.isUsable() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is marked downloading at 0 before the request, so the bar appears at
                    // once rather than at the first progress report.
                    refresh(asset.uuid, DOWNLOADING, 0);
                    assetManager.downloadAsset(assetType, asset.uuid);
                }
            });
        }
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class AssetHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView download;
        public final DownloadProgressBar progress;

        public AssetHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.assetCover);
            name = view.findViewById(R.id.assetName);
            download = view.findViewById(R.id.assetDownload);
            progress = view.findViewById(R.id.assetProgress);
        }
    }
}
