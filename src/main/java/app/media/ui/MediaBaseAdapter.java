/*
 * Flattens a list of media groups into one RecyclerView sequence in which each group's date head
 * is followed by its items, and binds both kinds of row. buildIndex fills four parallel arrays,
 * indexed by adapter position, that give each position its group, its child and whether it is a
 * head or footer. getItemViewType, onBindViewHolder and MediaSpanSizeLookup all read these arrays.
 * The index is rebuilt on attach and whenever the registered observer sees a full or ranged
 * change. Although generic, the methods cast this to MediaGroupAdapter, and to MediaSectionAdapter
 * for heads.
 */
package app.media.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.media.MediaItem;
import util.TimeFormat;
import util.LayoutInflaterUtil;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;

public abstract class MediaBaseAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group index of each adapter position, filled by buildIndex.
     */
    public int[] groupStarts = null;
    /**
     * Index within its group for item rows; head rows store 0.
     */
    public int[] childIndexes = null;
    public boolean[] isHeadFlags = null;
    public boolean[] isFooterFlags = null;
    /**
     * Row count returned by getItemCount; it stays 0 until buildIndex first runs.
     */
    public int itemCount = 0;

    public MediaBaseAdapter() {
        // The observer overrides only onChanged and onItemRangeChanged, so inserted, removed or
        // moved notifications do not rebuild the index.
        MediaDataObserver observer = new MediaDataObserver();
        registerAdapterDataObserver(observer);
    }

    // -1: group head, -2: footer, -3: media item
    @Override
    public int getItemViewType(int position) {
        int groupIndex = 0;
        int childIndex = 0;

        if (groupStarts == null) {
            buildIndex();
        }

        groupIndex = groupStarts[position];
        childIndex = childIndexes[position];

        if (isHeadFlags == null) {
            buildIndex();
        }
        // A head check comes before the footer check; buildIndex always writes false footer flags,
        // so it never produces type -2.
        if (isHeadFlags[position]) {
            return -1;
        }

        if (isFooterFlags == null) {
            buildIndex();
        }
        if (isFooterFlags[position]) {
            return -2;
        }

        return -3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        boolean isHead = (viewType == -1);
        boolean isFooter = (viewType == -2);

        if (isHead) {
            MediaSectionAdapter<?> sectionAdapter = (MediaSectionAdapter<?>) this;
            View view = LayoutInflaterUtil.inflate(parent, R.layout.item_head_media, parent, false);
            // The head holder gets headerSpan as its mediaType and selectedGroupIndex as its
            // groupPosition; MediaGroupAdapter sets these to spanCount and the selection limit.
            holder = new MediaHeadViewHolder(view, R.id.meida_head_time, sectionAdapter.headerSpan, sectionAdapter.selectedGroupIndex);
        } else if (isFooter) {
            // The footer type gets no holder.
            holder = null;
        } else {
            MediaGroupAdapter groupAdapter = (MediaGroupAdapter) this;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media2, parent, false);
            view.setTag("1");
            // The item holder's mediaType is the adapter's spanCount.
            holder = new MediaItemViewHolder(view, groupAdapter.spanCount);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int groupIndex = 0;
        int childIndex = 0;

        groupIndex = groupStarts[position];
        childIndex = childIndexes[position];

        if (isHeadFlags == null) {
            buildIndex();
        }
        if (isHeadFlags[position]) {
            MediaHeadViewHolder headHolder = (MediaHeadViewHolder) holder;
            MediaGroupAdapter groupAdapter = (MediaGroupAdapter) this;

            String pattern = MSApplication.appContext.getResources().getString(R.string.yearMonthDate);
            // The current date is formatted with the pattern from resources; a head whose date
            // string matches it shows the today label instead.
            String today = new SimpleDateFormat(pattern).format(new Date());
            String todayText = MSApplication.appContext.getResources().getString(R.string.today);
            String title = !today.equals(groupAdapter.groupHeads.get(groupIndex).getDate()) ? groupAdapter.groupHeads.get(groupIndex).getDate() : todayText;
            boolean selected = groupAdapter.groupHeads.get(groupIndex).selected;
            headHolder.titleText.setText(title);

            int mode = headHolder.mediaType;
            // With MediaGroupAdapter the label appears only when spanCount is 1 and the limit is
            // negative, such as -1. It then reads cancel when the group head is selected and
            // check-all otherwise. Modes other than 0 and 1 leave the text untouched, so a
            // recycled holder keeps its old label.
            if (mode == 1) {
                if (headHolder.groupPosition < 0) {
                    String checkAll = MSApplication.appContext.getResources().getString(R.string.checkAll);
                    String cancelCheckAll = MSApplication.appContext.getResources().getString(R.string.cancelCheckAll);
                    headHolder.selectAllText.setText(selected ? cancelCheckAll : checkAll);
                } else {
                    headHolder.selectAllText.setText("");
                }
            } else if (mode == 0) {
                headHolder.selectAllText.setText("");
            }

            // The listener is replaced on every bind because a recycled holder may now show a
            // different group.
            headHolder.selectAllText.setOnClickListener(new MediaHeadSelectAllListener(headHolder, groupAdapter, groupIndex));
            return;
        }

        if (isFooterFlags == null) {
            buildIndex();
        }
        if (isFooterFlags[position]) {
            return;
        }

        MediaGroupAdapter groupAdapter = (MediaGroupAdapter) this;
        MediaItemViewHolder itemHolder = (MediaItemViewHolder) holder;
        MediaItem item = groupAdapter.groups.get(groupIndex).get(childIndex);

        if (item.type == 1) {
            itemHolder.typeText.setVisibility(View.VISIBLE);
            itemHolder.typeText.getPaint().setFlags(8);
            itemHolder.typeText.getPaint().setAntiAlias(true);
            TextView typeText = itemHolder.typeText;

            // The duration is divided by 1000 and clamped to at least one second. Example: 3725000
            // gives 3725 s, 62 minutes, so hours 1, minutes 2, remaining 5, shown as 01:02:05;
            // 125000 gives 02:05. More than 99 hours shows 99:59:59.
            int seconds = (int) (item.duration / 1000L);
            if (seconds < 1) {
                seconds = 1;
            }
            String durationText;
            if (seconds <= 0) {
                durationText = "00:00";
            } else {
                int minutes = seconds / 60;
                if (minutes < 60) {
                    durationText = TimeFormat.twoDigits(minutes) + ":" + TimeFormat.twoDigits(seconds % 60);
                } else {
                    int hours = minutes / 60;
                    if (hours > 99) {
                        durationText = "99:59:59";
                    } else {
                        minutes %= 60;
                        int remaining = seconds - hours * 3600 - minutes * 60;
                        durationText = TimeFormat.twoDigits(hours) + ":" + TimeFormat.twoDigits(minutes) + ":" + TimeFormat.twoDigits(remaining);
                    }
                }
            }
            typeText.setText(durationText);
        } else {
            itemHolder.typeText.setVisibility(View.GONE);
        }

        // The overlay marks selected items.
        itemHolder.hideLayout.setVisibility(item.selected ? View.VISIBLE : View.GONE);

        TextView numText;
        String number;
        // When mediaType is 0 the label always reads 1. Otherwise it shows the item's index, the
        // order number kept by updateSelection.
        if (itemHolder.mediaType == 0) {
            itemHolder.selectedNumText.setVisibility(View.VISIBLE);
            numText = itemHolder.selectedNumText;
            number = "1";
        } else {
            numText = itemHolder.selectedNumText;
            number = LayoutInflaterUtil.concat(new StringBuilder(), item.index, "");
        }
        numText.setText(number);

        String path = item.getPath();
        File file = new File(path);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.bank_thumbnail_local);
        // Thumbnails are decoded as still bitmaps with GIF animation off, cropped to fill, resized
        // to 200 by 200, and cached from the source data.
        RequestOptions requestOptions = options.set(GifOptions.DISABLE_ANIMATION, Boolean.valueOf(true)).diskCacheStrategy(DiskCacheStrategy.DATA).override(200, 200);
        RequestBuilder<Bitmap> request = Glide.with(MSApplication.appContext).asBitmap();
        request.load(file);
        request.apply(requestOptions).into(itemHolder.thumbImage);

        // The listener captures this row's group and child so a click can reach the right item
        // without a lookup.
        itemHolder.itemView.setOnClickListener(new MediaItemClickListener(itemHolder, groupAdapter, groupIndex, childIndex));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Counts the rows first, then fills them in order. Example: groups of sizes 2 and 1 give 5
     * rows: 0 head of group 0, 1 and 2 its children 0 and 1, 3 head of group 1, 4 its child 0.
     */
    public final void buildIndex() {
        MediaGroupAdapter groupAdapter = (MediaGroupAdapter) this;
        int size = groupAdapter.groups.size();
        int currentCount = 0;

        // one head per group plus its children, no footers
        for (int i = 0; i < size; i++) {
            currentCount += groupAdapter.groups.get(i).size() + 1 + 0;
        }

        // The arrays are reallocated on each build, so stale entries from a larger earlier set
        // never remain.
        itemCount = currentCount;
        groupStarts = new int[currentCount];
        childIndexes = new int[currentCount];
        isHeadFlags = new boolean[currentCount];
        isFooterFlags = new boolean[currentCount];
        int count = groupAdapter.groups.size();
        int position = 0;

        for (int i = 0; i < count; i++) {
            setIndexEntry(position, true, false, i, 0);
            position++;

            for (int j = 0; j < groupAdapter.groups.get(i).size(); j++) {
                setIndexEntry(position, false, false, i, j);
                position++;
            }
        }
    }

    /**
     * Writes one row into all four arrays at once; position must be below the itemCount set by the
     * last build.
     */
    public final void setIndexEntry(int position, boolean isHead, boolean isFooter, int groupIndex, int childIndex) {
        isHeadFlags[position] = isHead;
        isFooterFlags[position] = isFooter;
        groupStarts[position] = groupIndex;
        childIndexes[position] = childIndex;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView mRecyclerView) {
        // Building on attach gives the arrays values before the first layout pass asks for types
        // or span sizes.
        buildIndex();
    }

    /**
     * Keeps the index in step with notifications, including the notifyItemChanged calls made
     * during selection.
     */
    public class MediaDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            buildIndex();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            buildIndex();
        }
    }
}
