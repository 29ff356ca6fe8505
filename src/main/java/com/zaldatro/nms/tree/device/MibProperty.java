/*
 * Holds one MIB object for an SNMP agent, with its name, oid, read-only flag, allowed values, a
 * current and previous value, and its owning agent node, and builds Swing widgets for it. Value
 * changes go through setNewValue or restoreOldValue, which shift the value pair and then notify
 * every registered PropertyListener with a fresh PropertyEvent. Almost every widget method wraps
 * this instance in a new MibPropertyForm or NodePropertyPanel, passing default arguments, so each
 * call returns a new component bound to the same shared property. clone gives a copy with no
 * listeners and its own option list.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MibProperty implements Cloneable {
	
	/**
	 * Created on the first addPropertyListener call and set back to null by
	 * removePropertyListener; null means there are no listeners, and firePropertyValueChanged then
	 * returns at once.
	 */
	private Vector<PropertyListener> vtPropertyListeners;
	
	public String oidName;
	public String oid;
	public boolean isReadOnly;
	public String description;
	/**
	 * Edited in place by removeValueListItem and resetValueListItem, both of which need it to be
	 * non-null.
	 */
	public Vector<String> vtValueOptions;
	
	/**
	 * One step of history: setNewValue moves the previous newValue here, so only the last value
	 * before the current one is kept.
	 */
	public String oldValue;
	public String newValue;
	public AgentNode agentNode;
	public String displayedName;
	
	/**
	 * Codes 0 through 3 for the snmpSetStatus field below.
	 */
	public static final int SNMPSET_STATUS_DOING			= 0;
	public static final int SNMPSET_STATUS_SUCCEED			= 1;
	public static final int SNMPSET_STATUS_FAILED			= 2;
	public static final int SNMPSET_STATUS_TABLEACTION		= 3;
	
	public int snmpSetStatus;
	public String userConfigValue;
	
	@Override
	public String toString() {
		// Output looks like "<ip>, oidName:..., oid:..., newValue:..., displayedName:...";
		// agentNode and its serverAgent must be set or this throws NullPointerException.
		StringBuilder sb = new StringBuilder();
		sb.append(agentNode.serverAgent.ipAddress);
		sb.append(", oidName:").append(oidName);
		sb.append(", oid:").append(oid);
		sb.append(", newValue:").append(newValue);
		sb.append(", displayedName:").append(displayedName);
		return sb.toString();
	}
	
	/**
	 * remove one of the value options in the valueList
	 */
	public void removeValueListItem(String rmv){
		// Vector.remove(Object) drops only the first match, so a value listed twice keeps one
		// copy.
		if(this.vtValueOptions.contains(rmv)){
			this.vtValueOptions.remove(rmv);
		}
	}
	
	/**
	 * Clears first so no old option survives, then copies the given values in order; passing this
	 * property's own vtValueOptions empties it, because the clear happens before the copy.
	 */
	public void resetValueListItem(Vector<String> vtRmv){
		this.vtValueOptions.clear();
		for(String rmv : vtRmv){
			this.vtValueOptions.add(rmv);
		}
	}

	public String getName() {
		return this.oidName;
	}

	/**
	 * Returns the String field typed as Object, as does getNewValue.
	 */
	public Object getOldValue() {
		return this.oldValue;
	}
	public Object getNewValue() {
		return this.newValue;
	}
	
	/**
	 * Shifts the pair before notifying, so listeners see both values: with newValue "1",
	 * setNewValue("2") leaves oldValue "1" and newValue "2".
	 */
	public void setNewValue(String value) {
		this.oldValue = this.newValue;
		this.newValue = value;
		firePropertyValueChanged();
	}
	
	public void setReadOnly(boolean isReadOnly){
		this.isReadOnly = isReadOnly;
	}
	
	/**
	 * oldValue is left as is, so a second call changes nothing but still notifies listeners.
	 */
	public void restoreOldValue() {
		this.newValue = this.oldValue;
		firePropertyValueChanged();
	}
	
	public JPanel getPanel() {
		return new NodePropertyPanel(this);
	}
	
	public JPanel getPanel(int equipmentType, String equipmentVersion) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion);
	}
	
	public JPanel getPanel(int equipmentType, String equipmentVersion, JPanel switchNodePropertyPanel) {
		return new NodePropertyPanel(this, equipmentType, equipmentVersion, switchNodePropertyPanel);
	}
	
	/**
	 * get the panel with a given property status
	 */
	public JPanel getPanel(String tempStatus) {
		return new NodePropertyPanel(this, tempStatus);
	}
	
    /**
     * appends " index" to the displayed name once, then builds the panel
     */
    public JPanel getPanel(int index) {
    	// With displayedName "Port" and index 2 this gives "Port 2", and calling again with 2
    	// leaves it unchanged; a different index is added after it, so index 3 then gives "Port 2
    	// 3". The change stays on this property, and a null displayedName throws here.
    	String append = " " + index;
    	if(!displayedName.endsWith(append)){
    		displayedName +=  append;
    	}
        return new NodePropertyPanel(this);
    }
    
    /**
     * Each getMibForm overload funnels into the five-argument one below with defaults: index 0,
     * fixed name width, no read-only option, not read-only, no filter.
     */
    public MibPropertyForm getMibForm(){
    	return getMibForm(0, true, false, false, null);
    }
    
    public MibPropertyForm getMibForm(int index){
    	return getMibForm(index, true, false, false, null);
    }

    public MibPropertyForm getMibForm(String[] filters){
    	return getMibForm(0, true, false, false, filters);
    }
    
    public MibPropertyForm getMibForm(String[] filters, boolean optionStatus){
    	return getMibForm(0, true, optionStatus, false, filters);
    }
    
    public MibPropertyForm getMibForm(boolean nameFixWidth, String[] filters, boolean optionStatus){
    	return getMibForm(0, nameFixWidth, optionStatus, false, filters);
    }
    
    public MibPropertyForm getMibForm(boolean nameFixWidth, boolean isShowReadOnlyOption){
    	return getMibForm(0, nameFixWidth, isShowReadOnlyOption, false, null);
    }

    public MibPropertyForm getMibForm(int index, boolean nameFixWidth, boolean isShowReadOnlyOption){
    	return getMibForm(index, nameFixWidth, isShowReadOnlyOption, false, null);
    }

    public MibPropertyForm getMibForm(boolean isNameFixed, boolean isShowReadOnlyOption, boolean isReadOnly){
    	return getMibForm(0, isNameFixed, isShowReadOnlyOption, isReadOnly, null);
    }
    public MibPropertyForm getMibForm(int index, boolean isNameFixed, boolean isShowReadOnlyOption, boolean isReadOnly, String[] filter){
    	// Same as the fake-name variant below, with both the fake name and the fake value passed
    	// as null.
    	return new MibPropertyForm(this).getMibForm(null, null, index, isNameFixed, isShowReadOnlyOption, isReadOnly, filter);
    }    
	
    public MibPropertyForm getMibForm(String fakeName, String fakeValue, int index, boolean isNameFixed, boolean isShowReadOnlyOption, boolean isReadOnly, String[] filter){
    	return new MibPropertyForm(this).getMibForm(fakeName, fakeValue, index, isNameFixed, isShowReadOnlyOption, isReadOnly, filter);
    }
    
    
    /**
     * get MibPropertyForm
     */
    public MibPropertyForm getMibItem(){
    	// Defaults: index 0, fixed name and value widths, not a status item, not read-only, no
    	// value list.
    	return new MibPropertyForm(this).getMibItem(0, true, true, false, false, null);
    }
    
    public MibPropertyForm getMibItem(boolean fixNameWidth){
    	return new MibPropertyForm(this).getMibItem(0, fixNameWidth, true, false, false, null);
    }
    
    public MibPropertyForm getMibItem(boolean fixNameWidth, boolean isReadOnly){
    	return new MibPropertyForm(this).getMibItem(0, fixNameWidth, true, false, isReadOnly, null);
    }
    
    public MibPropertyForm getMibItem(boolean fixNameWidth, boolean fixValueWidth, boolean isReadOnly){
    	return new MibPropertyForm(this).getMibItem(0, fixNameWidth, fixValueWidth, false, isReadOnly, null);
    }
    
    public MibPropertyForm getMibItem(int index, boolean fixNameWidth, boolean fixValueWidth, boolean isStatus, boolean isReadOnly, String[] valueList){
    	return new MibPropertyForm(this).getMibItem(index, fixNameWidth, fixValueWidth, isStatus, isReadOnly, valueList);
    }
    
    /**
     * Same defaults as getMibItem() except the fourth argument, the status flag, is true.
     */
    public MibPropertyForm getMibItemStatus(){
    	return new MibPropertyForm(this).getMibItem(0, true, true, true, false, null);
    }
    public MibPropertyForm getMibCheckBoxColor()
    {
       // The color variants default to index 4 and UIFormatter.COLOR_PANEL; the plain checkbox
       // variants use index -1 and a null color.
       return getMibCheckBox(4,UIFormatter.COLOR_PANEL,true);
    }
    public MibPropertyForm getMibCheckBoxColor(int index){
    	return getMibCheckBox(index, UIFormatter.COLOR_PANEL, true);
    }
    
    public MibPropertyForm getMibCheckBoxColor(boolean enable)
    {
        return getMibCheckBox(4, UIFormatter.COLOR_PANEL, enable);
    }
    
    public MibPropertyForm getMibCheckBox()
    {
       return getMibCheckBox(-1, null, true);
    }
    
    public MibPropertyForm getMibCheckBoxIcon(String[]value,URL[] urls)
    {
    	return getMibCheckBoxIcon(value,urls,-1, null, true);
    }
    
    public MibPropertyForm getMibFakeCheckBox(){
    	return getMibFakeCheckBox(-1, null, true);
    }
    
    public MibPropertyForm getMibCheckBox(boolean enable)
    {
       return getMibCheckBox(-1, null, enable);
    }

    public MibPropertyForm getMibCheckBox(int index){
    	return getMibCheckBox(index, null, true);
    }
    
    public MibPropertyForm getMibCheckBoxNoValueList()
    {
       return getMibCheckBoxNoValueList(-1, null, true);
    }
    

    public MibPropertyForm getMibCheckBox(int index, Color color, boolean enable){
    	return new MibPropertyForm(this).getMibCheckBox(index, color, enable);
    }
    
    public MibPropertyForm getMibCheckBoxNoValueList( int index, Color color, boolean enable)
    {
    	return new MibPropertyForm(this).getMibCheckBoxNoValueList( index, color, enable);
    }
    
    public MibPropertyForm getMibCheckBoxIcon(String[]value,URL[] icon,int index,Color color,boolean enable){
    	return new MibPropertyForm(this).getMibCheckBoxIcon(value,icon,index, color, enable);
    }
    
    public MibPropertyForm getMibFakeCheckBox(int index, Color color, boolean enable){
    	return new MibPropertyForm(this).getMibFakeCheckBox(index, color, enable);
    }
    
    public MibPropertyForm getMibRadioBtGroup(String[] options, String title){
    	return new MibPropertyForm(this).getMibRadioBtGroup(options, title);
    }
    
    public MibPropertyForm getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] options, String title){
    	return new MibPropertyForm(this).getMibRadioBtGroup(isSetObjTxt, isSetOutsideTxt, options, title);
    }
    
    public MibPropertyForm getMibCheckBoxGroup(int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName){
    	return new MibPropertyForm(this).getMibCheckBoxGroup(beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
    }
    
    public MibPropertyForm getMibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName){
    	return new MibPropertyForm(this).getMibCheckBoxGroup(isCPU, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName);
    }
   
    public MibPropertyForm getMibButton(){
    	return new MibPropertyForm(this).getMibButton(false, null, false);
    }
    
    public MibPropertyForm getMibButton(boolean ifWarn){
    	return new MibPropertyForm(this).getMibButton(ifWarn, null, false);
    }
    
    public MibPropertyForm getMibButton(boolean ifWarn, String warningInfo){
    	return new MibPropertyForm(this).getMibButton(ifWarn, warningInfo, false);
    }
    
    public MibPropertyForm getMibButton(boolean ifWarn, String warningInfo, boolean isReadOnly){
    	return new MibPropertyForm(this).getMibButton(ifWarn, warningInfo, isReadOnly);
    }
    
    public MibPropertyForm getMibFakeColumn(){
    	return getMibFakeColumn(true, null);
    }
    
    /**
     * 自定义要显示的值
     */
    public MibPropertyForm getMibFakeColumn(String value){
    	return getMibFakeColumn(true, value);
    }
    
    /**
     * isFake ? getMibFakeColumn : getMibColumn
     */
    public MibPropertyForm getMibFakeColumn(boolean isFake){
    	return getMibFakeColumn(isFake, null);
    }

    public MibPropertyForm getMibFakeColumn(boolean isFake, String value){
    	// When isFake is false, value is ignored and the ordinary column from getMibColumn() is
    	// returned.
    	if(isFake){
    		return new MibPropertyForm(this).getMibFakeColumn(value);
    	}
    	return getMibColumn();
    }
    
    public MibPropertyForm getMibFakeButton(JButton button){
    	return new MibPropertyForm(this).getMibFakeButton(button);
    }
    
    public MibPropertyForm getMibFakeTextField(boolean isEnable, boolean isEditable, String value){
    	return new MibPropertyForm(this).getMibFakeTextField(isEnable, isEditable, value);
    }
    
    public MibPropertyForm getMibColumn(){
    	// MibPropertyForm.getMibColumn takes alignment, column width, read-only, show read-only
    	// option, option status and value list; colWidth 0 is the default used by every overload
    	// except getMibColumn(int, int).
    	return new MibPropertyForm(this).getMibColumn(0, 0, false, false, false, null);
    }
    
    public MibPropertyForm getMibColumn(int alignment){
    	return new MibPropertyForm(this).getMibColumn(alignment, 0, false, false, false, null);
    }
    
    public MibPropertyForm getMibColumn(boolean readonly){
    	return new MibPropertyForm(this).getMibColumn(0, 0, readonly, false, false, null);
    }
    
    public MibPropertyForm getMibColumn(String[] value){
    	return new MibPropertyForm(this).getMibColumn(0, 0, false, false, false, value);
    }
    
    public MibPropertyForm getMibColumn(int alignment, int colWidth){
    	return new MibPropertyForm(this).getMibColumn(alignment, colWidth, false, false, false, null);
    }
    
    public MibPropertyForm getMibColumn(int alignment, boolean readonly){
    	return new MibPropertyForm(this).getMibColumn(alignment, 0, readonly, false, false, null);
    }
    
    public MibPropertyForm getMibColumn(boolean readonly, String[] value){
    	return new MibPropertyForm(this).getMibColumn(0, 0, readonly, false, false, value);
    }
    
    /**
     * The forced read-only value goes third and the show-option flag fourth, the reverse of this
     * method's own parameter order.
     */
    public MibPropertyForm getMibColumn(boolean isShowReadOnlyOption, boolean isforceReadOnlyValue){
    	return new MibPropertyForm(this).getMibColumn(0, 0, isforceReadOnlyValue, isShowReadOnlyOption, false, null);
    }
    
    public MibPropertyForm getMibColumn(boolean readonly, boolean forceOption, String[] value){
    	return new MibPropertyForm(this).getMibColumn(0, 0, readonly, forceOption, false, value);
    }
    
    public MibPropertyForm getMibColumnOptionStatus(){
    	// Option-status columns also pass true as the read-only argument.
    	return new MibPropertyForm(this).getMibColumn(0, 0, true, false, true, null);
    }
    
    public MibPropertyForm getMibColumnOptionStatus(int aligment){
    	return new MibPropertyForm(this).getMibColumn(aligment, 0, true, false, true, null);
    }
    
    public MibPropertyForm getMibGlance(){
    	return new MibPropertyForm(this).getMibGlance();
    }
 
	
	/**
	 * Duplicates are not checked, so a listener added twice is notified twice per change.
	 */
	public void addPropertyListener(PropertyListener listener) {
		if(vtPropertyListeners == null){
			vtPropertyListeners = new Vector<PropertyListener>();
		}
		this.vtPropertyListeners.add(listener);
	}
	public void removePropertyListener() {
		if(vtPropertyListeners == null){
			return;
		}
		// Removing index i and then stepping i back keeps removing element 0 until the vector is
		// empty, so every listener is dropped, not one chosen listener.
		for(int i = 0; i < vtPropertyListeners.size(); i++){
			this.vtPropertyListeners.remove(i--);
		}
		// The loop leaves the vector empty, so the field goes back to null and the next
		// addPropertyListener creates a new one.
		if(vtPropertyListeners.size() == 0){
			vtPropertyListeners = null;
		}
	}
	
	public void firePropertyValueChanged() {
		if(vtPropertyListeners == null){
			return;
		}
		// Each listener gets its own PropertyEvent whose source is this property; a listener that
		// adds or removes listeners during this loop makes the Vector iterator throw
		// ConcurrentModificationException.
		for(PropertyListener pl : vtPropertyListeners){
			pl.propertyValueChanged(new PropertyEvent(this));
		}
	}
	
	@Override
	public MibProperty clone(){
		MibProperty oClone = null;
		try {
			// Object.clone copies fields shallowly, so agentNode and the strings are shared;
			// listeners are cleared so changes on the copy do not notify the original's listeners,
			// and options are copied into a new vector so edits do not leak back.
			oClone = (MibProperty) super.clone();
			oClone.vtPropertyListeners = null;
			if(vtValueOptions != null){
				oClone.vtValueOptions = new Vector<String>(vtValueOptions);
			}
		} catch (CloneNotSupportedException e) {
			// Not reached while the class implements Cloneable; if it were, null would be
			// returned.
			e.printStackTrace();
		}
		return oClone;
	}
	
}
