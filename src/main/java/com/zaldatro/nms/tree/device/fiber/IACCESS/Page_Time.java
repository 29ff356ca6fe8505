/*
 * Builds a time page made of two stacked panels: one sets the time zone code and its acronym, and
 * the other sets the device time from text. The constructor registers the three MIB parameters
 * before it creates either panel. Each panel has its own checkInput, so the acronym and the time
 * are checked separately: the acronym by length, and the time by being non-empty and then matching
 * a pattern.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Time extends MibConfigPagePanel2
{
    public Page_Time(int deviceID, String title)
    {
        super(deviceID, title);
        
        // These three names match the name and index pairs that the combo box and the two text
        // fields are bound to.
        addMibParameters(new String[] {"iTimezone.0","iTimezoneAcronym.0","iSetTime.0"});
        
        JPanel panZone=new TimeZonePanel();
        JPanel panTime=new TimePanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc=new GridBagConstraints();
        gc.anchor=GridBagConstraints.WEST;
        // The bottom inset leaves 10 pixels between the zone panel and the time panel below it.
        gc.insets=new Insets(0,0,10,0);
        gc.gridwidth=GridBagConstraints.REMAINDER;
        add(panZone,gc);
        add(panTime,gc);
    }

    /**
     * Holds a title row, a time zone row with a combo box and an acronym row with a text field.
     */
    private class TimeZonePanel extends TablePanel
    {
        public TimeZonePanel()
        {
            JLabel labTitle=new TableTitleLabel("Time Zone Configuration");
            JLabel labZone=new TableHeaderLabelLeading("Time Zone");
            JLabel labAcronym=new TableHeaderLabelLeading("Acronym");
            
            
            // Each OptionItem pairs a literal code string with its display text, and the options
            // appear in the list in the order written. The codes are fixed values that are not
            // computed, so adding a zone means adding one more pair here.
            JComboBox<OptionItem> cboxZone=new MibComboBox("iTimezone","0",labZone.getText(),
                    new OptionItem[]{
                    new OptionItem("-7200","GMT-12:00"),
                    new OptionItem("-6600","GMT-11:00"),
                    new OptionItem("-6000","GMT-10:00"),
                    new OptionItem("-5400","GMT-09:00"),
                    new OptionItem("-4800","GMT-08:00"),
                    new OptionItem("-4200","GMT-07:00"),
                    new OptionItem("-3600","GMT-06:00"),
                    new OptionItem("-3000","GMT-05:00"),
                    new OptionItem("-2700","GMT-04:30"),
                    new OptionItem("-2400","GMT-04:00"),
                    new OptionItem("-2100","GMT-03:30"),
                    new OptionItem("-1800","GMT-03:00"),
                    new OptionItem("-1200","GMT-02:00"),
                    new OptionItem("-600","GMT-01:00"),
                    new OptionItem("0","None"),
                    new OptionItem("1","GMT"),
                    new OptionItem("600","GMT+01:00"),
                    new OptionItem("1200","GMT+02:00"),
                    new OptionItem("1800","GMT+03:00"),
                    new OptionItem("2100","GMT+03:30"),
                    new OptionItem("2400","GMT+04:00"),
                    new OptionItem("2700","GMT+04:30"),
                    new OptionItem("3000","GMT+05:00"),
                    new OptionItem("3300","GMT+05:30"),
                    new OptionItem("3455","GMT+05:45"),
                    new OptionItem("3600","GMT+06:00"),
                    new OptionItem("3900","GMT+06:30"),
                    new OptionItem("4200","GMT+07:00"),
                    new OptionItem("4800","GMT+08:00"),
                    new OptionItem("5400","GMT+09:00"),
                    new OptionItem("5700","GMT+09:30"),
                    new OptionItem("6000","GMT+10:00"),
                    new OptionItem("6600","GMT+11:00"),
                    new OptionItem("7200","GMT+12:00")});
            JTextField txtAcronym=new MibTextFieldLeading("iTimezoneAcronym","0",labAcronym.getText());
            
            // The combo box shares the field column, so with fill BOTH it is stretched to the
            // width of the 150-pixel acronym field or more.
            setPrefferedWidth(txtAcronym,150);
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(labTitle,gc);
            gc.gridwidth=1;
            add(labZone,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(cboxZone,gc);
            gc.gridwidth=1;
            add(labAcronym,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtAcronym,gc);
        }
        
        /**
         * Only the acronym is checked, and it must be at most 16 characters; the combo box value
         * is not checked.
         */
        public boolean checkInput()
        {
            Parameter param=getParameter("iTimezoneAcronym","0");
            if (!InputChecker.checkStringMax(getRootPane(),param.getLabel(),param.getValue(),16))
            {
                return false;
            }
            
            return true;
        }
    }
    
    /**
     * Holds a title row and one row with a single free-text field for the time value.
     */
    private class TimePanel extends TablePanel
    {
        public TimePanel()
        {
            JLabel labTitle=new TableTitleLabel("Time Configuration");
            JLabel labTime=new TableHeaderLabelLeading("Time");
            
            JTextField txtTime=new MibTextFieldLeading("iSetTime","0",labTime.getText());
            
            setPrefferedWidth(txtTime,150);
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(labTitle,gc);
            gc.gridwidth=1;
            add(labTime,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtTime,gc);
        }
        
        /**
         * An empty value is rejected first, so the format check runs only on text that is not
         * empty.
         */
        public boolean checkInput()
        {
            Parameter param=getParameter("iSetTime","0");
            if (!InputChecker.checkStringEmpty(getRootPane(),param.getLabel(),param.getValue()))
            {
                return false;
            }
            
            // The text must parse with the pattern year-month-day, then a slash, then hours,
            // minutes and seconds, each part zero-padded to its width.
            if (!InputChecker.checkTime(getRootPane(),param.getLabel(),param.getValue(),"yyyy-MM-dd/HH:mm:ss"))
            {
                return false;
            }
            
            return true;
        }
    }
}
