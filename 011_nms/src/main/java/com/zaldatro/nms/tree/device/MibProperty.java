/*
 * Holds the state of one MIB object on an agent: its OID, read-only flag, value options, current
 * and previous values, and the value a user has entered. setNewValue and restoreOldValue change
 * the values and then notify the registered PropertyListeners, passing each listener a fresh
 * PropertyEvent. The panel and form factory methods each wrap this object in a new
 * NodePropertyPanel or MibPropertyForm, so every call builds a separate component that shares this
 * one property. The listener vector is created on the first addPropertyListener and dropped again
 * once removePropertyListener empties it.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;

import java.util.Vector;

import javax.swing.JPanel;

public class MibProperty implements Cloneable {
	private Vector<PropertyListener> vtPropertyListeners;
	public static final int SNMPSET_STATUS_DOING = 0;
	public static final int SNMPSET_STATUS_SUCCEED = 1;
	public static final int SNMPSET_STATUS_FAILED = 2;

	public String oidName;
	public String oid;
	public boolean isReadOnly;
	public String description;
	public Vector<String> vtValueOptions;
	public String oldValue;
	public String newValue;
	public AgentNode agentNode;

	public String displayedName;
	public int snmpSetStatus;
	/**
	 * MibConfigPanel.applySetting sends this property when this field is non-null and differs from
	 * newValue, ignoring case; refreshSetting resets it to null.
	 */
	public String userConfigValue;

	public String getName() {
		return oidName;
	}

	/**
	 * Leaves out oldValue and userConfigValue.
	 */
	public String toString() {
		return new StringBuilder().append("displayedName:").append(
				displayedName).append("agentNode:").append(agentNode).append(
				", oidName:").append(oidName).append(", oid:").append(oid)
				.append(", newValue:").append(newValue).toString();
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public void setNewValue(String value) {
		// The current value moves to oldValue first, so after setNewValue("b") on a property
		// holding "a", restoreOldValue brings it back to "a".
		this.oldValue = this.newValue;
		this.newValue = value;

		firePropertyValueChanged();
	}

	/**
	 * restore the previous value and notify listeners
	 */
	public void restoreOldValue() {
		// oldValue is left unchanged, so a second restoreOldValue gives the same value as the
		// first; listeners are notified even when nothing changed.
		this.newValue = this.oldValue;

		firePropertyValueChanged();
	}

	public JPanel getPanel() {
		return new NodePropertyPanel(this);
	}

	public JPanel getPanel(int equipmentType, String equipmentVersion) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion);
	}

	public JPanel getPanel(int equipmentType, String equipmentVersion,
			JPanel switchNodePropertyPanel) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion,
				switchNodePropertyPanel);
	}

	public JPanel getPanel(String propertyStatus) {
		return new NodePropertyPanel(this, propertyStatus);
	}

	public JPanel getPanel(int displayIndex) {
		String suffix = " " + displayIndex;

		// append index to property display name
		if (!displayedName.endsWith(suffix)) {
			displayedName = displayedName + suffix;
		}

		return new NodePropertyPanel(this);
	}
	public MibPropertyForm getMibForm() {
		// Defaults: namePosition 0, fixed label length, no read-only option, value not forced
		// read-only, no filter options.
		return MibProperty.this.getMibForm(0, true, false, false, null);
	}
	
	
	public MibPropertyForm getMibForm(int namePosition) {
		return MibProperty.this.getMibForm(namePosition, true, false, false,
				null);
	}

	public MibPropertyForm getMibForm(String[] filterOptions) {
		return MibProperty.this.getMibForm(0, true, false, false, filterOptions);
	}

	public MibPropertyForm getMibForm(boolean isLabelSizeFixed,
			boolean isShowReadOnlyOption) {
		return MibProperty.this.getMibForm(0, isLabelSizeFixed,
				isShowReadOnlyOption, false, null);
	}

	public MibPropertyForm getMibForm(boolean isLabelSizeFixed,
			boolean isShowReadOnlyOption, boolean isForceReadOnlyValue) {
		return MibProperty.this.getMibForm(0, isLabelSizeFixed,
				isShowReadOnlyOption, isForceReadOnlyValue, null);
	}

	public MibPropertyForm getMibForm(int namePosition, boolean isFixLabelLength, boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions) {
		return new MibPropertyForm(MibProperty.this).getMibForm(namePosition, isFixLabelLength, isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}

	/**
	 * get a form that shows the value as status
	 */
		public MibPropertyForm getMibItemStatus() {
			// Differs from getMibItem() only by passing true for isStatus.
			return getMibItem(0, true, true, false, null);
		}
		public MibPropertyForm getMibItem() {
			return getMibItem(0, true, false, false, null);
		}
		
	public MibPropertyForm getMibItem(int namePosition, boolean isNameFixWidth, boolean isStatus,boolean isReadOnly, String[] filterOptions) {
		return new MibPropertyForm(this).getMibItem(namePosition,isNameFixWidth,isStatus,isReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibCheckBox() {
		// Uses namePosition 4, while the getMibForm defaults pass 0.
		return new MibPropertyForm(MibProperty.this).getMibCheckBox(4);
	}

	public MibPropertyForm getMibCheckBox(int namePosition) {
		return new MibPropertyForm(MibProperty.this).getMibCheckBox(namePosition);
	}

	public MibPropertyForm getMibButton() {
		return new MibPropertyForm(this).getMibButton(false, null);
	}

	public JPanel getMibButton(boolean isWarning) {
		return new MibPropertyForm(MibProperty.this).getMibButton(isWarning, null);
	}

	public JPanel getMibButton(boolean isWarning, String message) {
		return new MibPropertyForm(MibProperty.this).getMibButton(isWarning, message);
	}

	public MibPropertyForm getMibColumn() {
		return new MibPropertyForm(this).getMibColumn(false, false);
	}

	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption) {
		return new MibPropertyForm(MibProperty.this).getMibColumn(isShowReadOnlyOption, false);
	}

	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceReadOnlyValue) {
		return new MibPropertyForm(MibProperty.this).getMibColumn(isShowReadOnlyOption, isforceReadOnlyValue);
	}

	public void addPropertyListener(PropertyListener listener) {
		// Created lazily, so a property without listeners holds no vector.
		if(vtPropertyListeners == null) {
			vtPropertyListeners = new Vector<PropertyListener>();
		}

		vtPropertyListeners.add(listener);
	}

	public void removePropertyListener() {
		if(vtPropertyListeners == null) {
			return;
		}

		// The paired decrement and increment leave index at 0, so each pass removes the head until
		// the list is empty; every listener is removed, not just one.
		for(int index = 0; index < vtPropertyListeners.size();) {
			vtPropertyListeners.remove(index);
			index--;
			index++;
		}

		if(vtPropertyListeners.size() == 0) {
			// Set back to null so that firePropertyValueChanged returns at once.
			vtPropertyListeners = null;
		}
	}

	public void firePropertyValueChanged() {
		if(vtPropertyListeners == null) {
			return;
		}

		// Listeners run in the order they were added, on the calling thread; a listener that adds
		// or removes listeners during this loop makes the Vector iterator throw
		// ConcurrentModificationException.
		for(PropertyListener listener : vtPropertyListeners) {
			listener.propertyValueChanged(new PropertyEvent(this));
		}
	}
	
	/**
	 * The clone gets its own copy of the option list and starts without listeners; it returns null
	 * only if cloning is refused, which cannot happen here since the class implements Cloneable.
	 */
	public MibProperty clone() {
		MibProperty property = null;
		try {
			// super.clone copies fields shallowly, so the clone shares agentNode and the String
			// values with this property; only the listener field and the option list are replaced
			// afterwards.
			property = (MibProperty) super.clone();
			property.vtPropertyListeners = null;
			if (vtValueOptions != null) {
				property.vtValueOptions = new Vector<String>(vtValueOptions);
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return property;
	}

}
