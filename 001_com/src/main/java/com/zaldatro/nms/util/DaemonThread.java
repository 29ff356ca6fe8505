package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.SysParam;

/**
 * Calls runTask repeatedly until stopThread. This needs the ThreadConfig constructor: with the
 * no-argument one, the first sleep throws a NullPointerException and the thread ends.
 */
public class DaemonThread extends Thread {
	/**
	 * The flag is volatile, so the running loop sees stopThread's change.
	 */
	protected volatile boolean isThreadEnabled = true;
	private SysParam.ThreadConfig threadConfig;

	public DaemonThread() {
	}
	
	public DaemonThread(SysParam.ThreadConfig threadConfig) {
		this.threadConfig = threadConfig;
		// The name has a time suffix so that several threads of the same config can be told apart
		// in logs.
		setName(threadConfig.name() + "_" + TimeFormatter.getCurrentTime());
	}
	
	public void run() {
		Debugger.print("[" + this.getName() + "] is Starting...");
		while (isThreadEnabled) {
			try {
				runTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(threadConfig.getCycleSleepTime());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Debugger.print("[" + this.getName() + "] is Stopped !!");
	}
	
	protected void runTask() throws Exception {
	}
	
	public void stopThread() {
		isThreadEnabled = false;
	}
	
	public void printThreadStart() {
		System.out.println(Thread.currentThread() + " is starting...");
	}
	
	public void printThreadStop() {
		System.out.println(Thread.currentThread() + " is stopped!");
	}

	public void debugPrintThreadStart() {
		Debugger.print(Thread.currentThread() + " is Starting...");
	}
	
	public void debugPrintThreadStop() {
		Debugger.print(Thread.currentThread() + " is stopped!");
	}
}
