/*
 * Resets the DataResetHandler's data once its tracker is confirmed initialized, then reschedules
 * the tracker's scheduler.
 */
package app.measurement;

public final class ClearDataTask extends BaseTask
{
	public ClearDataTask(DataResetHandler dataResetHandler, ComponentBase measurementInitializationComponent)
	{
		super(measurementInitializationComponent);
		owner = dataResetHandler;
	}

	public final DataResetHandler owner;

	@Override
	public final void performTask()
	{
		DataResetHandler dataResetHandler = owner;
		dataResetHandler.tracker.checkInitialized();
		dataResetHandler.reset(
				false, false, dataResetHandler.tracker.appContext.clock.currentTimeMillis());
		// Reads the clock again rather than reusing the reset time, so the two times can differ.
		dataResetHandler.tracker.
		getScheduler().
		schedule(dataResetHandler.tracker.appContext.clock.currentTimeMillis());
	}
}
