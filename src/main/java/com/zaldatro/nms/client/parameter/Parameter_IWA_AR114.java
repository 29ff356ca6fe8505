/*
 * Provides a device type whose backup and restore panels are empty and whose targets are always
 * {null, null}. It varies only the backup filename.
 */
package com.zaldatro.nms.client.parameter;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TimeHelper;

import java.text.SimpleDateFormat;

import javax.swing.JPanel;

public class Parameter_IWA_AR114 extends ParameterPanel{

	public Parameter_IWA_AR114(DeviceNode device) {
		super(device);
		
	}
	

	@Override
	protected JPanel initBackupPanel() {
		JPanel panel = new JPanel();
		return panel;
	}

	@Override
	protected JPanel initRestorePanel() {
		JPanel panel = new JPanel();
		return panel;
	}


	@Override
	protected String[] getTargets(int mode) {
		String target1 = null;
		String target2 = null;
		return new String[] {target1,target2};
	}
	
	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		return String.format("config_%s_%s.bin", ip,
				new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}
	
}
