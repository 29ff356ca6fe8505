package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;

/**
 * Class for system daemon thread that static running during admin system starting.
 */
public class DaemonThread extends Thread
{
	/** Loop flag of this thread. */
	protected volatile boolean isThreadEnabled = true;
	
	/** Thread config. */
	private SysParam.ThreadConfig threadConfig;

	public DaemonThread() {}

	/**
	 * Constructor that called by every daemon thread, which will attach a time index for harsh thread-name.
	 * @param threadConfig The given thread config enum.
	 */
	public DaemonThread(SysParam.ThreadConfig threadConfig)
	{
		this.threadConfig = threadConfig;
		//set thread name with time flag
		setName(threadConfig.name() + "_" + TimeFormatter.getCurrentTime());
	}

	@Override
	public void run()
	{
		Debug.print("[" + getName() + "] is Starting...");
		// The loop ends only after stopThread; the current task and sleep finish first.
		while (isThreadEnabled) {
			try {
				//cycle execution
				runTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				//sleep specified time in thread-setting
				sleep(threadConfig.getCycleSleepTime());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Debug.print("[" + getName() + "] is Stopped !!");
	}

	/**
	 * Run task of this thread.
	 * @throws Exception Exception for exceptional operation.
	 */
	protected void runTask() throws Exception {}

	/**
	 * Stop current thread.
	 */
	public void stopThread()
	{
		isThreadEnabled = false;
	}
	
	/**
	 * Print out normal message for checking starting normally.
	 */
	public void printThreadStart()
	{
		System.out.println(Thread.currentThread() + " is starting...");
	}

	/**
	 * Print out normal message for checking exit normally.
	 */
	public void printThreadStop()
	{
		System.out.println(Thread.currentThread() + " is stopped!");
	}
	
	/**
	 * Print out debugging message for checking starting normally.
	 */
	public void debugPrintThreadStart()
	{
		Debug.print(Thread.currentThread() + " is Starting...");
	}

	/**
	 * Print out debugging message for checking exit normally.
	 */
	public void debugPrintThreadStop()
	{
		Debug.print(Thread.currentThread() + " is stopped!");
	}
}
