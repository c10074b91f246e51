/*
 * Takes the loaded media list, groups the items by calendar day in the order each day first
 * appears, and rebuilds the fragment's grid from the result. For each day it stores that day's
 * items in groupedItems and a blank MediaItem, whose dateMillis is the start of that day, in
 * mediaItems, so both lists use the same indices. It then installs a new MediaGroupAdapter and a
 * three-column GridLayoutManager that takes its span sizes from MediaSpanSizeLookup.
 */
package app.mediapicker;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.ui.MediaGroupAdapter;
import app.media.ui.MediaSpanSizeLookup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.media.MediaItem;
import app.media2.MediaListCallback;

/**
 * 媒体列表加载完成后的回调，将媒体项按日期分组并设置到适配器中。
 */
public class MediaDateGrouper implements MediaListCallback {
    public final MediaGridFragment host;
    public MediaDateGrouper(MediaGridFragment host) {
        this.host = host;
    }
    @Override
    public void onMediaLoaded(List<MediaItem> allItems) {
        Map<String, List<MediaItem>> dateGroupMap = new LinkedHashMap<>();
        for (MediaItem item : allItems) {
            // The key is the day in the default locale and time zone. LinkedHashMap keeps
            // first-seen order, so items on days A, B, A give two groups: A with two items, then B
            // with one.
            String key = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(item.dateMillis));
            List<MediaItem> group = dateGroupMap.get(key);
            if (group == null) {
                group = new ArrayList<>();
                group.add(item);
                dateGroupMap.put(key, group);
            } else {
                group.add(item);
            }
        }

        List<List<MediaItem>> groupedList = new ArrayList<>();
        List<MediaItem> representatives = new ArrayList<>();
        for (Map.Entry<String, List<MediaItem>> entry : dateGroupMap.entrySet()) {
            MediaItem dateItem = new MediaItem();
            String dateStr = entry.getKey();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            try {
                // Parsing the key back gives midnight of that day. If parsing fails, the date item
                // falls back to 0.
                dateItem.dateMillis = sdf.parse(dateStr).getTime();
            } catch (Exception e) {
                dateItem.dateMillis = 0;
                e.printStackTrace();
            }
            representatives.add(dateItem);
            groupedList.add(entry.getValue());
        }

        // Both lists are replaced outright, so any earlier grouping is dropped before the new
        // adapter is built from them.
        host.groupedItems = groupedList;
        host.mediaItems = representatives;
        host.gridAdapter = new MediaGroupAdapter(host.groupedItems, host.mediaItems, host.recyclerView,
                host, host.itemSpacing, host.dataSource, host.itemHeight, host.selectedIndex, host);
        host.recyclerView.setAdapter(host.gridAdapter);
        // The lookup is built from both the adapter and the layout manager, so it is attached only
        // after both exist.
        host.gridLayoutManager = new GridLayoutManager(host.getContext(), 3);
        MediaSpanSizeLookup lookup = new MediaSpanSizeLookup(host.gridAdapter, host.gridLayoutManager);
        host.gridLayoutManager.setSpanSizeLookup(lookup);
        host.recyclerView.setLayoutManager(host.gridLayoutManager);
    }
}
