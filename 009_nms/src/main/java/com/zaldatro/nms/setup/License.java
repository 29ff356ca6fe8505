/*
 * Decides at construction whether the program runs licensed or in evaluation mode, and holds the
 * limits that follow from that decision. The first line of SN.txt is cut into fixed-width fields,
 * which are decoded into htCodes, checked for numbers, verified against a checksum and turned into
 * agent, client and product-series values. In server mode the decoded MAC must also match one
 * reported by ipconfig. If any step fails, or evaluation mode was asked for, fixed evaluation
 * limits replace the parsed values. Callers then use checkServerValidDate, checkAgentNum and
 * checkProduct, which call UIMessage with msgShownComponent whenever they refuse.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class License {
	
	//控制系統版本信息
	public static final int MODE_SERVER = 1;
	public static final int MODE_EVALUATION = 2;
	
	//临时版License信息
	private static final int EVALUATION_DAYNUM = 90;
	private static final int EVALUATION_AGENTNUM = 15;
	private static final int EVALUATION_CLIENTNUM = 25;
	private static final int EVALUATION_RECORDNUM = 0;
	private static final int EVALUATION_MASK_ROWNUM = 0;

	private Component msgShownComponent;
	
	private int serviceMode;
	private boolean isEvaluation;
	private boolean isValidDateExpired;
	
	/**
	 * Filled by parseLicenseFormat, first with the raw digit strings and then with their decoded
	 * text. Its keys are codeMac, codeDate, codeSerialNo, codeChecksum, codeAgents, codeClients
	 * and codeProductNo.
	 */
	private Hashtable<String, String> htCodes = new Hashtable<String, String>();
	private int agentNum;
	private int clientNum;
	
	private String productNo;
	private int[] productCategoryCode;
	private int[] productSeriesCode;
	private int productPDH;
	private int productFOM;
	private int productFiber;
	private int productCWDM;
	private int productIndustry;
	
	private DaemonThread threadEvalMessage;
	
	public License() {}
	
	public License(Component msgShownComponent, int serviceMode) {
		this.msgShownComponent = msgShownComponent;
		this.serviceMode = serviceMode;
		
		if(serviceMode == MODE_EVALUATION) {
			isEvaluation = true;
		} else {
			// checkLimitation runs only when parsing succeeds, so checkMacAddress always sees a
			// filled htCodes.
			if(!parseLicenseFormat() || !checkLimitation()) {
				isEvaluation = true;
			}
		}

		// Clears any partly parsed product values, so a failed or rejected license never keeps
		// flags or limits from SN.txt.
		if(isEvaluation) {
			agentNum = EVALUATION_AGENTNUM;
			clientNum = EVALUATION_CLIENTNUM;
			productNo = null;
			productCategoryCode = null;
			productSeriesCode = null;
			productPDH = 0;
			productFOM = 0;
			productFiber = 0;
			productCWDM = 0;
			productIndustry = 0;
		}
	}
	
	public boolean isValidDateExpired() {
		return isValidDateExpired;
	}
	
	public boolean isEvaluation() {
		return isEvaluation;
	}
	
	public boolean isTelecom() {
		if(isEvaluation)
			return true;
		
		// Any one of the four telecom series flags being set is enough.
		if((productPDH+productFOM+productFiber+productCWDM)>0) 
			return true;
		return false;
	}
	
	public boolean isIndustrial() {
		if(isEvaluation)
			return true;
		
		if(productIndustry>0) 
			return true;
		return false;
	}
	
	public int getAgentNum() {
		return agentNum;
	}
	
	public int getClientNum() {
		return clientNum;
	}

	public static int getEvaluationDayNum() {
		return EVALUATION_DAYNUM;
	}
	
	public static int getEvaluationAgentNum() {
		return EVALUATION_AGENTNUM;
	}
	
	public static int getEvaluationRecordNum(){
		return EVALUATION_RECORDNUM;
	}
	
	public static int getEvaluationMaskRowNum(){
		return EVALUATION_MASK_ROWNUM;
	}

	private boolean parseLicenseFormat() {
		String errorMsg = Language.MsgLicense3+"\n"+Language.File+": SN.txt";
		File fileLicense = new File("SN.txt");
		if(!fileLicense.exists()) {
			return false;
		}
		
		// Widths are in bytes, and each byte takes two characters of the line. The first 8 bytes
		// (16 characters) are skipped.
		int byteSpare = 8;
		int byteMAC = 13;
		int byteDate = 9;
		int byteSerialNo = 7;
		int byteChecksum = 4;
		int byteAgentNo = 5;
		int byteClientNo = 4;
		
		BufferedReader breader = null;
		try{
			breader = new BufferedReader(new FileReader(fileLicense));
			String line = null;
			if((line = breader.readLine())!=null){
				int starIndex = 0;
				starIndex=byteSpare;
				// The product field takes whatever is left after the fixed fields: line length / 2
				// minus 50. For example, a 120-character line gives 60 - 50 = 10 bytes, and the
				// field spans characters 100 to 120.
				int byteProductNo=(line.trim().length()/2)-(byteSpare+byteMAC+byteDate+byteSerialNo+byteChecksum+byteAgentNo+byteClientNo+1)+1;
				
				htCodes.put("codeMac", line.substring(starIndex, starIndex+=byteMAC*2));
				htCodes.put("codeDate", line.substring(starIndex, starIndex+=byteDate*2));
				htCodes.put("codeSerialNo", line.substring(starIndex, starIndex+=byteSerialNo*2));
				htCodes.put("codeChecksum", line.substring(starIndex, starIndex+=byteChecksum*2));
				htCodes.put("codeAgents", line.substring(starIndex, starIndex+=byteAgentNo*2));
				htCodes.put("codeClients", line.substring(starIndex, starIndex+=byteClientNo*2));
				htCodes.put("codeProductNo", line.substring(starIndex, starIndex+=byteProductNo*2));
				
				Enumeration<String> enu = htCodes.keys();
				while(enu.hasMoreElements()) {
					String key = enu.nextElement();
					String code = htCodes.get(key);
					String newCode = "";
					String strCode;
					// Each two-digit decimal pair of the checksum field is taken directly as a
					// character code.
					if(key.equals("codeChecksum")) {
						for(int i=0; i<code.length(); i+=2) {
							strCode = code.substring(i, i+2);
							char realCode = (char)Integer.parseInt(strCode);
							newCode += realCode;
						}
					} else {
						int id = 0;
						for(int i=0; i<code.length(); i+=2) {
							strCode = code.substring(i, i+2);
							// The first pair gives a character that must be a digit, and that
							// digit is the offset subtracted from every later pair. For example,
							// 53 gives '5', so id = 5, and a following 54 becomes 49, which is
							// '1'.
							if(i==0) {
								char charId = (char)Integer.parseInt(strCode);
								id = Integer.parseInt(charId+"");
								continue;
							}
							char realCode = (char)(Integer.parseInt(strCode)-id);
							newCode += realCode;
						}
					}
					
					if(!key.equalsIgnoreCase("codeMac") && !key.equalsIgnoreCase("codeProductNo")) {
						// Parsed only to reject non-numeric fields: a NumberFormatException lands
						// in the catch below and the license is refused.
						Integer.parseInt(newCode+"");
					}
					// Overwrites an existing key, so the key set being enumerated does not change.
					htCodes.put(key, newCode);
				}
			}
			breader.close();
			
			Debug.print("MAC Address   : "+htCodes.get("codeMac"));
			Debug.print("Valid Date    : "+htCodes.get("codeDate"));
			Debug.print("Serial  Number: "+htCodes.get("codeSerialNo"));
			Debug.print("Agent   Number: "+htCodes.get("codeAgents"));
			Debug.print("Client  Number: "+htCodes.get("codeClients"));
			Debug.print("Product Number: "+htCodes.get("codeProductNo"));
			String codeAgents = htCodes.get("codeAgents");
			agentNum = Integer.parseInt(codeAgents);
			String codeProductNo = htCodes.get("codeProductNo");
			// A product field made only of 0s and 1s is read as positional flags: PDH, FOM, Fiber
			// and CWDM from the first four characters, and Industry from the fifth only when the
			// field is longer than five. Any other text is treated as a category=series list.
			if(htCodes.get("codeProductNo").replace("0", "").replace("1", "").equals("")) {
				productPDH = Integer.parseInt(codeProductNo.charAt(0)+"");
				productFOM = Integer.parseInt(codeProductNo.charAt(1)+"");
				productFiber = Integer.parseInt(codeProductNo.charAt(2)+"");
				productCWDM = Integer.parseInt(codeProductNo.charAt(3)+"");
				if(codeProductNo.length()>5) {
					productIndustry = Integer.parseInt(codeProductNo.charAt(4)+"");
				}
			} else {
				productNo = codeProductNo;
				checkLicenseForProductSeries(productNo);
			}
			String codeClients = htCodes.get("codeClients");
			clientNum = Integer.parseInt(codeClients);
			if(Version.isCHT()) {
				// Version.isCHT overrides the licensed client count with a fixed 32.
				clientNum = 32;
			}
			
		} catch(Exception e) {
			try{
				if(breader!=null) breader.close();
			} catch(Exception ex) {
				e.printStackTrace();
			}
			UIMessage.showWarningMsg(msgShownComponent, errorMsg);
			return false;
		}
		//Verify the checksum stored in SN.txt against the sum of the decoded fields
		String codeChecksum = htCodes.get("codeChecksum");
		// Adds the character codes of every decoded field except the checksum, then compares the
		// first four decimal digits of the total with the decoded checksum. For example, a total
		// of 12345 must match "1234".
		int sum = 0;
		Enumeration<String> enu = htCodes.keys();
		while(enu.hasMoreElements()) {
			String key = enu.nextElement();
			String value = htCodes.get(key);
			if(key.equals("codeChecksum"))
				continue;
			for(int i=0; i<value.length(); i++) {
				sum += value.charAt(i);
			}
		}
		String strCheckSum = String.valueOf(sum);
		if(!strCheckSum.substring(0, 4).equals(codeChecksum)) {
			UIMessage.showWarningMsg(msgShownComponent, errorMsg);
			return false;
		}
		return true;
	}
	
	private boolean checkLimitation() {
		// Only server mode checks the MAC address, and any other mode passes.
		if(serviceMode==MODE_SERVER)
			if(!checkMacAddress())
				return false;
		return true;
	}
	
	/**
	 * Expects "categories=series", each side a comma list of ids. For example, "1,2=1,3" sets
	 * category slots 1 and 2 and series slots 1 and 3, giving PDH = 1 and Fiber = 1. Ids that do
	 * not parse, or that fall outside 1..2 for categories or 1..6 for series, are skipped.
	 */
	private void checkLicenseForProductSeries(String codeProductNo) {
		int id = 0;
		String [] productCategorySeries = codeProductNo.split("=");
		if(productCategorySeries.length==0)
			return;
		productCategoryCode = new int[3];
		String[] categoryIDList = productCategorySeries[0].split(",");
		
		for(int i=0; i<categoryIDList.length; i++) {
			try{
				id = Integer.parseInt(categoryIDList[i]);
				if(id<=0 || id>=productCategoryCode.length)
					continue;
				productCategoryCode[id] = 1;
			}catch(Exception e) {}
		}
		
		productSeriesCode = new int[7];
		// Without a series part the method returns before the flags are copied, so every product
		// flag stays 0.
		if(productCategorySeries.length!=2)
			return;
		
		String[] seriesIDList = productCategorySeries[1].split(",");
		
		for(int i=0; i<seriesIDList.length; i++) {
			try{
				id = Integer.parseInt(seriesIDList[i]);
				if(id<=0 || id>=productSeriesCode.length)
					continue;
				productSeriesCode[id] = 1;
			}catch(Exception e) {}
		}
		
		setLicenseForProductCategory(productCategoryCode);
		setLicenseForProductSeries(productSeriesCode);
	}
	
	private void setLicenseForProductCategory(int[] productCategoryCode) {
		//没有考虑产品类别对许可证的限制条件
	}

	private void setLicenseForProductSeries(int[] productSeriesCode) {
		// Series index n maps to a fixed product flag. Slot 0 is never set, because ids below 1
		// are skipped.
		productPDH = productSeriesCode[1];
		productFOM = productSeriesCode[2];
		productFiber = productSeriesCode[3];
		productCWDM = productSeriesCode[4];
		productIndustry = productSeriesCode[5];
	}
	
	private boolean checkMacAddress() {
		if(isEvaluation)
			return true;
		
		String codeMac = htCodes.get("codeMac");
		try {
			// Scans each ipconfig line that has a colon and takes the value after the first colon.
			// Only values containing dashes count: for example, 0A-1B-2C-3D-4E-5F becomes
			// 0A1B2C3D4E5F and is compared with codeMac, ignoring case.
			Process OutputProcess = Runtime.getRuntime().exec("ipconfig /all ");
			InputStreamReader isr = new InputStreamReader(OutputProcess.getInputStream());
			
			LineNumberReader input = new LineNumberReader(isr);
	        String line = null;
			while((line = input.readLine())!=null) {
				if(line.contains(":")) {
					String value = line.substring(line.indexOf(":")+1).trim();
					if(!value.contains("-"))
						continue;
					String macAddr = value.replace("-", "");
					if(macAddr.equalsIgnoreCase(codeMac))
						return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when no line matches or the command cannot be read, and the license is then
		// refused.
		UIMessage.showWarningMsg(msgShownComponent, Language.MsgLicense4);
		return false;
	}
	
	public boolean checkServerValidDate() {
		if(isEvaluation) {
			// Evaluation expiry comes from the sys1 and sys2 configuration properties, not from
			// SN.txt.
			String expiredDate=ServerFrame.getPropConfig().getProperty("sys1");
			return checkEvalValidDate(expiredDate);
		} else {
			// Removes dashes and keeps the text before the first space, so the current date
			// becomes a number that can be compared as an int with the decoded codeDate. A later
			// date means expired.
			String currentTime = TimeFormatter.getCurrentTime().replace("-", "");
			String curentDate = currentTime.substring(0, currentTime.indexOf(" "));
			String validDate = htCodes.get("codeDate");
			if(Integer.parseInt(curentDate)>Integer.parseInt(validDate)) {
				isValidDateExpired = true;
				UIMessage.showErrorMsg(msgShownComponent, Language.Msg122);
				return false;
			}
		}
		return true;
	}
		
	public boolean checkAgentNum(int addedAgentCount) {
		// Equal to the limit is still allowed; only a count above agentNum is refused.
		if(addedAgentCount>agentNum) {
			String msg = isEvaluation?Language.MsgLicenseEval3:Language.Msg125;
			UIMessage.showErrorMsg(msgShownComponent, msg);
			return false;
		}
		return true;
	}
	
	public boolean checkProduct(int deviceType, int firstDeviceType) {
		if(isEvaluation)
			return true;
		
		boolean isValid = false;
		switch(deviceType) {
		// Type 0 is always accepted. Each listed range needs its series flag to be exactly 1, and
		// any type not listed falls to default and is refused.
		case 0:
			isValid = true;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
			isValid = productPDH==1;
			break;
	
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
			isValid = productFOM==1;
			break;
			
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		case 99:
			isValid = productFiber==1;
			break;
			
		case 50:
		case 51:
			isValid = productCWDM==1;
			break;
			
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
			isValid = productIndustry==1;
			break;
		default:
		}
		
		if (!isValid) {
			UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense7);
			return false;
		}
		return true;
	}
	
	private boolean checkEvalValidDate(String expiredDate) {
		// A day count of 0 turns off the evaluation date check.
		if(EVALUATION_DAYNUM==0)
			return true;
		
		String sys2EvDays=ServerFrame.getPropConfig().getProperty("sys2");
		if(expiredDate==null || sys2EvDays==null)
		{
			isValidDateExpired = true;
			UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense2);
			return false;
		}
		
		expiredDate=Encoder.getDecryption(expiredDate);
		// Only the text before the cc5 marker in the decrypted sys1 value is used as the date, and
		// only the text after the first dash of sys2 is kept.
		expiredDate=expiredDate.substring(0, expiredDate.indexOf("cc5"));
		
		sys2EvDays=Encoder.getDecryption(sys2EvDays);
		sys2EvDays=sys2EvDays.substring(sys2EvDays.indexOf("-")+1);
		
		// The asterisk and the # characters are literal parts of the stored date pattern.
		SimpleDateFormat formatSys1=new SimpleDateFormat("*yyyy###MMdd");
		Date dateExpire,dateInstall,dateNow;
		try {
			Calendar calNow=Calendar.getInstance();
			dateNow=calNow.getTime();//系统当前时间
			dateExpire=formatSys1.parse(expiredDate);
				
			// When sys2 decodes to "0", the sys1 date is treated as the start of the trial, and
			// EVALUATION_DAYNUM days are added to get the expiry.
			if(sys2EvDays.equals("0"))
			{
				Calendar cal=Calendar.getInstance();
				cal.setTime(dateExpire);
				cal.add(Calendar.DATE, (int)EVALUATION_DAYNUM);
				dateExpire=cal.getTime();//试用到期日
			}
				
			Calendar calInstall=Calendar.getInstance();
			calInstall.setTime(dateExpire);
			// The install day is always the expiry minus EVALUATION_DAYNUM. Use is allowed only
			// from the install day through the expiry, so a clock set back before the install day
			// is refused as well.
			calInstall.add(Calendar.DATE ,-(int)EVALUATION_DAYNUM );
			dateInstall=calInstall.getTime();//试用安装日
				
			if(dateNow.compareTo(dateExpire)>0)
			{
				isValidDateExpired = true;
				UIMessage.showErrorMsg(msgShownComponent, Language.Msg121);
				return false;//到期
			}else if(dateNow.compareTo(dateInstall)<0)
			{
				isValidDateExpired = true;
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicenseEval2);
				return false;//安装日前
			}else
			{
				return true;//还在期限内
			}
				
		} catch (Exception e) {
			// Any parse failure marks the license expired, the same as missing properties.
			isValidDateExpired = true;
			UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense2);
			return false;
		}
	}
	
	public void stopThread(){
		if(threadEvalMessage!=null) {
			threadEvalMessage.stopThread();
			// The interrupt wakes a run loop that is sleeping, so it can re-check isThreadEnabled
			// without waiting out the full cycle.
			threadEvalMessage.interrupt();
			threadEvalMessage = null;
		}
	}
	
	private class ThreadPopEvaluation extends DaemonThread{

		public ThreadPopEvaluation() {
			super(SysParam.ThreadConfig.THREAD_EvaluationPopper);
		}

		/**
		 * After a 3-second delay, shows the evaluation warning once per configured cycle until
		 * isThreadEnabled is cleared. An interrupt while disabled ends the thread, and any other
		 * interrupt just continues the loop.
		 */
		public void run() {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e1) {
				if(!isThreadEnabled)
					return;
				e1.printStackTrace();
			}
			
			while(isThreadEnabled) {
				UIMessage.showWarningMsg(msgShownComponent, Language.MsgLicenseEval);
				try {
					Thread.sleep(SysParam.ThreadConfig.THREAD_EvaluationPopper.getCycleSleepTime());
				} catch (InterruptedException e) {
					
					if(!isThreadEnabled)
						return;
					e.printStackTrace();
				}
			}
		}
	}
}
