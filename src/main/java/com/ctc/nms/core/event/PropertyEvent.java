/*
 * An event that carries only its source and no extra property data.
 */
package com.ctc.nms.core.event;

import java.util.EventObject;

public class PropertyEvent extends EventObject {

	/**
	 * 构造函数
	 * 
	 * @param source
	 */
	public PropertyEvent(Object source) {
		super(source);
	}

}
