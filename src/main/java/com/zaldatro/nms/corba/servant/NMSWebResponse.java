/*
 * Extends the event data value with a response's agent id, message, parameter file and vendor type
 * string. _read and _write handle the NMSEventData part through super first, then these four
 * fields in the same order.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Web设备响应数据类型。<br />
 */
abstract public class NMSWebResponse extends NMSEventData {
	/**
	 * 返回主机的ID
	 */
	public int agentId = 0; 
	
	/**
	 * Web设备升级、备份、恢复、复制响应消息
	 */
	public String message = null;
	
	/**
	 * 备份的参数文件
	 */
	public byte[] paramFile = null;
	
	/**
	 * 厂家类型
	 */
	public String switchConfigType = null;
	
	private static String[] _truncatable_ids = { NMSWebResponseHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	public void _read(InputStream istream) {
		// Must come first, because the base fields precede this class's fields on the stream,
		// matching super._write in _write.
		super._read(istream);
		
		agentId = istream.read_long();
		message = istream.read_wstring();
		paramFile = ByteListHelper.read(istream);
		switchConfigType = istream.read_wstring();
	}

	public void _write(OutputStream ostream) {
		super._write(ostream);
		
		ostream.write_long(agentId);
		ostream.write_wstring(message);
		ByteListHelper.write(ostream, paramFile);
		ostream.write_wstring(switchConfigType);
	}

	public TypeCode _type() {
		return NMSWebResponseHelper.type();
	}

}
