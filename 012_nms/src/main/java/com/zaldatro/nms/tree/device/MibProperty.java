/*
 * Models one configurable item: its oid and name, a read-only flag, a list of allowed values, and
 * its current and previous value. Value changes go through setNewValue or restoreOldValue, and
 * both notify every registered PropertyListener. Almost every getPanel and getMib* method builds a
 * new NodePropertyPanel or MibPropertyForm around this same instance, so each call returns a fresh
 * component bound to this object. Many overloads only fill default arguments before delegating.
 * clone gives the copy its own option list and no listeners.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MibProperty implements Cloneable
{
	/**
	 * These three values are the states for snmpSetStatus; nothing in this class reads or writes
	 * that field.
	 */
	public static final int SNMPSET_STATUS_DOING   = 0; 
	public static final int SNMPSET_STATUS_SUCCEED = 1; 
	public static final int SNMPSET_STATUS_FAILED  = 2; 
	
	/**
	 * This stays null until the first addPropertyListener call, and removePropertyListener sets it
	 * back to null, so every reader checks for null first.
	 */
	private Vector<PropertyListener> vtPropertyListeners;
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
	
	public String userConfigValue = null;	
	
	public MibProperty()
	{
		
	}

	/**
	 * Needs vtValueOptions to be non-null, and the no-argument constructor leaves it null.
	 * Vector.remove(Object) drops only the first match, so a duplicated option keeps its other
	 * copies.
	 */
	public void removeValueListItem(String rmv)
	{
		if (vtValueOptions.contains(rmv))
			vtValueOptions.remove(rmv);
	}
	
	/**
	 * Clears and refills the existing Vector rather than replacing it, so any component already
	 * holding this list sees the new content.
	 */
	public void resetValueListItem(Vector<String> vtRmv)
	{
		vtValueOptions.clear();
		for (String rmv : vtRmv)
			vtValueOptions.add(rmv);
	}
	
	/**
	 * Builds a read-only display entry with an empty option list and no oid.
	 */
	public MibProperty(String newValue, String displayName)
	{
		isReadOnly = true;
		vtValueOptions = new Vector<String>();
		oid = null;
		this.newValue = newValue; 
		this.displayedName = displayName;
	}

	
	public String getName()
	{
		return oidName;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("displayedName:");
		sb.append(displayedName);
		sb.append(", agentNode:");
		sb.append(agentNode);
		sb.append(", oidName:");
		sb.append(oidName);
		sb.append(", oid:");
		sb.append(oid);
		sb.append(", newValue:");
		sb.append(newValue);
		return sb.toString();
	}
	
	public Object getOldValue()
	{
		return oldValue;
	}
	
	public Object getNewValue()
	{
		return newValue;
	}
	
	/**
	 * Keeps one level of history: the current value moves to oldValue before being overwritten.
	 * For example, with newValue "1", setNewValue("2") gives oldValue "1" and newValue "2". A
	 * second set would overwrite that "1".
	 */
	public void setNewValue(String value)
	{
		oldValue = newValue;
		newValue = value;
		firePropertyValueChanged();
	}
	
	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
	
	/**
	 * oldValue is left as it was, so after a restore both fields hold the same value. A second
	 * restore changes nothing but still notifies listeners.
	 */
	public void restoreOldValue()
	{
		newValue = oldValue;
		firePropertyValueChanged();
	}
	
	public JPanel getPanel()
	{
		return new NodePropertyPanel(this);
	}
	
	public JPanel getPanel(int equipmentType, String equipmentVersion)
	{
		return new NodePropertyPanel(this, equipmentType, equipmentVersion);
	}
	
	public JPanel getPanel(int equipmentType, String equipmentVersion, JPanel switchNodePropertyPanel)
	{
		return new NodePropertyPanel(this, equipmentType, equipmentVersion, switchNodePropertyPanel);
	}
	
	public JPanel getPanel(String propertyStatus)
	{
		return new NodePropertyPanel(this, propertyStatus);
	}
	
	/**
	 * Appends the index to displayedName only once, and the change is permanent. For example,
	 * "Port" with index 3 becomes "Port 3", and a repeat call with 3 leaves it alone. A later call
	 * with 4 gives "Port 3 4". displayedName must not be null.
	 */
	public JPanel getPanel(int displayIndex)
	{
		String suffix = " " + displayIndex;
		if (!displayedName.endsWith(suffix))
			displayedName += suffix;

		return new NodePropertyPanel(this);
	}

	
	/**
	 * The short getMibForm overloads fill defaults of namePosition 0, fixed label size true,
	 * read-only option hidden, value not forced read-only, and no filter. They all end in the
	 * five-argument version.
	 */
	public MibPropertyForm getMibForm()
	{
		return getMibForm(0, true, false, false, null);
	}
	public MibPropertyForm getMibForm(int namePosition)
	{
		return getMibForm(namePosition, true, false, false, null);
	}
	public MibPropertyForm getMibForm(String[] filterOptions)
	{
		return getMibForm(0, true, false, false, filterOptions);
	}
	/**
	 * The boolean given here fills the isShowReadOnlyOption slot of the full method.
	 */
	public MibPropertyForm getMibForm(String[] filterOptions, boolean isShowOption)
	{
		return getMibForm(0, true, isShowOption, false, filterOptions);
	}
	public MibPropertyForm getMibForm(boolean isLabelSizeFixed, String[] filterOptions, boolean isShowOption)
	{
		return getMibForm(0, isLabelSizeFixed, isShowOption, false, filterOptions);
	}
	
	public MibPropertyForm getMibForm(boolean isLabelSizeFixed, boolean isShowReadOnlyOption)
	{
		return getMibForm(0, isLabelSizeFixed, isShowReadOnlyOption, false, null);
	}
	public MibPropertyForm getMibForm(int namePosition, boolean isLabelSizeFixed, boolean isShowReadOnlyOption)
	{
		return getMibForm(namePosition, isLabelSizeFixed, isShowReadOnlyOption, false, null);
	}
	public MibPropertyForm getMibForm(boolean isLabelSizeFixed, boolean isShowReadOnlyOption, boolean isForceReadOnlyValue)
	{
		return getMibForm(0, isLabelSizeFixed, isShowReadOnlyOption, isForceReadOnlyValue, null);
	}
	/**
	 * Passes null for both the fake name and the fake value, so the form works from this object's
	 * own fields.
	 */
	public MibPropertyForm getMibForm(int namePosition, boolean isFixLabelLength, boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibForm(null, null, namePosition, isFixLabelLength, isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibForm(String fakeName, String fakeValue, int namePosition,
			boolean isFixLabelLength, boolean isShowReadOnlyOption,
			boolean isForceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibForm(fakeName, fakeValue, namePosition, 
				isFixLabelLength, isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}
	/**
	 * Differs from getMibItem() only in passing isStatus as true.
	 */
	public MibPropertyForm getMibItemStatus()
	{
		return getMibItem(0, true, true, true, false, null);
	}
	public MibPropertyForm getMibItem()
	{
		return getMibItem(0, true, true, false, false, null);
	}
	public MibPropertyForm getMibItem(boolean isNameFixWidth)
	{
		return getMibItem(0, isNameFixWidth, true, false, false, null);
	}
	public MibPropertyForm getMibItem(boolean isNameFixWidth, boolean isValueFixWidth, boolean isReadOnly)
	{
		return getMibItem(0, isNameFixWidth, isValueFixWidth, false, isReadOnly, null);
	}
	/**
	 * Unlike the other getMibItem overloads, this one goes through getMibForm. Its isReadOnly
	 * argument becomes isForceValueReadOnly there, and the read-only option stays hidden.
	 */
	public MibPropertyForm getMibItem(boolean isNameFixWidth, boolean isReadOnly)
	{
		return getMibForm(0, isNameFixWidth, false, isReadOnly, null);
	}
	public MibPropertyForm getMibItem(int namePosition, boolean isNameFixWidth, boolean isValueFixWidth,  boolean isStatus, boolean isReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibItem(namePosition, isNameFixWidth, isValueFixWidth, isStatus, isReadOnly, filterOptions);
	}
	
	/**
	 * The Color variants use name position 4 and the UIFormatter.COLOR_PANEL background. The plain
	 * variants below use -1 and a null background.
	 */
	public MibPropertyForm getMibCheckBoxColor()
	{
		return getMibCheckBox(4, UIFormatter.COLOR_PANEL, true);
	}
	public MibPropertyForm getMibCheckBoxColor(int namePosition)
	{
		return getMibCheckBox(namePosition, UIFormatter.COLOR_PANEL, true);
	}
	public MibPropertyForm getMibCheckBoxColor(boolean isEdt)
	{
		return getMibCheckBox(4, UIFormatter.COLOR_PANEL, isEdt);
	}
	
	public MibPropertyForm getMibCheckBox()
	{
		return getMibCheckBox(-1, null, true);
	}
	
	public MibPropertyForm getMibCheckBoxIcon(String[] value, URL[] url)
	{
		return getMibCheckBoxIcon(value, url, -1, null, true);
	}
	
	public MibPropertyForm getMibFakeCheckBox()
	{
		return getMibFakeCheckBox(-1, null, true);
	}

	public MibPropertyForm getMibCheckBox(boolean isEditable)
	{
		return getMibCheckBox(-1, null, isEditable);
	}
	public MibPropertyForm getMibCheckBox(int namePosition)
	{
		return getMibCheckBox(namePosition, null, true);
	}
	public MibPropertyForm getMibCheckBoxNoValueList()
	{
		return getMibCheckBoxNoValueList(-1, null, true);
	}
	public MibPropertyForm getMibCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
	{
		return new MibPropertyForm(this).getMibCheckBox(namePosition, backgroudColor, isEditable);
	}
	
	public MibPropertyForm getMibCheckBoxIcon(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable)
	{
		return new MibPropertyForm(this).getMibCheckBoxIcon(value, url, namePosition, backgroudColor, isEditable);
	}
	
	public MibPropertyForm getMibFakeCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
	{
		return new MibPropertyForm(this).getMibFakeCheckBox(namePosition, backgroudColor, isEditable);
	}
	public MibPropertyForm getMibCheckBoxNoValueList(int namePosition, Color backgroudColor, boolean isEditable)
	{
		return new MibPropertyForm(this).getMibCheckBoxNoValueList(namePosition, backgroudColor, isEditable);
	}
	public MibPropertyForm getMibRadioBtGroup(String[] rowName, String groupName)
	{
		return new MibPropertyForm(this).getMibRadioBtGroup(rowName, groupName);
	}
	public MibPropertyForm getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] rowName, String groupName)
	{
		return new MibPropertyForm(this).getMibRadioBtGroup(isSetObjTxt, isSetOutsideTxt, rowName, groupName);
	}
	public MibPropertyForm getMibCheckBoxGroup(int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName)
	{
		return new MibPropertyForm(this).getMibCheckBoxGroup(beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
	}
	public MibPropertyForm getMibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName)
	{
		return new MibPropertyForm(this).getMibCheckBoxGroup(isCPU, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
	}
	public MibPropertyForm getMibButton()
	{
		return new MibPropertyForm(this).getMibButton(false, null);
	}

	
	public JPanel getMibButton(boolean isWarning)
	{
		return new MibPropertyForm(this).getMibButton(isWarning, null);
	}
	public JPanel getMibButton(boolean isWarning, String message)
	{
		return new MibPropertyForm(this).getMibButton(isWarning, message);
	}
	
	public MibPropertyForm getMibButton(boolean isWarning, String message, boolean isForceDisable)
	{
		return new MibPropertyForm(this).getMibButton(isWarning, message, isForceDisable);
	}
	
	public MibPropertyForm getMibFakeColumn()
	{
		return new MibPropertyForm(this).getMibFakeColumn();
	}
	public MibPropertyForm getMibFakeButton(JButton button)
	{
		return new MibPropertyForm(this).getMibFakeButton(button);
	}
	public MibPropertyForm getMibFakeTextField(boolean isEnable, boolean isEditable, String value)
	{
		return new MibPropertyForm(this).getMibFakeTextField(isEnable, isEditable, value);
	}
	
	public MibPropertyForm getMibColumn()
	{
		return new MibPropertyForm(this).getMibColumn(false, false, null);
	}
	public MibPropertyForm getMibColumn(String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(false, false, filterOptions);
	}
	public MibPropertyForm getMibColumn(boolean isforceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(false, isforceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption)
	{
		return new MibPropertyForm(this).getMibColumn(isShowReadOnlyOption, false, null);
	}
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceValueReadOnly)
	{
		return new MibPropertyForm(this).getMibColumn(isShowReadOnlyOption, isforceValueReadOnly, null);
	}
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(isShowReadOnlyOption, isforceValueReadOnly, filterOptions);
	}
	/**
	 * Duplicates are not filtered, so a listener added twice is notified twice for each change.
	 */
	public void addPropertyListener(PropertyListener listener)
	{
		if (vtPropertyListeners == null)
		{
			vtPropertyListeners = new Vector<PropertyListener>();
		}
		vtPropertyListeners.add(listener);
	}
	/**
	 * Removes every registered listener at once rather than a single one.
	 */
	public void removePropertyListener()
	{
		if (vtPropertyListeners == null)
		{
			return;
		}
		
		// the index stays at 0, so every listener is removed from the front
		for (int i=0; i<vtPropertyListeners.size(); i--,i++)
		{
			vtPropertyListeners.remove(i);
		}
		// The loop ends only when the Vector is empty, so this always resets the field to null.
		// addPropertyListener then creates a new Vector.
		if (vtPropertyListeners.size() ==0)
		{
			vtPropertyListeners = null;
		}
		
	}
	
	/**
	 * Does nothing when no listener has been added. Each listener gets its own PropertyEvent whose
	 * source is this object. A listener that adds or removes listeners during the loop makes the
	 * Vector's iterator throw ConcurrentModificationException.
	 */
	public void firePropertyValueChanged()
	{
		if (vtPropertyListeners == null)
		{
			return;
		}

		for (PropertyListener l: vtPropertyListeners)
		{
			PropertyEvent e = new PropertyEvent(this);
			l.propertyValueChanged(e);
		}
	}

	/**
	 * Object.clone copies fields one by one. The copy shares agentNode with the original, gets its
	 * own option Vector and starts without listeners.
	 */
	@Override
	public MibProperty clone()
	{
		MibProperty mibProperty = null;
		try
		{
			mibProperty = (MibProperty)super.clone();
			// Without this reset the copy would share the original's listener Vector and notify
			// the same listeners.
			mibProperty.vtPropertyListeners = null;
			if (vtValueOptions != null)
			{
				// The new Vector holds the same String references, which is enough because Strings
				// cannot change. A null option list stays null in the copy.
				mibProperty.vtValueOptions = new Vector<String>(vtValueOptions);
			}
		}
		catch (CloneNotSupportedException e)
		{
			// Since the class implements Cloneable, super.clone does not throw this, but if it
			// did, the method would return null.
			e.printStackTrace();
		}
		
		return mibProperty;
		
	}
}
