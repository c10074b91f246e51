/*
 * Holds the state of the date-grouped media grid: the per-day item lists and their date items
 * (filled by MediaDateGrouper), the adapter, the layout manager, the selection index and the item
 * sizes. On attach it keeps the host context as a ResultCallback when the context implements it.
 * findMediaById searches the grouped lists, and filterByType narrows a list by media type.
 */
package app.mediapicker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MediaCallback;
import app.callback.ResultCallback;
import app.media.ui.MediaGroupAdapter;
import app.media.MediaItem;
import ui.BaseMediaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体网格界面：展示按日期分组的媒体项。
 */
@SuppressLint("ValidFragment")
public class MediaGridFragment extends BaseMediaFragment implements MediaCallback {

    /**
     * 在分组列表中查找匹配的媒体项，未找到时返回新建的空项。
     */
    public final MediaItem findMediaById(String id) {
        // A fresh empty item is returned instead of null, so callers always get an object. With
        // duplicate ids, the first match in group order wins.
        MediaItem notFound = new MediaItem();
        for (int i = 0; i < groupedItems.size(); i++) {
            for (int j = 0; j < groupedItems.get(i).size(); j++) {
                if (groupedItems.get(i).get(j).getId().equals(id)) {
                    return groupedItems.get(i).get(j);
                }
            }
        }
        return notFound;
    }

    /**
     * 根据媒体类型过滤列表，类型为 0 时保留全部。
     */
    public final List<MediaItem> filterByType(List<MediaItem> itemList, int type) {
        List<MediaItem> filteredList = new ArrayList<>();
        for (MediaItem item : itemList) {
            // Type 0 works as a wildcard; any other value keeps only exact matches. The result is
            // a new list and the input is not changed.
            if (item.type == type || type == 0) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    public MediaGroupAdapter gridAdapter;
    public GridLayoutManager gridLayoutManager;
    public List<List<MediaItem>> groupedItems = new ArrayList<>(); // 按日期分组的项列表
    public List<MediaItem> mediaItems = new ArrayList<>(); // 每个日期分组对应的日期项
    public int selectedIndex = -1; // 当前选中项索引

    public int itemSpacing;
    public int itemHeight;
    public int itemWidth;

    public ResultCallback pickerListener; // 结果回调监听器

    public RecyclerView recyclerView; // 列表控件

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context does not implement ResultCallback, pickerListener stays null.
        if (context instanceof ResultCallback) {
            pickerListener = (ResultCallback) context;
        }
    }
}
