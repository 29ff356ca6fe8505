/*
 * Shows live status for two SNMP hosts, a server and a client, in one Swing panel, and saves that
 * status as text, CSV and HTML reports. Each PanStatus runs its SNMP gets when it is constructed,
 * using the outer class's helper methods. It fills its labels and fields and builds one
 * ItemStorage per disk entry, and each ItemStorage runs its own gets at once. Refresh discards
 * both panels and builds new ones, so every query runs again, while SaveReport only reads the text
 * the current panels show. PanChart draws a used-versus-total pie for memory and for the selected
 * disk.
 */
package com.zaldatro.nms.client;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Its nested classes are inner classes that call getOIDValue and the other helpers on this
 * instance, so they can only be created from inside it.
 */
public class OMTool extends JPanel {
String hostserver,hostclient;
/**
 * Replaced on every Refresh; SaveReport and the Refresh listener read the current pair through
 * these fields.
 */
PanStatus panserver,panclient;
JPanel pancent;

JFrame frame;
/**
 * Set by SaveReport before the reports directory is listed; the anonymous FileFilter reads them
 * from here to match today's file prefix.
 */
String fileYYYY,fileMM,fileDD;
	public OMTool(String hostserver,String hostclient){
		this.hostserver=hostserver;
		this.hostclient=hostclient;
			// The hosts must be stored before initial(), because each PanStatus built there
			// queries its host at once.
			initial();
	}
	
	
	public void initial(){
		panserver=new PanStatus(hostserver,"Server");
		panclient=new PanStatus(hostclient,"Client");
		
		JButton butrefresh=new JButton("Refresh");
			butrefresh.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				   // Selections are read before the old panels are dropped, then reapplied by
				   // position, so the new disk list needs at least that many entries.
				   int indexS=panserver.comboHD.getSelectedIndex();
				   int indexC=panclient.comboHD.getSelectedIndex();
				   
				   // Removing and re-adding keeps the server above the client in the one-column
				   // grid; validate() lays out the new children.
				   pancent.removeAll();
				   panserver=new PanStatus(hostserver,"Server");
				   panclient=new PanStatus(hostclient,"Client");
				   // Setting an index that differs from the one the new panel chose fires its item
				   // listener, which refills the disk fields and chart.
				   panserver.comboHD.setSelectedIndex(indexS);
				   panclient.comboHD.setSelectedIndex(indexC);
				   
				   pancent.add(panserver);
				   pancent.add(panclient);
				   pancent.validate();
				   
				}
			});
			
			
			JButton butsave=new JButton("Save Reports");
			butsave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				   // Reads the panels' current text; no new SNMP queries are made.
				   SaveReport();
				   JOptionPane.showMessageDialog(frame, "Reports save succeed !!");
				}
			});
		
		
		// Zero rows and one column: the grid grows one row per panel, with 10-pixel gaps.
		pancent=new JPanel(new GridLayout(0,1,10,10));
		pancent.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		pancent.add(panserver);
		pancent.add(panclient);
		  
		JPanel panbutton=new JPanel(new GridLayout(1,0,5,5));
		  panbutton.add(butrefresh);
		  panbutton.add(butsave);
        JPanel pansouth=new JPanel();
          pansouth.add(panbutton); 
		
		setLayout(new BorderLayout());		
		add(pancent,BorderLayout.CENTER);
		add(pansouth,BorderLayout.SOUTH);
	}
	
	
	public  String getOIDValue(String host,String oid){
		
		// Each call uses a new SnmpTarget, so no target state is shared between queries; the three
		// helpers differ only in which get they issue and the shape of the result.
		SnmpTarget target = new SnmpTarget();
		  target.setTargetHost(host);
		  target.setObjectID(oid);
		  String result=target.snmpGet();
		  
		  return result;
		  
	}
	
	public String[][] getOIDValues(String host,String oid){
		 
		SnmpTarget target = new SnmpTarget();
		  target.setTargetHost(host);
		  target.setObjectID(oid);
		  
		  // Callers walk every row and every column of the returned array.
		  String[][] result=target.snmpGetAllList();
		  
		  return result;
	}
	
	public SnmpVarBind[][] getOIDValueBinds(String host,String oid){
		SnmpTarget target = new SnmpTarget();
		  target.setTargetHost(host);
		  target.setObjectID(oid);
		  
		  
		  // Unlike getOIDValues, this keeps each value's object ID, which PanStatus needs in order
		  // to take the table index from its last component.
		  SnmpVarBind[][] result=target.snmpGetAllVariableBindings();
		  
		  return result;
	}
	
	/**
	 * Builds one two-column row list from both panels, picks the next free file number for today,
	 * then writes the same rows as text, CSV and HTML. Disk rows join the label with a disk
	 * description, e.g. "Hard Disk Total (MB) C:" beside that disk's capacity.
	 */
	public void SaveReport(){
		
     String[] columnNames={"Item","status"}; 
	 Vector vdata=new Vector();
	  vdata.add(new String[]{"Server Status"," "});
	  vdata.add(new String[]{panserver.labIP.getText(),panserver.textIP.getText()});
	  for(int i=0;i<panserver.labCPU.length;i++){
		  vdata.add(new String[]{panserver.labCPU[i].getText(),panserver.textCPU[i].getText()});
	  }
	  vdata.add(new String[]{panserver.labMEMAll.getText(),panserver.textMEMAll.getText()});
	  vdata.add(new String[]{panserver.labMEMUse.getText(),panserver.textMEMUse.getText()});
	  for(Enumeration enumS=panserver.itemHD.elements();enumS.hasMoreElements();){
	  ItemStorage item=(ItemStorage)enumS.nextElement();
	   vdata.add(new String[]{panserver.labHD.getText()+" "+item.descrVar,item.capacity});
	   vdata.add(new String[]{panserver.labHDuse.getText()+" "+item.descrVar,item.used});
	  }
	    vdata.add(new String[]{" "," "});
	  vdata.add(new String[]{"Client Status"," "});
	  vdata.add(new String[]{panclient.labIP.getText(),panclient.textIP.getText()});
	  for(int i=0;i<panclient.labCPU.length;i++){
		  vdata.add(new String[]{panclient.labCPU[i].getText(),panclient.textCPU[i].getText()});
	   }
	  vdata.add(new String[]{panclient.labMEMAll.getText(),panclient.textMEMAll.getText()});
	  vdata.add(new String[]{panclient.labMEMUse.getText(),panclient.textMEMUse.getText()});
	  for(Enumeration enumC=panclient.itemHD.elements();enumC.hasMoreElements();){
	   ItemStorage item=(ItemStorage)enumC.nextElement();
	    vdata.add(new String[]{panclient.labHD.getText()+" "+item.descrVar,item.capacity});
		vdata.add(new String[]{panclient.labHDuse.getText()+" "+item.descrVar,item.used});
	  }	
	  
	 // Copies the rows into an array so the writers can index data[i][j]; every row has exactly
	 // two cells, matching columnNames.
	 String[][] data=new String[vdata.size()][];
	  for(int i=0;i<vdata.size();i++){
	   data[i]=(String[])vdata.elementAt(i);
	  } 
	  
	  
	  // The path is relative to the working directory, and mkdir creates only this one level.
	  File dir=new File("reports");
		   if(!dir.exists() || !dir.isDirectory())
		     dir.mkdir();	    
	  String timeH,timeM,timeS;
	   Calendar calendar=Calendar.getInstance();
	   timeH=new Integer(calendar.get(Calendar.HOUR_OF_DAY)).toString();
	   timeM=new Integer(calendar.get(Calendar.MINUTE)).toString();
	   timeS=new Integer(calendar.get(Calendar.SECOND)).toString();
	    
	   // Zero-pads each time part, so 9:7:2 becomes 09:07:02; the date part of timeNow is left
	   // unpadded.
	   if(timeH.length()==1) timeH="0"+timeH;
	   if(timeM.length()==1) timeM="0"+timeM;
	   if(timeS.length()==1) timeS="0"+timeS;
		     
	   String timeNow=calendar.get(Calendar.YEAR)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.DAY_OF_MONTH)
	                                 +" "+timeH+":"+timeM+":"+timeS;

	   // Year, month and day form the file prefix; Calendar months start at 0, hence +1, and month
	   // and day are padded to two digits.
	   fileYYYY=new Integer(calendar.get(Calendar.YEAR)).toString();
	   fileMM=new Integer(calendar.get(Calendar.MONTH)+1).toString();
	   fileDD=new Integer(calendar.get(Calendar.DAY_OF_MONTH)).toString();
	   // Number used when no report for today exists yet.
	   String fileNum="00";
	    
	   if(fileMM.length()==1) fileMM="0"+fileMM;
	   if(fileDD.length()==1) fileDD="0"+fileDD;
	    
	  	FileFilter ff=new FileFilter(){       //create File Filter object
	 		     public boolean accept(File file){
	 		       String filterName=file.getName();
	 		       String checkDate="hostStatus"+fileYYYY+fileMM+fileDD;
	 		       if(filterName.contains(checkDate))       
	 		         return true;
	 		        return false;
	 		     }
	 		   };
	 		 // Matches every file whose name contains hostStatus plus today's date, whatever its
	 		 // extension, so one run's .txt, .csv and .html all count.
	 		 File[] fileList=dir.listFiles(ff);
	 		 
	 // Finds the largest two-digit number just before the first dot and adds one: files ending 00
	 // and 01 give a maximum of 01, so the new set is numbered 02. A number that does not parse
	 // throws NumberFormatException and ends the save.
	 if(fileList.length!=0){
	 	File fileLast=fileList[0];
	 	String fileLastNum=null; 
	 	
	 	  for(int i=0;i<fileList.length;i++){   
	 		// fileLastNum is re-read from the current best file on each pass, so it holds the
	 		// largest number seen so far.
	 		String fileLastName=fileLast.getName();
	 		 fileLastNum=fileLastName.substring(fileLastName.indexOf(".")-2,fileLastName.indexOf("."));  
	 		  
	 	  	String fileListName=fileList[i].getName();
	 		String fileListNum=fileListName.substring(fileListName.indexOf(".")-2,fileListName.indexOf(".")); 
	 		
	 		if(new Integer(fileListNum).intValue()>new Integer(fileLastNum).intValue()){
	 			fileLast=fileList[i];
	 			fileLastNum=fileListNum; 
	 		} 				 		  
	 		 
	 	  }
	 	
	 	int num=new Integer(fileLastNum);
	 	num++;
	 	fileNum=new Integer(num).toString(); 
	   // Pads 2 to 02 so the name keeps the two digits that the parsing above reads; from 100 on
	   // the number has three digits.
	   if(fileNum.length()==1) fileNum="0"+fileNum;
	 	
	 	}
		 
	  // All three files share one name stem, hostStatus plus date plus number, and differ only by
	  // extension.
	  String fileNameTXT="reports/hostStatus"+fileYYYY+fileMM+fileDD+fileNum+".txt";
	  String fileNameCVS="reports/hostStatus"+fileYYYY+fileMM+fileDD+fileNum+".csv";    
	  String fileNameHTML="reports/hostStatus"+fileYYYY+fileMM+fileDD+fileNum+".html";

	    File fileTXT=new File(fileNameTXT);
	    File fileCVS=new File(fileNameCVS);
	     File fileHTML=new File(fileNameHTML);
	     
	   
	    PrintWriter reportTXT=null,reportCVS=null,reportHTML=null;
	    
	  // If any writer fails to open, the error is printed, the writers already opened are closed
	  // and no report is written.
	  try{  
	     // Opening a writer creates or truncates its file.
	     reportTXT=new PrintWriter(new BufferedWriter(new FileWriter(fileTXT)));
	     reportCVS=new PrintWriter(fileCVS);
	     reportHTML=new PrintWriter(fileHTML);
	    }catch(IOException e){
		   System.out.println("EMSClient O&M file write error");
		   if(reportTXT!=null) reportTXT.close();
		   if(reportCVS!=null) reportCVS.close();
		   return;
		}   
	    
	    // A timestamp line comes first, then a header row at i == -1, then one line per data row.
	    reportTXT.println("Date: "+timeNow);  //first line
	    
	    for(int i=-1;i<data.length;i++){
	    
	    for(int j=0;j<columnNames.length;j++){ 
	     if(i==-1){     
	      String columnName=columnNames[j];

	         // Pads with tabs toward a 24-column cell, assuming 8-wide tab stops: "Item" (4 chars)
	         // gets three tabs, "IP Address" (10) two, a 20-char value one. Text of 24 or more
	         // chars gets one tab and a console warning, and the columns no longer line up.
	         if(columnName.length()<8){
	          reportTXT.print(columnName+"\t\t\t");
	         }else if(columnName.length()<16){
	          reportTXT.print(columnName+"\t\t");
	         }else if(columnName.length()<24){
	          reportTXT.print(columnName+"\t");
	         }else{
	          reportTXT.print(columnName+"\t");
	          System.out.println(" Reports error : Column width in EMSClient Trap reportTXT.txt has overflowed !!");
	         }	     
	     }
	     else{
	     String cellValue=data[i][j];	  	     
	     	     
	         // Same padding rule as the header row, applied to each data cell.
	         if(cellValue.length()<8){
	          reportTXT.print(cellValue+"\t\t\t");
	         }else if(cellValue.length()<16){
	          reportTXT.print(cellValue+"\t\t");
	         }else if(cellValue.length()<24){
	          reportTXT.print(cellValue+"\t");
	         }else{
	          reportTXT.print(cellValue+"\t");
	          System.out.println(" Reports error : Column width in EMSClient Trap reportTXT.txt has overflowed !!");
	         }             	          		    
	      }	  
	     }
	    reportTXT.println();
	   }   
	  reportTXT.close();	  
	    // Each cell is followed by two commas, so a row comes out as "IP Address,,host,," and the
	    // values fill every other column.
	    reportCVS.println("Date: "+timeNow);  //first line
	    
	    for(int i=-1;i<data.length;i++){
	    
	    for(int j=0;j<columnNames.length;j++){ 
	     if(i==-1){     
	      String columnName=columnNames[j];
	      reportCVS.print(columnName+","+",");
	     }
	     else{
	      String cellValue=data[i][j];	  	     
	       reportCVS.print(cellValue+","+",");     	          		    
	      }	  
	     }
	    reportCVS.println();
	   }   
	  reportCVS.close(); 
	  
	  // The table's first row spans both columns and holds the timestamp, followed by a header row
	  // and one row per data row.
	  reportHTML.println("<html>");
	  
	    reportHTML.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
	     
	    reportHTML.println("<title>System report Messages</title>");
	    reportHTML.println("</head>");
	    reportHTML.println("<body><center>");
	    reportHTML.println("<table border=1 cellspacing=2 cellpadding=2 width=100%>");
     //first line
	    reportHTML.println("<TR><TH colspan="+columnNames.length+"> Date: "+timeNow+"</TH></TR>");
	    
	    for(int i=-1;i<data.length;i++){
	      reportHTML.println("<TR>");
	      	      
	      for(int j=0;j<columnNames.length;j++){	  
	       // Splits the width evenly; with two columns each cell gets 50%.
	       int cellWidth=100/columnNames.length;
	      	  	
	   	if(i==-1){
	       String columnName=columnNames[j];
	       reportHTML.print("<TH width="+cellWidth+"% align=middle> "+columnName+" </TH>");
	   	}else{  
	       String cellValue=data[i][j];
	       
	       // Cell text is written as is.
	       reportHTML.print("<TD width="+cellWidth+"% align=middle> "+cellValue+" </TD>");
	      }
	   	}	   	 
	   reportHTML.println("</TR>");  
	    }	   
	  reportHTML.print("</table></center></body></html>");
	  reportHTML.close(); 
		
	}
	
	
	/**
	 * One host's status block: it queries CPU, memory and storage on construction, lays out
	 * label/value pairs beside a memory pie, and swaps in a disk pie whenever a disk is picked in
	 * the combo box.
	 */
	class PanStatus extends JPanel{
		String host,name;
		JLabel labName,labIP,labCPU[],labMEMAll,labMEMUse,labHD,labHDuse;
		JTextField textIP,textCPU[],textMEMAll,textMEMUse,textHD,textHDUsed;
		Vector itemHD;
		JComboBox comboHD;
		JPanel panel;
		JPanel panChartHD;
		
		PanStatus(String host,String name){
			this.host=host;
			this.name=name;
			initial();
		}
		
		public void initial(){
			String oidCPU=".1.3.6.1.2.1.25.3.3.1.2";
			// Each row becomes a "CPUn Loading (%)" line below, numbered from 1.
			String[][] resultCPU=getOIDValues(host,oidCPU);
		
	    	String oidMEMAll=".1.3.6.1.2.1.25.2.2.0";
	    	String resultMEMAll=getOIDValue(host,oidMEMAll);
	    	
	    	String oidMEMUse=".1.3.6.1.2.1.25.5.1.1.2";
	    	// Every returned value is parsed and summed into one memory-used figure; a non-numeric
	    	// value throws NumberFormatException and the panel is not built.
	    	String[][] resultMEMUse=getOIDValues(host,oidMEMUse);
	    	int MEMUse=0;
	    	 for(int i=0;i<resultMEMUse.length;i++){
	    		 for(int j=0;j<resultMEMUse[i].length;j++){
	    			 MEMUse+=new Integer(resultMEMUse[i][j]).intValue();
	    		  }
	    	 }
			
			
			String oidHD=".1.3.6.1.2.1.25.2.3.1.3";
			SnmpVarBind[][] resultHD=getOIDValueBinds(host,oidHD);     //index,descr
			
	    labName=new JLabel(name+" Status :");
	    labIP=new JLabel("IP Address");
	    labMEMAll=new JLabel("Memory Total (KB)");
	    labMEMUse=new JLabel("Memory Used (KB)");
	    labHD=new JLabel("Hard Disk Total (MB)");
	    labHDuse=new JLabel("Hard Disk Used (MB)");
	    
	    textIP=new JTextField(host);
	    textMEMAll=new JTextField(resultMEMAll);
	    textMEMUse=new JTextField(new Integer(MEMUse).toString());
	    textHD=new JTextField();
	    textHDUsed=new JTextField();
	    
	    itemHD=new Vector();
	      // Keeps only entries whose description contains a backslash, cut at the first one, so
	      // "C:\ Label" becomes "C:". The table index is the last part of the value's OID, e.g.
	      // one ending .2 gives 2, and ItemStorage uses it to query size and use.
	      for(int i=0;i<resultHD.length;i++){
	    	  for(int j=0;j<resultHD[i].length;j++){
	    		  String index=resultHD[i][j].getObjectID().toString();
	    		  index=index.substring(index.lastIndexOf(".")+1);
	    		  
	    		  String var=resultHD[i][j].getVariable().toString();
	    		  if(var.indexOf("\\")!=-1){
	    			 // Creating the item runs its size queries at once; descrVar is set
	    			 // afterwards, before the item reaches the combo box, whose display uses it.
	    			 ItemStorage storage=new ItemStorage(name,host,index);
	    			 var=var.substring(0,var.indexOf("\\"));
	    			 storage.descrVar=var;
	    			 itemHD.add(storage);
	    		 }  	    		 
	    	  }
	      }
	    // A combo built from a non-empty Vector preselects entry 0 before the listener exists, so
	    // that selection fires no event.
	    comboHD=new JComboBox(itemHD);   
	     comboHD.addItemListener(new ItemListener(){   
		        public void itemStateChanged(ItemEvent e){
		        	// Only SELECTED events act, so the DESELECTED event that also comes with a
		        	// change is ignored.
		        	if(e.getStateChange()==ItemEvent.SELECTED){
		        		ItemStorage s=(ItemStorage)e.getItem();
		        		textHD.setText(s.capacity);
		        		textHDUsed.setText(s.used);
		        		// The previous disk chart is removed first, so panel holds at most the
		        		// stats, the memory chart and one disk chart.
		        		if(panChartHD!=null){
		        		 panel.remove(panChartHD);
		        		} 
		        		panChartHD=new PanChart("HardDisk",s.capacity,s.used);
		        		panel.add(panChartHD);
		        		panel.validate();
		        	}
		        }
		   });   
	    
	    JPanel panHD=new JPanel(new BorderLayout());
	    panHD.add(comboHD,BorderLayout.EAST);
	    panHD.add(textHD,BorderLayout.CENTER);
	    
	    // Two columns: each label is followed by its value, and the title is followed by an empty
	    // label.
	    JPanel panstat=new JPanel(new GridLayout(0,2,10,0));    
	    panstat.add(labName);
	    panstat.add(new JLabel());
	    
	    panstat.add(labIP);
	    panstat.add(textIP);
	    
	   // Both arrays are sized by the number of CPU rows, and SaveReport walks them by that
	   // length.
	   labCPU=new JLabel[resultCPU.length];
	   textCPU=new JTextField[resultCPU.length];
	   
	   for(int i=0;i<resultCPU.length;i++){
		   for(int j=0;j<resultCPU[i].length;j++){
	        labCPU[i]=new JLabel("CPU"+(i+1)+" Loading (%)");
	        textCPU[i]=new JTextField(resultCPU[i][j]);
	        
	        panstat.add(labCPU[i]);
		    panstat.add(textCPU[i]); 
		   }     
	   }
	   
	    panstat.add(labMEMAll);
	    panstat.add(textMEMAll); 
	    panstat.add(labMEMUse);
	    panstat.add(textMEMUse); 
	    panstat.add(labHD);
	    panstat.add(panHD); 
	    panstat.add(labHDuse);
	    panstat.add(textHDUsed);  
	    
	    // The total memory reply should be a plain integer string. A failed or non-numeric get
	    // leaves the total at 0.
	    int total=0;
	    try{
	     total=new Integer(resultMEMAll);
	    }catch(NumberFormatException e){
	    }
	    // Memory used is drawn as a share of the total.
	    int per=MEMUse;	    
	   
	    JPanel panchartMEM=new PanChart("Memory",total,per);	    		 
	    
	    // Built after every field exists and before the combo selection below, because the disk
	    // listener adds its chart to this panel.
	    panel=new JPanel(new GridLayout(1,0,10,10));
	    panel.add(panstat);
	    panel.add(panchartMEM);
	    
	    // Selecting index 1 fires the listener, which fills textHD, textHDUsed and the disk chart.
	    // It is only done with at least two storage entries; otherwise those fields stay empty. If
	    // entry 1 is already selected, no SELECTED event fires and those fields stay empty.
	    if(comboHD.getItemCount()>1)
	     comboHD.setSelectedIndex(1);
	    
	    add(panel);	  		
		}
	}

	/**
	 * One storage entry of a host: from its table index it fetches capacity and used space in MB
	 * as strings while it is constructed. OMTool and PanStatus read its private fields directly,
	 * which Java allows within one top-level class.
	 */
	class ItemStorage{
		private String name,host;
		/**
		 * Base OIDs to which the entry's index is appended, e.g. index 2 gives OIDUnit + ".2".
		 */
		private String OIDUnit=".1.3.6.1.2.1.25.2.3.1.4";
		private String OIDSize=".1.3.6.1.2.1.25.2.3.1.5";
		private String OIDUsed=".1.3.6.1.2.1.25.2.3.1.6";
		
		private String descrIndex,descrVar;
		private String capacity,used;
		
		ItemStorage(String name,String host,String index){
		  this.name=name;
		  this.host=host;
		  this.descrIndex=index;
		  
		  capacity=getCapacity();
		  used=getUsed();
		}
		
		
		/**
		 * Multiplies the allocation unit by the size count and divides by 1024 twice: unit 4096
		 * and size 2621440 give 10737418240, which becomes 10240 MB. The product is taken in long,
		 * so it does not overflow, though each reply must fit an int to parse.
		 */
		public String getCapacity(){
			String oid=OIDUnit+"."+descrIndex;  
			String rsUnit=getOIDValue(host,oid);	
			long unit=new Integer(rsUnit).intValue();  
			
			oid=OIDSize+"."+descrIndex;		
			
			 String rsSize=getOIDValue(host,oid);
			 long size=new Integer(rsSize).intValue();
			 
			long total=unit*size/1024/1024;
			String rs=new Long(total).toString();
			return rs;			
		}
		
		/**
		 * Same arithmetic as getCapacity with the used count in place of the size; the unit is
		 * fetched again.
		 */
		public String getUsed(){
			String oid=OIDUnit+"."+descrIndex;  
			String rsUnit=getOIDValue(host,oid);	
			long unit=new Integer(rsUnit).intValue();  
			
			oid=OIDUsed+"."+descrIndex;		
			
			 String rsSize=getOIDValue(host,oid);
			 long size=new Integer(rsSize).intValue();
			 
			long total=unit*size/1024/1024;
			String rs=new Long(total).toString();
			return rs;						
		}
		
		/**
		 * This is what the combo box shows, with a space on each side.
		 */
		public String toString(){
			return " "+descrVar+" ";
		}
		
		
	}
	
	/**
	 * Pie chart with a legend: a full pink circle stands for the total, and a blue slice starting
	 * at the left edge shows the used part.
	 */
	class PanChart  extends JPanel{
		private String name; 
		/**
		 * Kept as float so that per/total in paint gives a fractional ratio and not integer
		 * division.
		 */
		private float total,per;
		
		PanChart(String name,int total,int per){
			this.name=name;
			this.total=total;
			this.per=per;
		}
		
		/**
		 * Both strings must parse as int, such as the MB strings from ItemStorage; otherwise a
		 * NumberFormatException is thrown.
		 */
		PanChart(String name,String total,String per){
			this.name=name;
			
			int t=new Integer(total);
			int p=new Integer(per);
			this.total=t;
			this.per=p;
		}
		
		public void paint(Graphics g){
			super.paint(g);		
			
			g.drawString(name,10,30);
			
			//boxA
			g.setColor(Color.PINK);
			g.fillRect(10,50,10,10);
		    g.setColor(Color.BLACK);
		    g.drawString("Unused Size",30,60);
		    
		    //boxB	    
		    g.setColor(Color.BLUE);
			g.fillRect(120,50,10,10);
		    g.setColor(Color.BLACK);
		    g.drawString("Used Size",150,60);
		    
		    //chart
		    
		    int end=(int)(per/total*360);
		    
		    // The slice angle is per/total*360, counterclockwise from 180 degrees, so 3 used out
		    // of 4 gives 270. With total 0 and per 0 the ratio is NaN, which casts to 0, so no
		    // blue slice is drawn.
		    g.setColor(Color.PINK);
		    g.fillArc(50,80,120,120,180,360); 
		    g.setColor(Color.BLUE);
		    g.fillArc(50,80,120,120,180,end); 		    		       
		     		 
		}
		
	}
	
}
