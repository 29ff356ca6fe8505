package com.ctc.nms.pmchart;

/**
 * Abstract class to implement datagenerator classes that generate the data for
 * your ITrace2D points.
 * <p>
 * Instances are meant to be run in their own thread, which has to be started
 * by the caller.
 * <p>
 */
public abstract class AbstractDataCollector implements Runnable {

	/**
	 * Internal stop variable.
	 */
	private boolean stop = false;

	/** Latency time in milliseconds. */
	private long latency = 400;

	/** The trace to add data. */
	private ITrace2D trace;

	/**
	 * Creates a new instance adding data to the given trace, using the given
	 * latency time.
	 * <p>
	 * 
	 * @param trace
	 *            the ITrace2D to add the data.
	 * @param latency
	 *            latency time in milliseconds to wait until next data item is
	 *            added.
	 */
	public AbstractDataCollector(final ITrace2D trace, final int latency) {
		this.latency = latency;
		this.trace = trace;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		long lasttime;

		while (!this.stop) {
			lasttime = System.currentTimeMillis();
			// generate next data sample:
			this.trace.addPoint(this.collectData());
			try {
				// Sleeps only the rest of the latency after collecting; with latency 400 and a 150
				// ms collection it sleeps 250, and never less than zero.
				Thread.sleep(Math.max(this.latency - System.currentTimeMillis() + lasttime, 0));
			} catch (final InterruptedException e) {
				// thread was interrupted:
				this.stop = true;
			}
			// Catches an interrupt that arrived outside sleep, so an interrupted thread stops at
			// the next check.
			if (Thread.interrupted()) {
				// Caution must be taken when there is a catch(
				// InterruptedException) somewhere in the
				// "data collection method" (not here): this is not the case
				// here.
				this.stop = true;
			}
		}
		// Resets the flag on exit so the same instance can be run again.
		this.stop = false;
	}

	/**
	 * No more data -> no more sleep.
	 */
	public void stop() {
		// The flag is not volatile, so a stop from another thread may not be seen promptly;
		// interrupting the thread also ends the loop.
		this.stop = true;
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	public void finalize() throws Throwable {
		super.finalize();
		this.stop();
	}

	/**
	 * The method that will be called by the run method to get the point to add
	 * to the trace.
	 * <p>
	 * 
	 * @return the value(s) to add.
	 */
	public abstract TracePoint2D collectData();

	/**
	 * @return Returns the trace.
	 */
	public ITrace2D getTrace() {
		return this.trace;
	}

	/**
	 * @return Returns the latency.
	 */
	public long getLatency() {
		return this.latency;
	}

	/**
	 * @param latency
	 *            The latency in milliseconds to set.
	 */
	public void setLatency(final long latency) {
		this.latency = latency;
	}

}
