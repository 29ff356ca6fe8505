package com.zaldatro.nms.util;

public class TaskThread extends Thread {
	protected boolean enabled = true;

	@Override
	public void interrupt() {
		enabled = false;
		super.interrupt();
	}

	/** Stops the thread the way interrupt does: the loop sees enabled false and a sleep ends. */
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
