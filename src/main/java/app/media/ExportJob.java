/*
 * Immutable export job record: the Task base keeps the url, job id and group name, and this class
 * adds the trim activity, output file, label, start and end in milliseconds, and the ExportTask.
 */
package app.media;

import java.io.File;

import tasks.ExportTask;

import tasks.core.Task;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.MainTrimActivity;

public class ExportJob extends Task {
	public final File file;
	public final String label;
	public final ExportTask task;
	public final int startMs, endMs;
	public final MainTrimActivity activity;
	
	public ExportJob(MainTrimActivity activity, String url, long jobId, String groupName, File file, String label, int startMs, int endMs, ExportTask task) {
		super(url, jobId, groupName);
		this.activity = activity;
		this.file = file;
		this.label = label;
		this.startMs = startMs;
		this.endMs = endMs;
		this.task = task;
	}
}
