package com.ctc.nms.core.event;

import java.util.EventObject;

/**
 * Tells a listener that an object changed (e.g. an alarm node's alarm state); listeners read the
 * new state from the source itself.
 */
public class NmsObjectEvent extends EventObject {

	/**
	 * The source is the changed object; the event carries nothing else.
	 */
	public NmsObjectEvent(Object source) {
		super(source);
	}

}
