/*
 * Carries one restore job's device login, rack position, slot list, parameter file and option
 * flags as a CORBA value type. _write sends the fourteen fields in declaration order and _read
 * reads them back in that order. checkedIds goes through IntegerListHelper, paramFile through
 * ByteListHelper, and the strings as wide strings. The write order, the read order and the
 * TypeCode from NMSWebRestoreDeviceHelper must stay in step.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * NMSWebRestore设备信息类。
 */
abstract public class NMSWebRestoreDevice implements StreamableValue {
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
	 * 镜像机框编号
	 */
	public int rack = 0;
	/**
	 * 镜像机框的第一个板卡槽位
	 */
	public int location = 0;
	/**
	 * 逻辑槽位列表
	 */
	public int[] checkedIds = null;
	/**
	 * 板卡列表
	 */
	public String cards = null;
	/**
	 * 备份的参数文件
	 */
	public byte[] paramFile = null;
	/**
	 * 厂家类型
	 */
	public String switchConfigType = null;
	/**
	 * 是否合并
	 */
	public boolean isMerge = false;
	/**
	 * 是否替换IP地址
	 */
	public boolean isReplaceIP = false;
	/**
	 * 是否是https协议
	 */
	public boolean isHTTPS = false;
	
	/**
	 * Shared by all instances and holds only this type's repository id.
	 */
	private static String[] _truncatable_ids = {
			NMSWebRestoreDeviceHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	public void _read(InputStream istream) {
		agentId = istream.read_long();
		agentIP = istream.read_wstring();
		deviceType = istream.read_long();
		webUserName = istream.read_wstring();
		webUserPwd = istream.read_wstring();
		rack = istream.read_long();
		location = istream.read_long();
		checkedIds = IntegerListHelper.read(istream);
		cards = istream.read_wstring();
		paramFile = ByteListHelper.read(istream);
		switchConfigType = istream.read_wstring();
		// The three flags come last as single booleans in the order isMerge, isReplaceIP, isHTTPS;
		// swapping two of them on one side would swap their values on the other without error.
		isMerge = istream.read_boolean();
		isReplaceIP = istream.read_boolean();
		isHTTPS = istream.read_boolean();
	}

	public void _write(OutputStream ostream) {
		ostream.write_long(agentId);
		ostream.write_wstring(agentIP);
		ostream.write_long(deviceType);
		ostream.write_wstring(webUserName);
		ostream.write_wstring(webUserPwd);
		ostream.write_long(rack);
		ostream.write_long(location);
		IntegerListHelper.write(ostream, checkedIds);
		ostream.write_wstring(cards);
		ByteListHelper.write(ostream, paramFile);
		ostream.write_wstring(switchConfigType);
		ostream.write_boolean(isMerge);
		ostream.write_boolean(isReplaceIP);
		ostream.write_boolean(isHTTPS);
	}

	public TypeCode _type() {
		return NMSWebRestoreDeviceHelper.type();
	}

}
