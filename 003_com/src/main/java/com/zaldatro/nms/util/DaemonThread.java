package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.SysParam;

public class DaemonThread extends Thread
{
	/**
	 * Cleared by stopThread; the loop checks it only between cycles, so stopping takes up to one
	 * task plus one sleep.
	 */
	protected boolean isThreadEnabled = true;  // main rule to initialize and stop thread
	protected long sleepMomentTime;  // used only if the thread sleep for moment
	private SysParam.ThreadConfig threadConfig;
	
	public DaemonThread(SysParam.ThreadConfig threadConfig)
	{
		this.threadConfig = threadConfig;
		setName(threadConfig.name());
	}
	

	public void stopThread()
	{
		isThreadEnabled = false;
	}
	
	// should be overridden by inherited methods
	protected void task() throws Exception
	{}

	// should not be overridden by inherited methods
	public void run()
	{
		while(isThreadEnabled)
		{
			try 
			{
				task();
		
			} 
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				Thread.sleep(threadConfig.cycleSleepTime());
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		Debugger.print("["+ getName() +"]: "+ Thread.currentThread() +" is Stopped !!");
	}
	
	/**
	 * This only records the value; run never reads sleepMomentTime.
	 */
	public void sleepThread(long miliseconds)
	{
		sleepMomentTime = miliseconds;
	}
}
