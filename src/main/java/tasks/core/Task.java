/*
 * An immutable value: the constructor stores url, jobId and groupName in final fields without
 * checking them.
 */
package tasks.core;

/**
 * A queued job: where it goes, its id and the group it belongs to.
 */
public class Task {
    public final String url;
    public final long jobId;
    public final String groupName;

    public Task(String url, long jobId, String groupName) {
        this.url = url;
        this.jobId = jobId;
        this.groupName = groupName;
    }
}
