package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;

import g9.b_2;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import o1.m_2;

import p1.f_2;
import p1.k_2;

import x1.p_2;

import y1.d_2;

/**
 * On a message with a data payload, builds one MyWorker request and enqueues it once.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void a(String token) {
    }

    @Override
    public void a(b_2 remoteMessage) {
        remoteMessage.a_5.getString("from");

        // Check if message contains a data payload.
        if (remoteMessage.a_4().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.a_4()).toString();

            // Build a one-time work request for MyWorker
            m_2.a requestBuilder = new m_2.a(MyWorker.class);
            // Checks the builder's rules, as the messages state. These checks apply only on API 23
            // and above.
            if (requestBuilder.a && Build.VERSION.SDK_INT >= 23 && requestBuilder.a_6.a_5.b_4) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            p_2 workSpec = requestBuilder.a_6;
            if (workSpec.a_11 && Build.VERSION.SDK_INT >= 23 && workSpec.a_5.b_4) {
                throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
            }
            // The request is built before the builder gets a new random id and a new spec. Those
            // changes only reach requests built from the builder later.
            m_2 mRequest = new m_2(requestBuilder);
            requestBuilder.a_5 = UUID.randomUUID();
            (requestBuilder.a_6 = new p_2(requestBuilder.a_6)).a_8 = requestBuilder.a_5.toString();

            // Enqueue the request
            k_2 workManager = k_2.a();
            // Throws when no WorkManager instance exists. This method has no other way to run the
            // work.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List requests = Collections.singletonList(mRequest);
            // singletonList always holds one element, so this never throws here.
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            f_2 continuation = new f_2(workManager, requests);
            // Runs the enqueue on the executor only if the continuation is not already flagged.
            // Otherwise it only logs the ids.
            if (!continuation.a_4) {
                d_2 enqueueRunnable = new d_2(continuation);
                ((a2.b_2) continuation.a_5.a_9).a_5.execute(enqueueRunnable);
                continuation.a = enqueueRunnable.a_5;
            } else {
                o1.k_2.a().d(f_2.b, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.b_4)));
            }

        }


        // Check if message contains a notification payload.
        if (remoteMessage.a() != null) {
            String notifyTitle = remoteMessage.a().a;
        }
    }


}
