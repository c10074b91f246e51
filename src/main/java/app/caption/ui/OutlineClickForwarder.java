package app.caption.ui;

import android.view.View;

public class OutlineClickForwarder implements View.OnClickListener {
    public final MethodToInvoke host;

    public OutlineClickForwarder(MethodToInvoke methodToInvoke) {
        this.host = methodToInvoke;
    }

    @Override
    public void onClick(View view) {
        // Delegates to downloadMoreLayout's click listener; nothing happens if it has none.
        this.host.downloadMoreLayout.callOnClick();
    }
}
