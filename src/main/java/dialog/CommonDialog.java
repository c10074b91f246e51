/*
 * Shows a dialog from the common_dialog layout with a title, two tip lines and one or two buttons.
 * onCreate reads the mode given to the constructor: mode 1 shows only the OK button, and any other
 * value shows both. Button clicks go through ConfirmClickListener and CancelClickListener. These
 * read the listener field when the click happens, so the listener can be set or replaced after the
 * dialog is created. showListener is called once, at the end of onCreate, after every view has
 * been looked up.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class CommonDialog extends Dialog {

    /**
     * Read only in onCreate, so changing it after the dialog has first been shown does not change
     * which buttons are visible.
     */
    public int buttonMode = 1;
    /**
     * These view fields stay null until onCreate runs on the first show(), so callers must wait
     * until then to fill in the title or tips.
     */
    public TextView titleView;
    public TextView firstTipView;
    public TextView secondTipView;
    public Button okButton;
    public Button cancelButton;
    public RelativeLayout cancelButtonLayout;
    public RelativeLayout okButtonLayout;
    public ClickListener listener;
    public CommonDialog.ShowListener showListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_dialog);
        this.setCanceledOnTouchOutside(false);
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        this.firstTipView = (TextView) this.findViewById(R.id.dialog_first_tip);
        this.secondTipView = (TextView) this.findViewById(R.id.dialog_second_tip);
        this.okButton = (Button) this.findViewById(R.id.ok_btn);
        this.cancelButton = (Button) this.findViewById(R.id.cancel_btn);
        this.cancelButtonLayout = (RelativeLayout) this.findViewById(R.id.cancel_btn_layout);
        this.okButtonLayout = (RelativeLayout) this.findViewById(R.id.ok_btn_layout);
        if (this.buttonMode == 1) {
            this.okButtonLayout.setVisibility(View.VISIBLE);
            this.cancelButtonLayout.setVisibility(View.GONE);
        } else {
            this.cancelButtonLayout.setVisibility(View.VISIBLE);
            this.okButtonLayout.setVisibility(View.VISIBLE);
        }
        this.okButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        // onCreate is the only place this is called, so the listener must be assigned before the
        // first show().
        if (showListener != null) {
            showListener.onShown();
        }
    }

    public interface ClickListener {
        void onOkClick(View view);

        void onCancelClick(View view);
    }

     public interface ShowListener{
        void onShown();
    }

    public CommonDialog(Context context,int mode) {
        super(context, R.style.dialog);
        this.buttonMode = mode;
    }
}
