/*
 * Builds its three children in code, and every child click goes through one onClick that tells
 * them apart by identity. A back click notifies the listener first and finishes afterwards, even
 * when no listener is set. Centre and right clicks are dropped when there is no listener. The
 * setters change only text, colours, icons and visibility, so screens call them after inflation.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the screens: a back image on the left (it reports the click, then finishes the
 * screen), a centre title and a right button that is hidden until setCardVisible shows it.
 */
public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {
    public ImageView backImage;
    public TextView centerText;
    public TextView rightButton;
    public TitleBarClickListener listener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backImage = new ImageView(context);
        backImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Padding is in raw pixels and widens the tap area around the icon.
        backImage.setPadding(24, 0, 24, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backImage, backParams);
        centerText = new TextView(context);
        centerText.setTextSize(18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);
        rightButton = new TextView(context);
        // Shows the platform's OK string; no setter here changes it.
        rightButton.setText(android.R.string.ok);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(24, 0, 24, 0);
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightButton, rightParams);
        backImage.setOnClickListener(this);
        centerText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view that is neither the back image nor the centre text counts as the right
        // button.
        if (v == backImage) {
            if (listener != null) {
                // The listener runs first, while the Activity is still open.
                listener.onBackClick();
            }
            // Only an Activity context can be finished. In any other context the back click only
            // notifies the listener.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (listener != null) {
            if (v == centerText) {
                listener.onCenterClick();
            } else {
                listener.onRightClick();
            }
        }
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setTextCenter(int resId) {
        centerText.setText(resId);
    }

    public void setTextCenterColor(int color) {
        centerText.setTextColor(color);
    }

    public void setMainLayoutResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackImageIcon(int resId) {
        backImage.setImageResource(resId);
    }

    public void setBackImageVisible(int visibility) {
        backImage.setVisibility(visibility);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCardVisible(int visibility) {
        rightButton.setVisibility(visibility);
    }
}
