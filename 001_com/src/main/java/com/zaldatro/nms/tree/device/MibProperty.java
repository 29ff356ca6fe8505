/*
 * Holds the state of one MIB object: its OID and name, read-only flag, option list, previous and
 * pending value, owning agentNode and SNMP set status. It also hands out Swing widgets bound to
 * that state. Most getPanel and getMib methods are overloads that fill in defaults and build a new
 * NodePropertyPanel or MibPropertyForm on each call, so every call yields a fresh widget that
 * shares this object. setNewValue and restoreOldValue notify each registered PropertyListener with
 * its own new PropertyEvent.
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
	 * These are the values stored in snmpSetStatus.
	 */
	public static final int SNMPSET_STATUS_DOING = 0;
	public static final int SNMPSET_STATUS_SUCCEED = 1;
	public static final int SNMPSET_STATUS_FAILED = 2;
	
	/**
	 * Created lazily by addPropertyListener and set back to null once emptied, so null means there
	 * are no listeners.
	 */
	private Vector<PropertyListener> vtPropertyListeners;
	
	public String oidName;
	public String oid;
	public boolean isReadOnly;
	public String description;
	public Vector<String> vtValueOptions;
	
	/**
	 * Holds the value newValue had before the last setNewValue. The fields are public, and writing
	 * them directly fires no notification.
	 */
	public String oldValue;
	public String newValue;
	
	public AgentNode agentNode;
	public String displayedName;
	
	public int snmpSetStatus;
	public String userConfigValue;
	
	/**
	 * Vector.remove(Object) drops only the first match, so a duplicated option keeps its other
	 * copies. vtValueOptions must be non-null.
	 */
	public void removeValueListItem(String rmv)
	{
		if (vtValueOptions.contains(rmv))
		{
			vtValueOptions.remove(rmv);
		}
	}
	
	/**
	 * Replaces the options in place, so anyone holding this Vector sees the new list. If vtRmv is
	 * the same Vector as vtValueOptions, clear empties it first and the list ends up empty.
	 */
	public void resetValueListItem(Vector<String> vtRmv)
	{
		vtValueOptions.clear();
		for (String rmv : vtRmv)
		{
			vtValueOptions.add(rmv);
		}
	}
	
	public String getName()
	{
		return oidName;
	}
	
	public String toString()
	{
		return "displayedName:" + displayedName + ", agentNode:" + agentNode + ", oidName:" + oidName 
		+ ", oid:" + oid + ", newValue:" + newValue;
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
	 * Trace: with newValue "1", setNewValue("2") leaves oldValue "1" and newValue "2", then
	 * notifies listeners. Listeners are notified even when the new value equals the old one.
	 */
	public void setNewValue(String newValue)
	{
		oldValue = this.newValue;
		this.newValue = newValue;
		
		firePropertyValueChanged();
	}
	
	public void setReadOnly(boolean isReadOnly)
	{
		this.isReadOnly = isReadOnly;
	}
	
	/**
	 * Only newValue changes and oldValue stays as it was. Continuing the trace, both fields become
	 * "1", and a second restore changes nothing but notifies listeners again.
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
	
	public JPanel getPanel(int equipmentType, String equipmentVersion) {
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
	 * Appends a space and the index to displayedName, but only once per index: "Port" with 2
	 * becomes "Port 2", and a second call with 2 leaves it unchanged. The change stays on the
	 * object, so a later call with 3 gives "Port 2 3". displayedName must be non-null.
	 */
	public JPanel getPanel(int displayIndex)
	{			
		String suffix = " " + displayIndex;
		if (!displayedName.endsWith(suffix))
		{
			displayedName += suffix;
		}
		
		return new NodePropertyPanel(this);
	}
	
	/**
	 * The shorter getMibForm overloads default to namePosition 0, fixed label length, read-only
	 * option hidden, value not forced read-only and no filter options.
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
	
	public MibPropertyForm getMibForm(String[] filterOptions,boolean isShowOption)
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
	
	public MibPropertyForm getMibForm(int namePosition, boolean isFixLabelLength, boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions)
	{
		// Does the same as the seven-argument overload called with a null fakeName and fakeValue.
		return new MibPropertyForm(this).getMibForm(null, null, namePosition, isFixLabelLength,
				isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibForm(String fakeName, String fakeValue, int namePosition, boolean isFixLabelLength, 
			boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibForm(fakeName, fakeValue, namePosition, isFixLabelLength,
				isShowReadOnlyOption, isForceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibItemStatus()
	{
		// Differs from getMibItem() only in passing isStatus true.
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
	
	public MibPropertyForm getMibItem(boolean isNameFixWidth, boolean isReadOnly)
	{
		// Unlike the other getMibItem overloads, this one goes through getMibForm. isNameFixWidth
		// becomes the fixed-label flag, the read-only option stays hidden and isReadOnly becomes
		// the forced read-only flag.
		return getMibForm(0, isNameFixWidth, false, isReadOnly , null);
	}
	
	public MibPropertyForm getMibItem(int namePosition, boolean isNameFixWidth, boolean isValueFixWidth, boolean isStatus, boolean isReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibItem(namePosition, isNameFixWidth, isValueFixWidth, isStatus, isReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibCheckBoxColor()
	{
		// The colored variants pass name position 4 and UIFormatter.COLOR_PANEL as the background,
		// while the plain variants pass -1 and null.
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
	
	public MibPropertyForm getMibButton(boolean isWarn, String msg, boolean isGlobal)
	{
		return new MibPropertyForm(this).getMibButton(isWarn, msg, isGlobal);
	}
	
	public JPanel getMibButton(boolean isWarning)
	{
		// Makes the same form call as getMibButton(), but the result is typed as JPanel.
		return new MibPropertyForm(this).getMibButton(isWarning, null);
	}
	
	public JPanel getMibButton(boolean isWarning, String message)
	{
		return new MibPropertyForm(this).getMibButton(isWarning, message);
	}
	
	public MibPropertyForm getMibFakeColumn()
	{
		return getMibFakeColumn(true);
	}
	
	public MibPropertyForm getMibFakeColumn(boolean isFake)
	{
		// Passing false falls back to getMibColumn() with all its defaults.
		if (isFake)
		{
			return new MibPropertyForm(this).getMibFakeColumn();
		}
		
		return getMibColumn();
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
		// getMibColumn defaults to text position 0, read-only option hidden, value not forced
		// read-only and no filter options.
		return new MibPropertyForm(this).getMibColumn(0, false, false, null);
	}	
	public MibPropertyForm getMibColumn(int posText)
	{
		return new MibPropertyForm(this).getMibColumn(posText, false, false, null);
	}	
	
	public MibPropertyForm getMibColumn(String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(0, false, false, filterOptions);
	}
	
	public MibPropertyForm getMibColumn(boolean isforceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(0, false, isforceValueReadOnly, filterOptions);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption)
	{
		return new MibPropertyForm(this).getMibColumn(0, isShowReadOnlyOption, false, null);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceValueReadOnly)
	{
		return new MibPropertyForm(this).getMibColumn(0, isShowReadOnlyOption, isforceValueReadOnly, null);
	}
	
	public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceValueReadOnly, String[] filterOptions)
	{
		return new MibPropertyForm(this).getMibColumn(0, isShowReadOnlyOption, isforceValueReadOnly, filterOptions);
	}
	
	public void addPropertyListener(PropertyListener listener)
	{
		if (vtPropertyListeners == null)
		{
			vtPropertyListeners = new Vector<PropertyListener>();
		}
		
		// Duplicates are not checked, so a listener added twice is notified twice for each change.
		vtPropertyListeners.add(listener);
	}
	
	public void removePropertyListener()
	{
		if (vtPropertyListeners == null)
		{
			return;
		}
		
		for (int index = 0; index < vtPropertyListeners.size(); index++)
		{
			// Decrementing index after each remove keeps it at 0, so the loop keeps removing the
			// head until the Vector is empty. With two listeners, remove(0) leaves one, index
			// returns to 0, and the next remove(0) leaves none.
			vtPropertyListeners.remove(index--);
		}
		
		if (vtPropertyListeners.size() == 0)
		{
			// Resetting to null lets firePropertyValueChanged return early and makes
			// addPropertyListener create a fresh Vector.
			vtPropertyListeners = null;
		}
	}
	
	public void firePropertyValueChanged()
	{
		if (vtPropertyListeners == null)
		{
			return;
		}
		
		// A listener must not add or remove listeners from inside its callback, because the
		// for-each iterator over the Vector would then throw ConcurrentModificationException.
		for (PropertyListener listener : vtPropertyListeners)
		{
			listener.propertyValueChanged(new PropertyEvent(this));
		}
	}
	
	/**
	 * The clone shares agentNode with this property, gets its own copy of the option list and
	 * starts without listeners. The clone holds null if copying fails.
	 */
	public MibProperty clone() 
	{
		MibProperty property = null;
		
		try {
		 property = (MibProperty) super.clone();
		 // super.clone copies only the reference, so without this reset the clone and the original
		 // would share one listener Vector and a listener added to either would hear changes on
		 // both.
		 property.vtPropertyListeners = null;
		 if (vtValueOptions != null)
		  property.vtValueOptions = new Vector<String>(vtValueOptions);
		} catch (CloneNotSupportedException e) 
		{
		 e.printStackTrace();
		}
		
		return property;
	}
}
