package app.media2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/**
 * Holds a process-wide singleton and a public static stack of activities, and starts new
 * activities from a given one with optional extras. finishTop and finishAll take activities off
 * the stack and finish them. This class only removes from the stack; it never adds to it.
 */
public class ActivityRouter {
    
    public static volatile ActivityRouter instance = new ActivityRouter();
    
    public static Stack<Activity> activityStack = new Stack<>();
    
    /**
     * instance is created when the class loads, so this null check only matters if the field has
     * been set to null.
     */
    public static ActivityRouter getInstance() {
        if (instance == null) {
            instance = new ActivityRouter();
        }
        return instance;
    }
    
    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack, which is why finishTop
        // checks for emptiness before calling it.
        return activityStack.lastElement();
    }
    
    public void startActivity(Activity currentActivity, Class<? extends Activity> clazzActivity, Bundle bundle) {
        Intent intent = new Intent(currentActivity, clazzActivity);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        currentActivity.startActivity(intent);
    }
    
    public void startActivityForResult(Activity currentActivity, Class<? extends Activity> clazzActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(currentActivity, clazzActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        currentActivity.startActivityForResult(intent, requestCode);
    }
    
    public void finishTop() {
        if (activityStack.empty()) {
            return;
        }
    
        Activity activity = getTopActivity();
        if (activity == null) return;
    
        // Removed before finish so the stack no longer lists an activity that is closing.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every activity on the stack, the top one first, and leaves the stack empty.
     */
    public void finishAll() {
        while (!activityStack.empty()) {
            activityStack.pop().finish();
        }
    }
}
