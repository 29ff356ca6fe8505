/*
 * Base class for background threads that call runTask over and over with a fixed pause between
 * calls until stopThread is called; subclasses put their work in runTask.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.SysParam;

/**
 * <p>Title: NMS</p>
 * <p>Description: 后台守护线程</p>
 */
public class DaemonThread extends Thread {

    /** 守护线程是否存活的控制标记 */
    protected boolean isThreadEnabled = true;

    /** 守护线程配置 */
    private SysParam.ThreadConfig threadConfig;

    public DaemonThread() {
    }

    public DaemonThread(SysParam.ThreadConfig threadConfig) {
        this.threadConfig = threadConfig;
        setName(threadConfig.name());
    }

    @Override
    public void run() {
        while (isThreadEnabled) {
            try {
                // An exception from runTask is printed and the loop goes on, so one failed cycle
                // does not end the thread.
                runTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The pause length comes from the configuration passed to the constructor.
                Thread.sleep(threadConfig.getCycleSleepTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Debugger.print("[" + getName() + "] is Stopped !!");
    }

    /**
     * 守护线程正在要执行的任务
     *
     * @throws Exception
     */
    protected void runTask() throws Exception {
        // 由后续子类完成此工作
    }

    /**
     * 停止线程
     */
    public void stopThread() {
        // The flag is checked only between cycles, so the thread stops after its current task and
        // sleep finish.
        isThreadEnabled = false;
    }

}
