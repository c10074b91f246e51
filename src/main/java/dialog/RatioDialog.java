/*
 * Themed by R.style.dialog and laid out from dialog_ratio. onCreate wires the five ratio buttons
 * to this dialog, and the listener tells the ratio apart by the tapped view's id.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Asks for the project's shape: one button per ratio (16:9, 1:1, 9:16, 3:4, 4:3). A tap closes the
 * dialog and hands the tapped button to the listener.
 */
public class RatioDialog extends Dialog implements View.OnClickListener {
    public final OnRatioSelectedListener listener;

    public interface OnRatioSelectedListener {
        void onRatioSelected(RatioDialog dialog, View view);
    }

    public RatioDialog(Context context, OnRatioSelectedListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ratio);
        // Each id must exist in dialog_ratio; otherwise findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.button16v9, R.id.button1v1, R.id.button9v16, R.id.button3v4, R.id.button4v3}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the callback, so the listener runs with the dialog already closing.
        dismiss();
        // listener is called without a null check, so the constructor must be given one.
        listener.onRatioSelected(this, view);
    }
}
