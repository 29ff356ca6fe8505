/*
 * Carries one web request as a CORBA value type: a parameter file, an immediate-run flag and four
 * device arrays, one each for upgrade, backup, restore and copy. _read and _write handle the
 * fields in the same fixed order, with each array going through its own list helper. Adding or
 * moving a field therefore means changing both methods and the helper's TypeCode together.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * Web设备请求数据类型。<br />
 */
abstract public class NMSWebRequest implements StreamableValue {
	/**
	 * 参数文件
	 */
	public byte[] paramFile = null;

	/**
	 * 是否立即执行，true表示是，false表示否
	 */
	public boolean isAtOnce = false;

	/**
	 * Web升级设备信息
	 */
	public NMSWebUpgradeDevice[] devicesUpgrade = null;
	
	/**
	 * Web备份设备信息
	 */
	public NMSWebBackupDevice[] devicesBackup = null;
	
	/**
	 * Web恢复设备信息
	 */
	public NMSWebRestoreDevice[] devicesRestore = null;
	
	/**
	 * Web复制设备信息
	 */
	public NMSWebCopyDevice[] devicesCopy = null;
	
	private static String[] _truncatable_ids = { NMSWebRequestHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
	 * The four list helpers read in the order _write used; a mismatch would shift every later
	 * field on the stream.
	 */
	public void _read(InputStream istream) {
		paramFile = ByteListHelper.read(istream);
		isAtOnce = istream.read_boolean();
		devicesUpgrade = NMSWebUpgradeDeviceListHelper.read(istream);
		devicesBackup = NMSWebBackupDeviceListHelper.read(istream);
		devicesRestore = NMSWebRestoreDeviceListHelper.read(istream);
		devicesCopy = NMSWebCopyDeviceListHelper.read(istream);
	}

	public void _write(OutputStream ostream) {
		ByteListHelper.write(ostream, paramFile); 
		ostream.write_boolean(isAtOnce);
		NMSWebUpgradeDeviceListHelper.write(ostream, devicesUpgrade);
		NMSWebBackupDeviceListHelper.write(ostream, devicesBackup);
		NMSWebRestoreDeviceListHelper.write(ostream, devicesRestore);
		NMSWebCopyDeviceListHelper.write(ostream, devicesCopy);
	}

	public TypeCode _type() {
		return NMSWebRequestHelper.type();
	}

}
