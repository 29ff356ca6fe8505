package com.zaldatro.nms.language;

/**
 * RUNCODE selects the wording set: 0 English, 1 Traditional Chinese, 2 Simplified Chinese; any
 * other value makes every lookup return an empty string.
 */
public class Language {
	public static int RUNCODE;

	/**
	 * replaceType 0 ignores strMsg and returns only the port term; types 1-4 insert the index
	 * after every occurrence of the term, e.g. "FX Link Down" with "2" becomes "FX 2 Link Down".
	 */
	public static String getReplaceAlarmDisplayString(String strMsg, int replaceType, String strAdditionIndexChar){
		String strReplace = "";
		switch (RUNCODE) {
			case 0: // 預設英文
				switch (replaceType) {
					case 0:
						strReplace = "Fx";
						break;
					case 1:
						// English terms are case-sensitive here, so type 1 matches "FX" but not
						// the "Fx" returned by type 0.
						strReplace = strMsg.replace("FX", "FX"+ " " + strAdditionIndexChar );
						break;
					case 2:
						strReplace = strMsg.replace("UTP", "UTP"+ " " + strAdditionIndexChar );
						break;
					case 3:
						strReplace = strMsg.replace("Fiber", "Fiber"+ " " + strAdditionIndexChar );
						break;
					case 4:
						strReplace =strMsg.replace("Channel", "Channel"+ " " + strAdditionIndexChar );
						break;
				}
				break;
			case 1: //繁體中文用語
				switch (replaceType) {
					case 0:
						strReplace = "光纖";
						break;
					case 1:
						// Chinese forms append the index without a space, except the channel term.
						strReplace = strMsg.replace("光纖","光纖"+ strAdditionIndexChar );
						break;
					case 2:
						strReplace = strMsg.replace("電口","電口"+ strAdditionIndexChar );
						break;
					case 3:
						strReplace = strMsg.replace("光纖","光纖"+ strAdditionIndexChar );
						break;
					case 4:
						strReplace = strMsg.replace("通道", "通道" + " " + strAdditionIndexChar);
						break;
				}
				break;
			case 2: //中國大陸用語
				switch (replaceType) {
					case 0:
						strReplace = "光口";
						break;
					case 1:
						strReplace = strMsg.replace("光口","光口"+ strAdditionIndexChar );
						break;
					case 2:
						strReplace = strMsg.replace("电口","电口"+ strAdditionIndexChar );
						break;
					case 3:
						strReplace = strMsg.replace("光口","光口"+ strAdditionIndexChar );
						break;
					case 4:
						strReplace = strMsg.replace("通道", "通道" + " " + strAdditionIndexChar);
						break;
				}
				break;
		}
		return strReplace;
	}

	public class LangObject {

		public int id;
		public String langName;

		public LangObject(int id, String langName, int category) {
			this.id = id;
			this.langName = langName;
			// LangObject is an inner class, so it needs an enclosing Language instance.
			addDictionary(Integer.valueOf(id), langName, category);
		}
	}

}
