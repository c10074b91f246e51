/*
 * On click, sends the activity's typed feedback as an email through an app chooser, using the
 * activity's selected text as the subject, or shows a short toast when the text box is empty.
 */
package feedback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.feedback.FeedBackActivity;

public class SendFeedbackListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public SendFeedbackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string counts as empty; whitespace-only text is still sent.
        if (!activity.editText.getText().toString().equals("")) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, activity.selectedText);
            email.putExtra(Intent.EXTRA_TEXT, activity.editText.getText().toString());
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            email.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(email,
                    "Choose an Email client :"));
        } else {
            Toast.makeText(activity.activity,
                    "Please Write Somthing.......",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
