package com.zaldatro.nms.util;

public class TaskThread extends Thread {
	protected boolean enabled = true;

	@Override
	public void interrupt() {
		enabled = false;
		super.interrupt();
	}

	/** Stops the task: clears enabled, then interrupts a sleep or wait in progress. */
	public void exit() {
		interrupt();
	}

	/**
	 * Once interrupt has been called, every later sleep throws at once, even after the interrupt
	 * flag was cleared.
	 */
	public void sleep(int millis) throws InterruptedException
	{
		if (!enabled)
			throw new InterruptedException();
		Thread.sleep(millis);
	}
}
