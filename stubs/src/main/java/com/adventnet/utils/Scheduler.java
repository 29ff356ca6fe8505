// Stand-in for the utilities' task scheduler (com.adventnet.utils.Scheduler), written from its callers.
package com.adventnet.utils;

import java.applet.Applet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A named thread that runs each scheduled Runnable at (or after) its time, one at a time. A task
 * is scheduled at most once: scheduling it again moves it; removeTask drops it.
 */
public class Scheduler extends Thread
{
    private final Hashtable tasks = new Hashtable();

    private Scheduler(String name)
    {
        super(name);
        setDaemon(true);
    }

    public static Scheduler createScheduler(String name)
    {
        return new Scheduler(name);
    }

    public static Scheduler createScheduler(Applet applet, String name)
    {
        return new Scheduler(name);
    }

    public synchronized void scheduleTask(Runnable task, Date when)
    {
        tasks.put(task, new Long(when.getTime()));
        notifyAll();
    }

    public synchronized void removeTask(Runnable task)
    {
        tasks.remove(task);
    }

    public void run()
    {
        while (true) {
            Runnable due = null;
            synchronized (this) {
                long next = Long.MAX_VALUE;
                long now = System.currentTimeMillis();
                for (Enumeration e = tasks.keys(); e.hasMoreElements();) {
                    Runnable r = (Runnable) e.nextElement();
                    long t = ((Long) tasks.get(r)).longValue();
                    if (t <= now) {
                        due = r;
                        break;
                    }
                    next = Math.min(next, t);
                }
                if (due == null) {
                    try {
                        wait(next == Long.MAX_VALUE ? 0 : next - now);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                tasks.remove(due);
            }
            try {
                due.run();
            } catch (RuntimeException e) {
                System.err.println("Scheduler " + getName() + ": " + e);
            }
        }
    }
}
