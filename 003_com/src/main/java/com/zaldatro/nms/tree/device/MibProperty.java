package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;

import java.util.Vector;

import javax.swing.JPanel;

//Property is Node's function; can be viewed, edit or action

/*
 * Node property basic class, for update & display each node property
 */
public class MibProperty implements Cloneable{
	/**
	 * Values for snmpSetStatus, which is kept only for display.
	 */
	public static final int SNMPSET_STATUS_DOING	= 0;
	public static final int SNMPSET_STATUS_SUCCEED	= 1;
	public static final int SNMPSET_STATUS_FAILED	= 2;
	
	/* ip.ipForwarding(oid:1.3.6.1.2.1.4.1.0) */
	public String oidName; //ip
	public String oid; //1.3.6.1.2.1.4.1.0
	public String oldValue;
	public String newValue;//reconfig value
	public boolean isReadOnly;//filter read ro or rw item
	
	//As :ip Forwarding
	public String description; //description of value property
	//As value property option: 1:forwarding, 2:notForwarding etc
	public Vector<String> vtValueOptions; 
	
	public String displayedName;//display name in the view panel, maybe the same as oidName or other name
	
	//Attached reference to AgentNode
	public AgentNode agentNode;
	//=====only for display, not for systematic processing=============
	//for snmpset response, a propertyEvent indicator
	public int snmpSetStatus;
	//user high specific value, as override original default value if is not null
	public String userConfigValue; 

	/*
	 * return a name used for update, not for sub menu item display
	 */
	public String getName() {
		return oidName; 
	}
	
	public String toString() {
		return new StringBuilder("displayedName:").append(displayedName)
		.append("agentNode:").append(agentNode).append(", oidName:").append(oidName)
		.append(", oid:").append(oid).append(", newValue:").append(newValue).toString();
	}
	
	/*
	 * For processing used, oidName value form agent
	 */
	public Object getOldValue() {
		return oldValue;
	}
	
	public Object getNewValue() {
		return newValue;
	}

	/*
	 * Set new value for this property
	 */
	public void setNewValue(String value) {
		// The value being replaced is kept in oldValue, so restoreOldValue undoes only the most
		// recent set; a second restore does nothing more.
		oldValue = newValue;
		newValue = value;
		firePropertyValueChanged();
	}


	/*
	 * Restore old value
	 */
	public void restoreOldValue() {
		newValue = oldValue;
		firePropertyValueChanged();
	}

	
	
	/*
	 * for node menu item
	 */
	public JPanel getPanel() {
		return new NodePropertyPanel(this);
	}

	public JPanel getPanel(int equipmentType, String equipmentVersion) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion);
	}
	public JPanel getPanel(int equipmentType, String equipmentVersion, JPanel switchNodePropertyPanel) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion, switchNodePropertyPanel);
	}
	
	public JPanel getPanel(String propertyStatus) {
		return new NodePropertyPanel(this, propertyStatus);
	}

	/*
	 * appends the display index to the displayed name once
	 */
	public JPanel getPanel(int displayIndex) {
		String suffix = new StringBuilder(" ").append(displayIndex).toString();
		if(!displayedName.endsWith(suffix)) {
			displayedName +=suffix;
		}
		return new NodePropertyPanel(this);
	}

	/*
	 * for mibConfigPanel item
	 */
	public MibPropertyForm getMibForm() {
		// Defaults: name position 0, fixed label length, no read-only option, value not forced
		// read-only, no option filter.
		return getMibForm(0, true, false, false, null);
	}
	
	public MibPropertyForm getMibForm(int namePosition) {
		return getMibForm(namePosition, true, false, false, null);
	}

	public MibPropertyForm getMibForm(String[] filterOptions) {
		return getMibForm(0, true, false, false, filterOptions);
	}
	
	public MibPropertyForm getMibForm(boolean isLabelSizeFixed, boolean isShowReadOnlyOption) {
		return getMibForm(0, isLabelSizeFixed, isShowReadOnlyOption, false, null);
	}
	
	public MibPropertyForm getMibForm(boolean isLabelSizeFixed, boolean isShowReadOnlyOption, boolean isForceReadOnlyValue) {
		return getMibForm(0, isLabelSizeFixed, isShowReadOnlyOption, isForceReadOnlyValue, null);
	}

	public MibPropertyForm getMibForm(int namePosition, boolean isFixLabelLength, 
			boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions) {
		MibPropertyForm mibForm = new MibPropertyForm(this);
		return mibForm.getMibForm(namePosition, isFixLabelLength, 
				isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibCheckBox() {
		// The default name position for a check box is 4, not the 0 that forms use.
		return new MibPropertyForm(this).getMibCheckBox(4);
	}
	
	public MibPropertyForm getMibCheckBox(int namePosition) {
		return new MibPropertyForm(this).getMibCheckBox(namePosition);
	}
	
	public MibPropertyForm getMibButton() {
		return new MibPropertyForm(this).getMibButton(false, null);
	}
	
	public JPanel getMibButton(boolean isWarning) {
		return new MibPropertyForm(this).getMibButton(isWarning, null);
	}
	
	public JPanel getMibButton(boolean isWarning, String message) {
		return new MibPropertyForm(this).getMibButton(isWarning, message);
	}
	
	public MibPropertyForm getMibColumn() {
		return new MibPropertyForm(this).getMibColumn(false, false);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption) {
		return new MibPropertyForm(this).getMibColumn(isShowReadOnlyOption, false);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceReadOnlyValue) {
		return new MibPropertyForm(this).getMibColumn(isShowReadOnlyOption, isforceReadOnlyValue);
	}
	
	
	/*
	 * notify registered property listeners of value changes
	 */
	private Vector<PropertyListener> vtPropertyListeners;
	public void addPropertyListener(PropertyListener listener) {
		if(vtPropertyListeners == null) {
			vtPropertyListeners = new Vector<PropertyListener>();
		}
		vtPropertyListeners.add(listener);
	}
	
	/**
	 * The index++/index-- pair leaves the index at 0, so each pass removes the head until the list
	 * is empty; the list is then set back to null, as before the first addPropertyListener.
	 */
	public void removePropertyListener() {
		if(vtPropertyListeners == null) {
			return;
		}
		for(int index=0; index<vtPropertyListeners.size(); index++, index--) {
			vtPropertyListeners.remove(index);
		}
		if(vtPropertyListeners.size() == 0){
			vtPropertyListeners = null;
		}
	}
	
	/**
	 * Each listener gets its own new PropertyEvent. Does nothing when no listener was ever added.
	 */
	public void firePropertyValueChanged() {
		if(vtPropertyListeners == null) {
			return;
		}
		for(PropertyListener listener: vtPropertyListeners) {
			listener.propertyValueChanged(new PropertyEvent(this));
		}
	}
	@Override
	public MibProperty clone() {
		MibProperty property = null;
		try {
			property = (MibProperty)super.clone();
			property.vtPropertyListeners = null;
			if(vtValueOptions != null) {
				property.vtValueOptions = new Vector<String>(vtValueOptions);
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return property;
	}
	
}
