/*
 * Lays out one 30 dp timeline row (a TimelineView, vertically centred) and converts microsecond
 * times to pixel offsets using the row's pixels-per-microsecond scale. Clip views are looked up in
 * itemsById by their start timestamp, then resized to a new end time. A separate indicator view is
 * placed at a given time and clamped inside the sequence width.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import app.music.ClickableImageView;

import util.DensityUtils;

import common.TrackColors;

import audio.MusicItem;
import audio.TimelineView;

public class ParticleSqLayout extends RelativeLayout {
    /**
     * Keyed by each item's start time in microseconds, which is the key updateClipBounds looks up.
     */
    public Map<Long, MusicItem> itemsById;
    public int indicatorPosition;
    public int rowHeight;
    public OnDataChangedListener onDataChangedListener;
    public Context context;
    public int tempIndex;
    public RelativeLayout container;
    public ClickableImageView indicator;

    /**
     * Keeps the clip's left margin at item.x and sets its width to the span from its start key to
     * the new end. For example, 2,000,000 µs at 0.0001 px/µs gives 200 px. It returns quietly if
     * the item, its view or its layout params are missing.
     */
    public void updateClipBounds(long prevTimeStamp, long newTimeStamp) {
        MusicItem item = itemsById.get(prevTimeStamp);
        if (item == null || item.contentView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) item.contentView.getLayoutParams();
        if (lp == null)
            return;


        lp.setMargins(item.x, 0, 0, 0);

        long duration = newTimeStamp - prevTimeStamp;
        int width = (int) (duration * sqView.getPixelPerMicrosecond());
        lp.width = width;

        item.contentView.setLayoutParams(lp);
        item.endTime = newTimeStamp;
        // The container is relaid out so the changed width shows.
        container.requestLayout();
    }

    public int scrollOffset;
    public int[] colors = {
            TrackColors.COLOR_1,
            TrackColors.COLOR_2,
            TrackColors.COLOR_3,
            TrackColors.COLOR_4,
            TrackColors.COLOR_5,
            TrackColors.COLOR_6,
            TrackColors.COLOR_7,
            TrackColors.COLOR_8,
            TrackColors.COLOR_9};
    public TimelineView sqView;

    public ParticleSqLayout(Context context) {
        super(context);
        init(context);
    }

    public ParticleSqLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void setIndicatorTime(long startTimeInMicro) {
        if (indicator == null) {
            return;
        }
        RelativeLayout.LayoutParams lpIndicator = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        if (lpIndicator == null) {
            return;
        }

        // floor(x + 0.5) rounds to the nearest pixel. For example, 1,234,567 µs at 0.0001 px/µs
        // gives 123.46, which becomes 123.
        int position = (int) Math.floor(startTimeInMicro * sqView.getPixelPerMicrosecond() + 0.5);
        if (position < 0) {
            position = 0;
        } else {
           // The upper bound keeps the whole indicator inside the sequence. A sequence 500 px wide
           // with a 20 px indicator caps the margin at 480.
           if (position > sqView.getSequenceWidth() - indicator.getWidth()) {
                position = sqView.getSequenceWidth() - indicator.getWidth();
            }
        }

        indicatorPosition = position;
        // The clamped pixel position is kept both in indicatorPosition and as the view's tag.
        indicator.setTag(position);
        lpIndicator.setMargins(position, 0, 0, 0);
        indicator.setLayoutParams(lpIndicator);
    }


    public final void init(Context context) {
        this.context = context;
        // 初始化 itemsById
        itemsById = new HashMap<>();

        // 设置行高
        this.rowHeight = DensityUtils.dpToPx(context, 30.0F);

        // 创建 sqView 并设置布局参数
        sqView = new TimelineView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                rowHeight);
        params.addRule(CENTER_VERTICAL);

        // 将 sqView 添加到布局中
        this.addView(sqView, params);
    }


    public TimelineView getSqView() {
        return sqView;
    }

    /**
     * 数据修改监听器
     */
    public interface OnDataChangedListener {

    }


    public void setOndataChanged(OnDataChangedListener onDataChanged) {
        this.onDataChangedListener = onDataChanged;
    }

}
