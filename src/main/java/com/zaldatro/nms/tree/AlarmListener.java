/*
 * Callback that AlarmNode.fireAlarmChanged invokes with the firing node as event source.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.event.NmsObjectEvent;

import java.util.EventListener;

public interface AlarmListener extends EventListener {
	public void alarmChanged(NmsObjectEvent e);
}
