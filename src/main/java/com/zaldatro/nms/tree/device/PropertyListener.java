package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;

/**
 * Told by a MibProperty when its value changed; the event's source is the MibProperty.
 */
public interface PropertyListener
{
	/**
	 * Implementations get the changed MibProperty from the event's source.
	 */
	public void propertyValueChanged(PropertyEvent e);
}
