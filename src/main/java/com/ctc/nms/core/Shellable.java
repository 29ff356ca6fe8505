/*
 * Gives access to the Shell that an object runs commands through.
 */
package com.ctc.nms.core;

public interface Shellable
{
	public Shell getShell();
}
