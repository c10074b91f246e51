/*
 * Drives the upload loop for files in the envelope cache directory on a second HandlerThread. The
 * constructor starts that thread once, watches the cache directory, registers a connectivity
 * receiver when the network-state permission is granted, and loads the report config and upload
 * scheduler. Message 273 uploads the oldest file, deletes it on success and re-posts 273, so files
 * drain one at a time; when none remain, it asks the dispatcher handler for message 769 three
 * seconds later. Directory writes and connectivity changes both feed 273 through sendWhat, which
 * delivers only while networkAvailable is true. Message 512 stops watching, unregisters the
 * receiver and clears the static state.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import util.DensityUtils;
import device.DeviceInfo;
import errors.ErrorReporter;
import report.ReportConfig;
import scheduler.UploadScheduler;
import upload.FileUploader;

import java.io.File;

public class NetworkMonitor {

    /**
     * Constructor: initializes the handler thread, file observer, network
     * receiver, report configuration, and upload scheduler.
     *
     * @param context Application context
     * @param callbackHandler Handler that receives message 769 when no file is left to upload
     */
    public NetworkMonitor(Context context, Handler callbackHandler) {
        // Overwritten by every construction, even when the one-time setup below is skipped because
        // work_thread already exists.
        NetworkMonitor.callbackHandler = callbackHandler;

        try {
            // All setup is keyed on work_thread, so a second construction while the thread runs
            // only replaces callbackHandler.
            if (work_thread == null) {
                work_thread = new HandlerThread("NetWorkSender");
                work_thread.start();

                // Start monitoring envelope directory
                if (directoryWatcher == null) {
                    directoryWatcher = new DirectoryWatcher(
                            EnvelopeFiles.getCacheDir(context));
                    directoryWatcher.startWatching();
                }

                // Register network change receiver
                Context appContext = SdkContext.context;
                // Without ACCESS_NETWORK_STATE the receiver is never registered. In this class
                // only that receiver sets networkAvailable, so sendWhat would then drop every
                // message.
                boolean permGranted = EnvelopeFiles.hasPermission(appContext,
                        "android.permission.ACCESS_NETWORK_STATE");

                if (permGranted) {
                    // A non-null filter marks the receiver as registered, so registration happens
                    // at most once until 512 clears the filter.
                    if (connectivityFilter == null) {
                        connectivityFilter = new IntentFilter();
                        connectivityFilter.addAction(
                                "android.net.conn.CONNECTIVITY_CHANGE");
                        if (connectivityReceiver != null) {
                            appContext.registerReceiver(
                                    connectivityReceiver, connectivityFilter);
                        }
                    }
                }

                // Load report config and upload scheduler
                if (reportConfig == null) {
                    // The config and scheduler are created together, and the scheduler is built
                    // from that config.
                    reportConfig = ReportConfig.load(context);
                    uploadScheduler = UploadScheduler.create(context, reportConfig);
                }

                // Initialize the upload task handler
                if (taskHandler == null) {
                    taskHandler = new Handler(work_thread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 273:
                                    // Messages queued before the network dropped are discarded
                                    // here rather than kept for later.
                                    if (!networkAvailable) {
                                        break;
                                    }

                                    Context sdkContext = SdkContext.context;
                                    try {
                                        int fileCount = EnvelopeFiles.countFiles(sdkContext);
                                        if (fileCount > 0) {
                                            // With more than 100 files, the oldest by name
                                            // timestamp are deleted until 100 remain. For example,
                                            // 130 files lose 30 before the next upload is picked.
                                            if (EnvelopeFiles.countFiles(sdkContext) > 100) {
                                                EnvelopeFiles.trimOldFiles(sdkContext);
                                            }

                                            // The oldest file is the one with the smallest number
                                            // between the first two underscores of its name.
                                            File oldest = EnvelopeFiles.getOldestFile(sdkContext);
                                            if (oldest != null) {
                                                oldest.getPath();

                                                FileUploader uploader = new FileUploader(sdkContext);

                                                // Throttle upload using scheduler delay
                                                if (uploadScheduler != null
                                                        && uploadScheduler.shouldWait()) {
                                                    uploadScheduler.resetSchedule();
                                                    long delay = uploadScheduler.getDelay();
                                                    if (delay > 0) {
                                                        try {
                                                            Thread.sleep(delay * 1000);
                                                        } catch (Throwable t) {
                                                            ErrorReporter.report(sdkContext, t);
                                                        }
                                                    }
                                                }

                                                // On success the file is deleted, with one retry if
                                                // the first delete reports failure, and 273 is
                                                // queued for the next file. On failure the loop
                                                // stops until a directory event or a connectivity
                                                // change sends 273 again.
                                                boolean uploaded = uploader.upload(oldest);
                                                if (uploaded) {
                                                    if (!EnvelopeFiles.deleteFile(oldest)) {
                                                        EnvelopeFiles.deleteFile(oldest);
                                                    }
                                                    NetworkMonitor.sendWhat(273);
                                                }
                                                break;
                                            }
                                        }

                                        // Reached only when no file was found. Removing any
                                        // pending 769 first means repeated drains schedule a
                                        // single envelope build, 3000 ms later on the dispatcher
                                        // thread.
                                        if (networkAvailable && NetworkMonitor.callbackHandler != null) {
                                            NetworkMonitor.callbackHandler.removeMessages(769);
                                            Message triggerMsg = NetworkMonitor.callbackHandler.obtainMessage();
                                            triggerMsg.what = 769;
                                            NetworkMonitor.callbackHandler.sendMessageDelayed(triggerMsg, 3000);
                                            break;
                                        }
                                        break;
                                    } catch (Throwable t) {
                                        ErrorReporter.report(sdkContext, t);
                                        break;
                                    }

                                // Cleanup stops the watcher and unregisters the receiver, then
                                // quits this thread and clears the handlers, scheduler and config
                                // so that the next constructor rebuilds them. Because
                                // callbackHandler is also cleared, no further 769 is scheduled.
                                case 512:
                                    // Clean up all resources
                                    if (directoryWatcher != null) {
                                        directoryWatcher.stopWatching();
                                        directoryWatcher = null;
                                    }

                                    if (connectivityFilter != null) {
                                        if (connectivityReceiver != null) {
                                            SdkContext.context.unregisterReceiver(connectivityReceiver);
                                            connectivityReceiver = null;
                                        }
                                        connectivityFilter = null;
                                    }

                                    if (work_thread != null) {
                                        work_thread.quit();

                                        if (work_thread != null) {
                                            work_thread = null;
                                        }
                                        if (taskHandler != null) {
                                            taskHandler = null;
                                        }
                                        if (NetworkMonitor.callbackHandler != null) {
                                            NetworkMonitor.callbackHandler = null;
                                        }
                                        if (uploadScheduler != null) {
                                            uploadScheduler = null;
                                        }
                                        if (reportConfig != null) {
                                            reportConfig = null;
                                        }
                                    }
                                    break;
                            }
                        }
                    };
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }

    /**
     * Send a message to the upload task handler while the network is available.
     *
     * @param what Message type identifier
     */
    public static void sendWhat(int what) {
        // The message is dropped silently when offline or after 512 has cleared taskHandler. For
        // example, a file written while networkAvailable is false triggers no upload until
        // connectivity returns and the receiver sends 273 itself.
        if (networkAvailable && taskHandler != null) {
            Message msg = taskHandler.obtainMessage();
            msg.what = what;
            taskHandler.sendMessage(msg);
        }
    }

    /**
     * The dispatcher handler that receives 769. It is set by the constructor.
     */
    public static Handler callbackHandler;

    /**
     * In this class it is written only by connectivityReceiver, and it gates both sendWhat and the
     * 273 handler.
     */
    public static boolean networkAvailable = false;

    public static HandlerThread work_thread;

    public static Handler taskHandler;

    /**
     * Refreshed by the receiver on each connectivity change, as is connectivityManager below.
     */
    public static NetworkInfo activeNetwork;

    public static ConnectivityManager connectivityManager;

    public static IntentFilter connectivityFilter;

    public static DirectoryWatcher directoryWatcher;

    public static ReportConfig reportConfig;

    /**
     * Throttles uploads in message 273. It is null until the constructor's setup runs.
     */
    public static UploadScheduler uploadScheduler;

    /**
     * Watches the envelope cache directory.
     *
     * When a file opened for writing is closed (event mask 8), a
     * file-check message is posted to the task handler.
     */
    public static class DirectoryWatcher extends FileObserver {
        public DirectoryWatcher(String path) {
            super(path);
        }

        @Override
        public void onEvent(int event, String path) {
            // Mask 8 is FileObserver.CLOSE_WRITE, and testing the bit still matches when other
            // bits are set. So although the log says "created", the trigger is the close that
            // follows writing, which writeFile performs after all bytes are out.
            boolean isCreate = (event & 8) == 8;
            if (isCreate) {
                DensityUtils.log(
                        "MobclickRT",
                        "File: " + path + " created.");
                sendWhat(273);
            }
        }
    }

    /**
     * Broadcast receiver for network connectivity changes.
     *
     * When the network is available, sends a file-check message to the
     * task handler. For WiFi connections, also posts the upload task.
     */
    public static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_CHANGE updates the flag; any other action is ignored.
            boolean isConnectivityChange =
                    intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE");

            if (!isConnectivityChange) {
                return;
            }

            Context appContext = SdkContext.context;
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                return;
            }

            int networkType;
            try {
                activeNetwork = connectivityManager.getActiveNetworkInfo();

                // The flag is set before sendWhat so that the 273 message is not dropped. When the
                // network is lost, the flag is cleared and the method returns, so the WiFi step
                // below never runs offline.
                if (activeNetwork != null && activeNetwork.isAvailable()) {
                    networkAvailable = true;
                    NetworkMonitor.sendWhat(273);
                } else {
                    networkAvailable = false;
                    return;
                }

                networkType = activeNetwork.getType();
            } catch (Throwable t) {
                ErrorReporter.report(appContext, t);
                return;
            }

            // For WiFi, immediately trigger the upload task
            boolean isWifi = networkType == ConnectivityManager.TYPE_WIFI;

            // On WiFi, DeviceInfo's upload task is posted through MessageDispatcher unless
            // hasPendingMessage reports MSG_UPLOAD as queued. Any failure here is swallowed
            // without being reported.
            if (isWifi) {
                try {
                    if (context != null) {
                        boolean hasPending = MessageDispatcher.hasPendingMessage(
                                MessageDispatcher.MSG_UPLOAD);
                        if (!hasPending) {
                            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
                            MessageDispatcher.postTask(
                                    context,
                                    MessageDispatcher.MSG_UPLOAD,
                                    deviceInfo.uploadTask,
                                    null);
                        }
                    }
                } catch (Throwable t) {
                    // ignored
                }
            }
        }
    };
}
