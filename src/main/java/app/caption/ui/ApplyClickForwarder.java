/*
 * Click listener that forwards every click to the host fragment's downloadMoreLayout view by
 * calling callOnClick on it.
 */
package app.caption.ui;

import android.view.View;

public class ApplyClickForwarder implements View.OnClickListener {
    public final CaptionStyleFragment host;

    public ApplyClickForwarder(CaptionStyleFragment methodToInvoke) {
        this.host = methodToInvoke;
    }

    @Override
    public void onClick(View view) {
        this.host.downloadMoreLayout.callOnClick();
    }
}
