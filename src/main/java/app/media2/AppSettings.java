/*
 * Holds output and playback options in one shared, serializable instance. The instance is created
 * on first use with these defaults: output type 2, height 720, rotation 0, not muted and not
 * enabled.
 */
package app.media2;

import java.io.Serializable;

public class AppSettings implements Serializable
{
	public static AppSettings instance;
	
	public int outputType;
	public int outputHeight;
	public double rotation;
	public boolean muted;
	public boolean enabled;
	
	public AppSettings()
	{
		outputType = 2;
		outputHeight = 720;
		rotation = 0.0;
		muted = false;
		enabled = false;
	}
	
	public static AppSettings getInstance()
	{
		if (instance == null)
			instance = getOrCreateInstance();
		return instance;
	}
	
	public static AppSettings getOrCreateInstance()
	{
		if (instance == null)
		{
			// The second check inside the lock stops a thread that waited for the lock from
			// replacing an instance another thread has just created.
			synchronized (AppSettings.class)
			{
				if (instance == null)
				{
					instance = new AppSettings();
				}
			}
		}
		return instance;
	}
}
