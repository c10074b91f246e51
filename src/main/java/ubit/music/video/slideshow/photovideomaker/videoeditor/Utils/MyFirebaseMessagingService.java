package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * On a message with a data payload, builds one MyWorker request and enqueues it once.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.getData()).toString();

            // Build a one-time work request for MyWorker
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
            OneTimeWorkRequest mRequest = requestBuilder.build();

            // Enqueue the request
            // Throws when no WorkManager instance exists. This method has no other way to run the
            // work.
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.beginWith(mRequest).enqueue();

        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notifyTitle = remoteMessage.getNotification().getTitle();
        }
    }


}
