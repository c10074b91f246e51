/*
 * Forwards every click to the host fragment's downloadMoreLayout through callOnClick, running
 * whatever click listener that view has.
 */
package app.caption.ui;

import android.view.View;

public class OutlineClickForwarder implements View.OnClickListener {
    public final CaptionStyleFragment host;

    public OutlineClickForwarder(CaptionStyleFragment methodToInvoke) {
        this.host = methodToInvoke;
    }

    @Override
    public void onClick(View view) {
        this.host.downloadMoreLayout.callOnClick();
    }
}
