package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;

public class DaemonThread extends Thread
{
    protected boolean isThreadEnabled = true;

    private SysParam.ThreadConfig threadConfig;

    public DaemonThread()
    {
    }

    public DaemonThread(SysParam.ThreadConfig threadConfig)
    {
        this.threadConfig = threadConfig;
        // The start time is added to the name so that repeated instances of one config can be told
        // apart.
        this.setName(threadConfig.name() + "_" + TimeHelper.getCurrentTime());
    }

    @Override
    public void run()
    {
        Debug.print("[" + this.getName() + "] is Starting...");

        // The flag is only checked between cycles, so stopThread takes effect after the current
        // task and sleep finish. The constructor with no arguments leaves threadConfig null, so
        // the first sleep throws and ends the thread unless run is overridden.
        while (this.isThreadEnabled)
        {
            try
            {
                runTask();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                Thread.sleep(this.threadConfig.getCycleSleepTime());
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        Debug.print("[" + this.getName() + "] is Stopped !!");
    }

    protected void runTask() throws Exception
    {
    }

    public void stopThread()
    {
        this.isThreadEnabled = false;
    }

    public void printThreadStart()
    {
        System.out.println(Thread.currentThread() + " is starting...");
    }

    public void printThreadStop()
    {
        System.out.println(Thread.currentThread() + " is stopped!");
    }

    public void debugPrintThreadStart()
    {
        Debug.print(Thread.currentThread() + " is Starting...");
    }

    public void debugPrintThreadStop()
    {
        Debug.print(Thread.currentThread() + " is stopped!");
    }
}
