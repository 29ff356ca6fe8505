/*
 * Carries one copy job's device login and rack data as a CORBA value type. _write sends the
 * thirteen fields in declaration order and _read reads them back in that same order. For that
 * reason, these two methods and the member list in NMSWebCopyDeviceHelper.type() must change
 * together. Strings travel as wide strings, ints as IDL long, and destCheckedIds through
 * IntegerListHelper. The class is abstract, so the default factory passes a new
 * NMSWebCopyDeviceImpl to the ORB, which fills it through _read.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * NMSWebCopy设备信息类。
 */
abstract public class NMSWebCopyDevice implements StreamableValue {
	/**
	 * 设备代理ID
	 */
	public int agentId = 0;  
	/**
	 * 设备IP地址
	 */
	public String agentIP = null;
	/**
	 * 设备类型
	 */
	public int deviceType = 0;  
	/**
	 * 设备登录用户名
	 */
	public String webUserName = null;
	/**
	 * 设备登录密码
	 */
	public String webUserPwd = null;
	/**
	 * 源备份机框编号
	 */
	public int srcRack = 0;
	/**
	 * 源备份板卡槽位
	 */
	public int srcSlot = 0;
	/**
	 * 源备份机框的另一面（前面或后面）
	 */
	public int srcSide = 0;
	/**
	 * 目标恢复的机框编号
	 */
	public int destRack = 0;
	/**
	 * 目标恢复的机框内的第一个板卡槽位
	 */
	public int destLocation = 0;
	/**
	 * 逻辑槽位列表
	 */
	public int[] destCheckedIds = null;
	/**
	 * 板卡列表
	 */
	public String destCards = null;
	/**
	 * 是否是https协议
	 */
	public boolean isHTTPS = false;
	
	/**
	 * Shared by every instance and lists only this type's repository id, taken from the helper.
	 */
	private static String[] _truncatable_ids = {
			NMSWebCopyDeviceHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	public void _read(InputStream istream) {
		agentId = istream.read_long();
		agentIP = istream.read_wstring();
		deviceType = istream.read_long();
		webUserName = istream.read_wstring();
		webUserPwd = istream.read_wstring();
		srcRack = istream.read_long();
		srcSlot = istream.read_long();
		srcSide = istream.read_long();
		destRack = istream.read_long();
		destLocation = istream.read_long();
		// The int array travels as the IntegerList sequence, which is a length followed by the
		// elements.
		destCheckedIds = IntegerListHelper.read(istream);
		destCards = istream.read_wstring();
		isHTTPS = istream.read_boolean();
	}

	public void _write(OutputStream ostream) {
		ostream.write_long(agentId);
		ostream.write_wstring(agentIP);
		ostream.write_long(deviceType);
		ostream.write_wstring(webUserName);
		ostream.write_wstring(webUserPwd);
		ostream.write_long(srcRack);
		ostream.write_long(srcSlot);
		ostream.write_long(srcSide);
		ostream.write_long(destRack);
		ostream.write_long(destLocation);
		IntegerListHelper.write(ostream, destCheckedIds);
		ostream.write_wstring(destCards);
		ostream.write_boolean(isHTTPS);
	}

	public TypeCode _type() {
		return NMSWebCopyDeviceHelper.type();
	}

}
