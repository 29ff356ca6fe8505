/*
 * Builds a device monitoring page that shows power supply, fan and temperature readings. The
 * constructor registers eight MIB parameter names with the base page and then stacks three table
 * panels vertically. Each panel reads its values while it is being constructed, so the names are
 * registered before any panel is created.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Monitor extends MibConfigPagePanel2{
	
	
	public Page_Monitor(int deviceIp, String deviceLocation) {
		super(deviceIp,deviceLocation);
		// Each name carries the instance suffix .0, and the panels later look values up by base
		// name plus index "0".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("pwrSts1.0");
		ls.add("pwrSts2.0");
		ls.add("pwrType1.0");
		ls.add("pwrType2.0");
		ls.add("fanRPM1.0");
		ls.add("fanRPM2.0");
		ls.add("cpuTemperature.0");
		ls.add("boardTemperature.0");
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panPower = new PowerPanel();
		JPanel panFan=new FanPanel();
		JPanel panTemp=new TempPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// REMAINDER makes each panel end its own row, so the three panels stack top to bottom,
		// left-aligned, with a 10-pixel gap below each.
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panPower, gc);
		add(panFan, gc);
		add(panTemp, gc);
	}

	/**
	 * Three-column table: a blank corner cell with Type and Status headers, then one row each for
	 * supplies 1 and 2.
	 */
	private class PowerPanel extends TablePanel{
		public PowerPanel(){
			super();
			
			JLabel labTitle = new TableTitleLabel("Power");
			JLabel labType=new TableHeaderLabel("Type");
			JLabel labStatus=new TableHeaderLabel("Status");
			setPrefferedWidth(labTitle, 300);
			setPrefferedWidth(labType, 100);
			setPrefferedWidth(labStatus, 100);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx=1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// A gridwidth of 1 keeps the next cell on the same row, and switching back to
			// REMAINDER for the last cell closes the row; this is how every row here gets three
			// columns.
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labStatus, gc);
			for(int i =1;i<=2;i++){
				JLabel labPower=new TableHeaderLabel("Power "+i);
				JTextField txtPower=new TableLabelTextField(getPower(i));
				JTextField txtStatus=new TableLabelTextField(getStatus(i));
				gc.gridwidth = 1;
				add(labPower, gc);
				add(txtPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}		
		}
		/**
		 * Returns the trimmed pwrType value for the given supply, or null when that parameter is
		 * not available.
		 */
		private String getPower(int power){
			MibParameter param = getMibParameter("pwrType"+power , "0");
			if(param==null)return null;
			return param.getValue().trim();
		}
		/**
		 * Maps the supply status to display text, and the type takes priority. A type of "Empty"
		 * gives "None" whatever the status. Otherwise status "1" gives "Fail", "2" gives "OK", and
		 * any other value gives null, as does a missing status parameter.
		 */
		private String getStatus(int power){
			MibParameter param = getMibParameter("pwrSts"+power , "0");
			if(param==null)return null;
			String type=getPower(power);
			String status=param.getValue();
			if(type.equals("Empty"))return "None";
			else if(status.equals("1"))return "Fail";
			else if(status.equals("2"))return "OK";
			else return null;			
		}
	}
	/**
	 * Uses the same three-column layout as the power table, with one row each for fans 1 and 2.
	 */
	private class FanPanel extends TablePanel{
		public FanPanel(){
			super();
			
			JLabel labTitle = new TableTitleLabel("Fan");
			JLabel labRpm=new TableHeaderLabel("RPM");
			JLabel labStatus=new TableHeaderLabel("Status");
			setPrefferedWidth(labTitle, 300);
			setPrefferedWidth(labRpm, 100);
			setPrefferedWidth(labStatus, 100);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx=1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			add(labRpm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labStatus, gc);
			for(int i =1;i<=2;i++){
				JLabel labFan=new TableHeaderLabel("Fan "+i);
				JTextField txtRpm=new MibLabelTextField("fanRPM"+i,"0");
				// Status comes from the RPM parameter itself rather than a separate status value.
				// It is "Fail" when getMibParamBoolean reports true for fanRPM with the value "0",
				// and "OK" otherwise.
				JTextField txtStatus=new TableLabelTextField(getMibParamBoolean("fanRPM"+i,"0", "0")?"Fail":"OK");
				gc.gridwidth = 1;
				add(labFan, gc);
				add(txtRpm, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}		
		}
	}
	/**
	 * Two-column table: the CPU and Board headers sit on one row, and their temperature fields,
	 * each given the ℃ unit argument, sit on the next.
	 */
	private class TempPanel extends TablePanel{
		public TempPanel(){
			super();
			
			JLabel labTitle = new TableTitleLabel("Temperature");
			JLabel labCpu=new TableHeaderLabel("CPU");
			JLabel labBoard=new TableHeaderLabel("Board");
			JTextField txtCpu=new MibLabelTextField("cpuTemperature","0", "℃");
			JTextField txtBoard=new MibLabelTextField("boardTemperature","0", "℃");
			
			setPrefferedWidth(labTitle, 300);
			setPrefferedWidth(labCpu, 100);
			setPrefferedWidth(labBoard, 100);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx=1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labCpu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBoard, gc);
			// The first gridwidth of 1 starts the value row under CPU, and REMAINDER after
			// txtBoard closes it.
			gc.gridwidth = 1;
			add(txtCpu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtBoard, gc);
		}
	}
}
