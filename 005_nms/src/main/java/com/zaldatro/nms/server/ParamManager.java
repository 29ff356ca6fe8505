/*
 * Saves, restores and copies device parameters by driving a device's web interface over HTTP.
 * doAction picks one of three inner workers from the runtime type of the request object, and each
 * worker then branches on deviceType: 40 takes the FRM220 path, which posts to /goform URLs, and
 * 41 takes the FRM220A path, which posts to /config URLs. The FRM220 paths first fetch the rack
 * overview page to learn whether Basic authentication is required and to read slot occupancy,
 * while the FRM220A paths always send Basic credentials. Each result is an NMSMessageImpl holding
 * one NMSParamManageEventImpl with a success or failure type and a text, plus the downloaded bytes
 * for a save. The workers share the outer helpers for fetching the overview, scraping the device's
 * alert text and testing for an empty slot.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.servant.NMSParamManageEventImpl;
import com.zaldatro.nms.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.servant.NMSParamManageSaveImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;

public class ParamManager {
	/**
	 * The request from the client; its runtime class decides in doAction which operation runs.
	 */
	private Object objRequest;

	public ParamManager(Object request) {
		objRequest = request;
	}

	/**
	 * Returns the worker's message, or null when the request is none of the three handled types. A
	 * new worker is created on each call and holds only the cast request.
	 */
	public NMSMessageImpl doAction() {
		if (objRequest instanceof NMSParamManageSaveImpl) {
			ParamFileDownloader downloader = new ParamFileDownloader((NMSParamManageSaveImpl) objRequest);
			return downloader.downloadParamFile();
		} else if (objRequest instanceof NMSParamManageRestoreImpl) {
			ParamFileUploader uploader = new ParamFileUploader((NMSParamManageRestoreImpl) objRequest);
			return uploader.uploadParamFile();
		} else if (objRequest instanceof NMSParamManageCopyImpl) {
			ParamCopier copier = new ParamCopier((NMSParamManageCopyImpl) objRequest);
			return copier.copyParam();
		}

		return null;
	}

	/**
	 * Reads the response line by line until one contains the hidden alert_msg input, removes that
	 * tag text and returns what follows up to the next single quote. For a line <input
	 * type='hidden' name='alert_msg' id='alert_msg' value='Saved'> the result is Saved; any text
	 * before the tag on that line stays in the result. Returns an empty string when no line
	 * matches, when the value has no closing quote, or when reading fails, and callers turn that
	 * empty string into Language.Failed.
	 */
	private String getFRM220A_WebAlertMsg(HttpURLConnection conn) {
		String tag = "<input type='hidden' name='alert_msg' id='alert_msg' value='";
		try {
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;

			while ((line = brIn.readLine()) != null) {
				if (line.contains(tag)) {
					line = line.replace(tag, "");
					return line.substring(0, line.indexOf("'"));
				}
			}
			brIn.close();
		} catch (Exception e) {
		}

		return "";
	}

	/**
	 * Scans the page for the line holding function alert_mesg() and takes the line right after it,
	 * whatever that line contains. From it, alert(' is stripped and the text up to the first
	 * remaining single quote is returned, so alert('Restore done'); yields Restore done; when no
	 * quote is left, Language.OK2 is returned instead. Returns an empty string if the function
	 * never appears or reading fails.
	 */
	private String getFRM220_WebAlertMsg(HttpURLConnection conn) {
		String func = "function alert_mesg()";
		boolean isOpen = false;

		try {
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = brIn.readLine()) != null) {
				if (line.contains(func)) {// 找到function alert_mesg()，接下来一行有alert
					isOpen = true;
					continue;
				} else if (isOpen) {
					line = line.replace("alert('", "");
					int idx = line.indexOf("'");
					return idx == -1 ? Language.OK2 : line.substring(0, idx);
				}
			}
			brIn.close();
		} catch (Exception e) {
		}

		return "";
	}

	/**
	 * Fetches the overview page for one rack and returns either the whole body or, for any status
	 * other than 200, the status code as text. Lines are joined without separators, so offsets
	 * into the result count characters of the joined body. With account null no Authorization
	 * header is sent; otherwise account must already be the Base64 user:password pair. Exceptions
	 * are swallowed and whatever was built so far is returned, which is the empty string when the
	 * failure comes before any line is read.
	 */
	private String getFRM220Content(String ip, int rackId, String account) {
		String ans = "";
		try {
			// Math.random() makes the query string differ on every call; chasID selects the rack.
			String request = new StringBuilder("http://").append(ip).append("/request.asp?a=").append(Math.random()).append("&function=overView&chasID=")
					.append(rackId).toString();
			HttpURLConnection connHTML = (HttpURLConnection) new URL(request).openConnection();
			if (account != null) {
				connHTML.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
			}
			// getResponseCode sends the GET; 200 is the only status whose body is read.
			int res = connHTML.getResponseCode();
			switch (res) {
			case 200:
				BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
				String line;
				while ((line = brIn.readLine()) != null) {
					ans = new StringBuilder(ans).append(line).toString();
				}
				brIn.close();
				break;
			default:
				// A non-200 status such as 401 becomes the string "401", which the FRM220 callers
				// compare against.
				ans = new StringBuilder().append(res).toString();
			}
		} catch (Exception e) {
		}

		return ans;
	}

	// 測試未啟動帳號認證時，是否返回401
	private String checkAuthOnOff_FRM220(String ip, int rackId) {
		// Passing null omits the Authorization header, so the result reflects unauthenticated
		// access.
		return getFRM220Content(ip, rackId, null);
	}

	// 測試給定帳號與認證後，直接返回config
	private String checkAuthLogin_FRM220(String ip, int rackId, String account) {
		// Same fetch with the Basic header; on success the body is the overview text that
		// isEmptySlot_FRM220 later indexes into.
		return getFRM220Content(ip, rackId, account);
	}

	/**
	 * Reports whether a slot is empty by reading one character of the overview body, where "0"
	 * means empty. The offset is rackId*63 + sideId*21 + svSlot + 2; for rack 1, side 1 and svSlot
	 * 4 it is 63 + 21 + 4 + 2 = 90. Any exception, such as an offset past the end of a short body
	 * or a null string, counts as empty, so a probe that returned "" makes every FRM220 copy and
	 * single-slot save fail with Language.Empty.
	 */
	private boolean isEmptySlot_FRM220(String slots, int rackId, int sideId, int svSlot) {
		try {
			int index = rackId * 63 + sideId * 21 + svSlot + 2;// 再加前兩個字元
			String c = slots.substring(index, index + 1);
			return c.equals("0");
		} catch (Exception e) {
		}

		return true;// 如果例外發生，視為空卡
	}

	/**
	 * Handles a save request by fetching the parameter file from the device and wrapping its bytes
	 * in a success message, or a text reason in a failure message.
	 */
	private class ParamFileDownloader {
		private NMSParamManageSaveImpl saveImpl;

		public ParamFileDownloader(NMSParamManageSaveImpl saveImpl) {
			this.saveImpl = saveImpl;
		}

		/**
		 * Dispatches on deviceType; any value other than 40 or 41 ends in a failure carrying
		 * Language.Failed, because failed replaces the empty text.
		 */
		private NMSMessageImpl downloadParamFile() {
			switch (saveImpl.deviceType) {
			case 40:
				return downloadFRM220();
			case 41:
				return downloadFRM220A();
			}

			return httpFailed("");
		}

		/**
		 * Posts a URL-encoded form and treats a 200 reply as the file itself, with Basic
		 * credentials always attached. Slot 0 uses the switch download endpoint with one fixed
		 * field, slot 100 saves all slots, and any other slot saves one slot whose form number is
		 * slot - 1, so slot 5 on side 1 sends saveslot=4&saveside=1. A 301 reply is not the file:
		 * the device's parameter page is then read for its alert text, which becomes the failure
		 * message.
		 */
		private NMSMessageImpl downloadFRM220A() {
			String request = "";
			String urlParameters = "";

			// Base64 of webUserName:webUserPwd, the credential part of an HTTP Basic Authorization
			// header.
			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(saveImpl.webUserName)).append(":").append(saveImpl.webUserPwd).toString().getBytes());

			if (saveImpl.slot == 0) {// Switch Board
				request = new StringBuilder("http://").append(saveImpl.agentIP).append("/config/download_sw_parameter").toString();
				urlParameters = "submit_parameter=0";
			} else {// Slot Board
				request = new StringBuilder("http://").append(saveImpl.agentIP).append("/config/save_parameter").toString();
				if (saveImpl.slot == 100) {// All
					urlParameters = "tabNum=1&saveitem=0&saveslot=0&saveside=0";
				} else {// Single
					int svSlot = saveImpl.slot - 1;
					urlParameters = new StringBuilder("tabNum=1&saveitem=1&saveslot=").append(svSlot).append("&saveside=").append(saveImpl.side).toString();
				}
			}

			String errMsg;

			try {
				URL url = new URL(request);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// With redirect following turned off, a 301 reaches the code below instead of
				// being replaced by the redirected page. The static setter also changes the
				// default for every HttpURLConnection created later in this JVM.
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Content-Length is the byte count of the same getBytes() encoding that is written
				// to the body below.
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

				connection.setDoOutput(true);
				// The body must be written before getResponseCode, because asking for the response
				// code sends the request and the output can no longer be written after that.
				connection.getOutputStream().write(urlParameters.getBytes());

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return httpOK(connection);
				} else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
					HttpURLConnection connHTML = (HttpURLConnection) new URL(
							new StringBuilder("http://").append(saveImpl.agentIP).append("/config/parameter?tabNum=0").toString()).openConnection();
					connHTML.setRequestProperty("Referer", new StringBuilder("http://").append(saveImpl.agentIP).append("/parameter.htm").toString());
					connHTML.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
					connHTML.setRequestProperty("Connection", "keep-alive");

					if (connHTML.getResponseCode() == HttpURLConnection.HTTP_OK) {
						errMsg = getFRM220A_WebAlertMsg(connHTML);
					} else {
						errMsg = "";
					}
					connHTML.disconnect();
				} else {
					// Any other status uses the HTTP reason phrase, so Not Found ends up as Not
					// Found. after failed appends the period.
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				// Network and I/O errors report the exception's text as the failure message.
				errMsg = e1.toString();
			}

			// Only a 200 returns earlier; every other path, including the 301 branch with its
			// scraped message, ends as a save failure.
			return httpFailed(errMsg);
		}

		/**
		 * Saves from an FRM220 device in three steps: probe the rack overview to learn whether
		 * authentication is on, choose the form by slot, then post it. If the unauthenticated
		 * probe gives 401 the probe is repeated with credentials, and a second 401 fails with
		 * Language.Msg124. The overview body kept from the probe is reused to refuse empty slots
		 * before anything is posted.
		 */
		private NMSMessageImpl downloadFRM220() {
			String request = "";
			String urlParameters = "";

			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(saveImpl.webUserName)).append(":").append(saveImpl.webUserPwd).toString().getBytes());

			// When this unauthenticated probe succeeds, its body is used directly and no
			// Authorization header is sent later.
			String nmcOverview = checkAuthOnOff_FRM220(saveImpl.agentIP, saveImpl.rack);
			boolean isAutnOn = false;

			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = checkAuthLogin_FRM220(saveImpl.agentIP, saveImpl.rack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.Msg124);
				}
			} else if (nmcOverview.length() == 3) {// 如果不是401，就是回覆代號(例如404)
				return httpFailed(new StringBuilder("HTTP ").append(nmcOverview).toString());
			}

			if (saveImpl.slot == 0) {// See Switch Board
				request = new StringBuilder("http://").append(saveImpl.agentIP).append("/goform/sys_save_param_form").toString();
				urlParameters = new StringBuilder("Syschas=").append(saveImpl.rack).append("&chasIDSysPara=").append(saveImpl.rack)
						.append("&languageSysPara=0&save=Download").toString();
			} else if (saveImpl.slot == 100) {// See All Slot Board
				request = new StringBuilder("http://").append(saveImpl.agentIP).append("/goform/save_param_form").toString();
				urlParameters = new StringBuilder("chasIDsave=").append(saveImpl.rack).append("&languagesave=0&saveitem=0&savechas=").append(saveImpl.rack)
						.append("&saveslot=0&saveside=0").toString();
			} else {// See Single Slot Board
				// For slot 5 this gives svSlot 3, which serves both as the overview offset term
				// and as the saveslot field.
				int svSlot = saveImpl.slot - 2;// 前端slot編號=+2，所以這裡-2

				// Stops before posting when the overview marks the slot empty or cannot be read at
				// that offset.
				if (isEmptySlot_FRM220(nmcOverview, saveImpl.rack, saveImpl.side, svSlot)) {
					return httpFailed(Language.Empty);
				}

				request = new StringBuilder("http://").append(saveImpl.agentIP).append("/goform/save_param_form").toString();
				urlParameters = new StringBuilder("chasIDsave=").append(saveImpl.rack).append("&languagesave=0&saveitem=1&savechas=").append(saveImpl.rack)
						.append("&saveslot=").append(svSlot).append("&saveside=").append(saveImpl.side).toString();
			}

			String errMsg;

			try {
				URL url = new URL(request);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

				connection.setDoOutput(true);
				// The header is sent only when the probe showed that the device demands
				// authentication.
				if (isAutnOn)
					connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
				connection.getOutputStream().write(urlParameters.getBytes());

				// Unlike the FRM220A path, no redirect is examined here; anything but 200 fails
				// with the reason phrase.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return httpOK(connection);
				} else {
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				errMsg = e1.toString();
			}

			return httpFailed(errMsg);
		}

		/**
		 * Reads the whole response into memory in 1024-byte chunks and returns it as paramFile of
		 * a save-success event whose text is Language.OK2 followed by a period. read returns -1 at
		 * the end of the stream, which ends the loop. A read error yields a failure message built
		 * from the exception text instead, and no partial bytes are returned.
		 */
		private NMSMessageImpl httpOK(HttpURLConnection connection) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			try {
				InputStream input = connection.getInputStream();
				byte[] buffer = new byte[1024];
				int length;
				while ((length = input.read(buffer)) > 0) {
					bos.write(buffer, 0, length);
				}
				bos.close();
				input.close();
				connection.disconnect();
			} catch (Exception e) {
				return fileError(e.toString());
			}

			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(new StringBuilder(String.valueOf(Language.OK2)).append(".").toString());
			paramEventImpl.paramFile = bos.toByteArray();
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		/**
		 * fileError and httpFailed both delegate to failed, so their output is identical.
		 */
		private NMSMessageImpl fileError(String msg) {
			return failed(msg);
		}

		private NMSMessageImpl httpFailed(String msg) {
			return failed(msg);
		}

		/**
		 * Builds the save-failure message. An empty text becomes Language.Failed, and a period is
		 * appended unless the text contains an exclamation mark, so Timeout becomes Timeout. while
		 * Denied! stays as it is.
		 */
		private NMSMessageImpl failed(String msg) {
			if (msg.length() == 0) {
				msg = Language.Failed;
			}

			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder(msg).append(".").toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}

	/**
	 * Handles a restore request by uploading restoreImpl.paramFile to the device as a multipart
	 * form and reading back the device's confirmation text.
	 */
	private class ParamFileUploader {
		private NMSParamManageRestoreImpl restoreImpl;

		public ParamFileUploader(NMSParamManageRestoreImpl rsImpl) {
			restoreImpl = rsImpl;
		}

		/**
		 * Builds the upload file name from agentIP directly followed by the current time in
		 * milliseconds and .par, then dispatches on deviceType; other types fail with
		 * Language.Failed.
		 */
		private NMSMessageImpl uploadParamFile() {
			String fileName = new StringBuilder(String.valueOf(restoreImpl.agentIP)).append(System.currentTimeMillis()).append(".par").toString();

			switch (restoreImpl.deviceType) {
			case 40:
				return uploadFRM220(fileName);
			case 41:
				return uploadFRM220A(fileName);
			}

			return httpFailed("");
		}

		/**
		 * Uploads to an FRM220A device with Basic credentials always attached. location 3 selects
		 * the switch endpoint and the switch form fields, while locations 0, 1 and 2 select the
		 * other endpoint with uploaditem 0, 1 or 2. Success requires a 301 reply, a 200 from the
		 * Location path on the same host and a non-empty alert text from the parameter page, and
		 * that text becomes the success message. Every other outcome is a restore failure.
		 */
		private NMSMessageImpl uploadFRM220A(String fileName) {
			String request = "";
			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(restoreImpl.webUserName)).append(":").append(restoreImpl.webUserPwd).toString()
					.getBytes());

			if (restoreImpl.location == 3) {// 切換模組
				request = new StringBuilder("http://").append(restoreImpl.agentIP).append("/config/upload_sw_parameter").toString();
			} else {
				request = new StringBuilder("http://").append(restoreImpl.agentIP).append("/config/upload_parameter").toString();
			}

			// The boundary is the current millisecond time in hex; it separates the parts and must
			// match the value declared in Content-Type.
			String boundary = Long.toHexString(System.currentTimeMillis());
			String newLine = "\r\n";
			String errMsg = "";

			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setRequestProperty("Host", restoreImpl.agentIP);
				connection.setRequestProperty("Referer", new StringBuilder("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString());
				connection.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
				connection.setRequestProperty("Connection", "keep-alive");

				connection.setDoOutput(true);

				OutputStream output = connection.getOutputStream();
				// The writer wraps the same stream as output; each form helper ends with flush, so
				// its text is already in the stream before the raw file bytes are written directly
				// to output.
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				// 根據不同的位置(選項)，在提交的資料中放入不同的旗標
				switch (restoreImpl.location) {
				case 0:
					writeFRM220A_File(writer, fileName, boundary, newLine);
					break;
				case 1:
					writeFRM220A_All(writer, fileName, boundary, newLine);
					break;
				case 2:
					writeFRM220A_Checked(writer, fileName, boundary, newLine);
					break;
				case 3:
					writeFRM220A_Switch(writer, fileName, boundary, newLine);
					break;
				}

				// The file bytes go to the raw stream rather than through the writer, so no
				// character encoding is applied to them.
				output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
				output.flush();

				// A CRLF ends the file part, and the boundary with two trailing dashes closes the
				// multipart body.
				writer.append(newLine).flush();
				writer.append(new StringBuilder("--").append(boundary).append("--").toString()).append(newLine).flush();
				output.close();
				writer.close();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
					String location = connection.getHeaderField("Location");
					HttpURLConnection redirect = (HttpURLConnection) new URL(
							new StringBuilder("http://").append(restoreImpl.agentIP).append(location).toString()).openConnection();
					redirect.setRequestProperty("Referer", new StringBuilder("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString());
					redirect.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
					redirect.setRequestProperty("Connection", "keep-alive");
					if (redirect.getResponseCode() == HttpURLConnection.HTTP_OK) {
						HttpURLConnection connHTML = (HttpURLConnection) new URL(
								new StringBuilder("http://").append(restoreImpl.agentIP).append("/config/parameter?tabNum=0").toString()).openConnection();
						connHTML.setRequestProperty("Referer", new StringBuilder("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString());
						connHTML.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
						connHTML.setRequestProperty("Connection", "keep-alive");
						if (connHTML.getResponseCode() == HttpURLConnection.HTTP_OK) {
							String result = getFRM220A_WebAlertMsg(connHTML);
							// Only a non-empty alert text counts as success; an empty one falls
							// through to a failure with Language.Failed.
							if (result.length() > 0) {
								connection.disconnect();
								redirect.disconnect();
								connHTML.disconnect();
								return httpOK(result);
							}
							errMsg = "";
						} else {
							errMsg = connHTML.getResponseMessage();
						}
						connHTML.disconnect();
					} else {
						errMsg = redirect.getResponseMessage();
					}
					redirect.disconnect();
				} else {
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				errMsg = e1.toString();
			}

			return httpFailed(errMsg);
		}

		/**
		 * Writes submit_parameter=0, then the header of the uploadfile part, and leaves that part
		 * open for the caller to stream the file bytes and close it.
		 */
		private void writeFRM220A_Switch(PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"submit_parameter\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Writes tabNum=1 and uploaditem=0, then the header of the uploadfile part; the body of
		 * that part is written by the caller.
		 */
		private void writeFRM220A_File(PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Same parts as writeFRM220A_File except uploaditem=1.
		 */
		private void writeFRM220A_All(PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Writes tabNum=1 and uploaditem=2, then one part per id in restoreImpl.checkedIds, named
		 * cb plus the id and holding the id as its value, so id 7 gives field cb7 = 7; an empty
		 * array adds no such parts. The uploadfile part header comes last.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			writer.append(newLine).append("2").append(newLine).flush();

			for (int id : restoreImpl.checkedIds) {
				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString()).append(newLine);
				writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
			}

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Restores to an FRM220 device. After the same authentication probe as the save path,
		 * location 4 posts to the system upload form and the other locations post to the general
		 * upload form, with the fields chosen per location by the writeFRM220_* helpers. After the
		 * file bytes an extra upload=Upload part is added before the closing boundary. Success
		 * requires a 302 reply whose Location, used as a full URL, serves a page with the
		 * alert_mesg script, and its text becomes the success message.
		 */
		private NMSMessageImpl uploadFRM220(String fileName) {
			String request = "";
			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(restoreImpl.webUserName)).append(":").append(restoreImpl.webUserPwd).toString()
					.getBytes());

			String nmcOverview = checkAuthOnOff_FRM220(restoreImpl.agentIP, restoreImpl.rack);
			boolean isAutnOn = false;

			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = checkAuthLogin_FRM220(restoreImpl.agentIP, restoreImpl.rack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.Msg124);
				}
			} else if (nmcOverview.length() == 3) {// 如果不是401，就是回覆代號(例如404)
				return httpFailed(new StringBuilder("HTTP ").append(nmcOverview).toString());
			}

			if (restoreImpl.location == 4) {// 系統參數
				request = new StringBuilder("http://").append(restoreImpl.agentIP).append("/goform/sys_upload_form").toString();
			} else {// 包含轉換模組
				request = new StringBuilder("http://").append(restoreImpl.agentIP).append("/goform/upload_form").toString();
			}

			String boundary = Long.toHexString(System.currentTimeMillis());
			String newLine = "\r\n";
			String errMsg = "";

			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data; boundary=").append(boundary).toString());
				if (isAutnOn)
					connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());

				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				// 根據不同的位置(選項)，在提交的資料中放入不同的旗標
				switch (restoreImpl.location) {
				case 0:
					writeFRM220_File(restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 1:
					writeFRM220_All(restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 2:
					writeFRM220_Checked(restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 4:
					writeFRM220_System(restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				}

				// As in the FRM220A path, the helpers have flushed their text, so the file bytes
				// follow the upload_file part header directly.
				output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
				output.flush();

				writer.append(newLine).flush();

				// This trailing upload=Upload part sits after the file, inside the same multipart
				// body.
				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"upload\"").append(newLine);
				writer.append(newLine).append("Upload").append(newLine).flush();

				writer.append(new StringBuilder("--").append(boundary).append("--").toString()).append(newLine).flush();
				output.close();
				writer.close();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					// The Location value is opened as given, unlike the FRM220A path, which
					// prefixes it with the host.
					HttpURLConnection redirect = (HttpURLConnection) new URL(location).openConnection();
					redirect.setRequestProperty("Connection", "keep-alive");
					if (isAutnOn)
						redirect.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
					// getFRM220_WebAlertMsg returns Language.OK2 when the script line has no
					// quote, so finding the function is enough for success.
					String result = getFRM220_WebAlertMsg(redirect);
					if (result.length() > 0) {
						connection.disconnect();
						redirect.disconnect();
						return httpOK(result);
					}
					errMsg = "";
					redirect.disconnect();
				} else {
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				errMsg = e1.toString();
			}

			return httpFailed(errMsg);
		}

		/**
		 * System restore form: systemupload carries the rack number, langsystemupload is 0, and
		 * the file part is named upload_file.
		 */
		private void writeFRM220_System(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"systemupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"langsystemupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Writes chasIDupload and upldchas as the rack, languageupload=0, uplditem=0 and upldcard
		 * as 600 zero characters, then opens the upload_file part.
		 */
		private void writeFRM220_File(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			// Builds a string of exactly 600 '0' characters by appending one per iteration.
			String card = "";
			for (int i = 0; i < 600; i++) {
				card = new StringBuilder(card).append("0").toString();
			}

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Same parts as writeFRM220_File except uplditem=1.
		 */
		private void writeFRM220_All(int rackId, PrintWriter writer, String filename, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			String card = "";
			for (int i = 0; i < 600; i++) {
				card = new StringBuilder(card).append("0").toString();
			}

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(filename).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Same layout with uplditem=2, but upldcard is taken as given from restoreImpl.cards
		 * instead of the 600 zeros.
		 */
		private void writeFRM220_Checked(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			String card = restoreImpl.cards;

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("2").append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString())
					.append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Restore-success message; the text gets a trailing period unless it contains an
		 * exclamation mark.
		 */
		private NMSMessageImpl httpOK(String msg) {
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder(msg).append(".").toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		/**
		 * Restore-failure message with the same empty-text and period rules as the save path's
		 * failed.
		 */
		private NMSMessageImpl httpFailed(String msg) {
			if (msg.length() == 0) {
				msg = Language.Failed;
			}

			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder(msg).append(".").toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}

	/**
	 * Handles a copy request, which has the device copy parameters from a source slot and side to
	 * destinations; no file is transferred.
	 */
	private class ParamCopier {
		private NMSParamManageCopyImpl copyImpl;

		public ParamCopier(NMSParamManageCopyImpl impl) {
			copyImpl = impl;
		}

		/**
		 * Dispatches on deviceType like the other workers; other values fail with Language.Failed.
		 */
		private NMSMessageImpl copyParam() {
			switch (copyImpl.deviceType) {
			case 40:
				return copyFRM220();
			case 41:
				return copyFRM220A();
			}

			return httpFailed("");
		}

		/**
		 * Sends a multipart form with tabNum=2, the source slot and side, and the destination
		 * choice, with Basic credentials always attached. Success follows the same chain as the
		 * FRM220A upload: a 301, a 200 from the redirected path and a non-empty alert text from
		 * the parameter page.
		 */
		private NMSMessageImpl copyFRM220A() {
			String request = new StringBuilder("http://").append(copyImpl.agentIP).append("/config/copy_parameter").toString();
			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(copyImpl.webUserName)).append(":").append(copyImpl.webUserPwd).toString().getBytes());
			String boundary = Long.toHexString(System.currentTimeMillis());
			String newLine = "\r\n";

			String errMsg = "";

			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setRequestProperty("Host", copyImpl.agentIP);
				connection.setRequestProperty("Referer", new StringBuilder("http://").append(copyImpl.agentIP).append("/parameter.htm").toString());
				connection.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
				connection.setRequestProperty("Connection", "keep-alive");

				connection.setDoOutput(true);
				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
				writer.append(newLine).append("2").append(newLine).flush();

				// For srcSlot 5 the form gets copyslot=4.
				int slotId = copyImpl.srcSlot - 1;// form表單 slot編號從0起算，所以繼續-1
				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"copyslot\"").append(newLine);
				writer.append(newLine).append(new StringBuilder().append(slotId).toString()).append(newLine).flush();

				int sideId = copyImpl.srcSide;
				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"copyside\"").append(newLine);
				writer.append(newLine).append(new StringBuilder().append(sideId).toString()).append(newLine).flush();

				// destLocation 0 sends copyitem=0, 1 sends copyitem=1 plus one cb field per
				// destination id, and other values send no copyitem part.
				switch (copyImpl.destLocation) {
				case 0:
					writeFRM220A_All_Same(writer, boundary, newLine);
					break;
				case 1:
					writeFRM220A_Checked(writer, boundary, newLine);
					break;
				}

				// Closing the PrintWriter also closes the connection's output stream, which ends
				// the request body before the response code is read.
				writer.append(new StringBuilder("--").append(boundary).append("--").toString()).append(newLine).flush();
				writer.close();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
					String location = connection.getHeaderField("Location");
					HttpURLConnection redirect = (HttpURLConnection) new URL(
							new StringBuilder("http://").append(copyImpl.agentIP).append(location).toString()).openConnection();
					redirect.setRequestProperty("Referer", new StringBuilder("http://").append(copyImpl.agentIP).append("/parameter.htm").toString());
					redirect.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
					redirect.setRequestProperty("Connection", "keep-alive");

					if (redirect.getResponseCode() == HttpURLConnection.HTTP_OK) {
						HttpURLConnection connHTML = (HttpURLConnection) new URL(
								new StringBuilder("http://").append(copyImpl.agentIP).append("/config/parameter?tabNum=0").toString()).openConnection();
						connHTML.setRequestProperty("Referer", new StringBuilder("http://").append(copyImpl.agentIP).append("/parameter.htm").toString());
						connHTML.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
						connHTML.setRequestProperty("Connection", "keep-alive");

						if (connHTML.getResponseCode() == HttpURLConnection.HTTP_OK) {
							String result = getFRM220A_WebAlertMsg(connHTML);
							if (result.length() > 0) {
								connHTML.disconnect();
								return httpOK(result);
							}
							errMsg = "";
						} else {
							errMsg = connHTML.getResponseMessage();
						}
						connHTML.disconnect();
					} else {
						errMsg = redirect.getResponseMessage();
					}
					redirect.disconnect();
				} else {
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				errMsg = e1.toString();
			}

			return httpFailed(errMsg);
		}

		/**
		 * Selects copy mode 0 with no further fields.
		 */
		private void writeFRM220A_All_Same(PrintWriter writer, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();
		}

		/**
		 * Selects copyitem 1 and lists each id of copyImpl.destCheckedIds as field cb plus the id,
		 * so id 3 gives cb3 = 3.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String boundary, String newLine) {
			writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			for (int id : copyImpl.destCheckedIds) {
				writer.append(new StringBuilder("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString()).append(newLine);
				writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
			}
		}

		/**
		 * Copies on an FRM220 device with one URL-encoded POST. The probe runs as in the save path
		 * and an empty source slot is refused before posting. Success requires a 302 whose
		 * Location serves the alert_mesg script.
		 */
		private NMSMessageImpl copyFRM220() {
			String request = new StringBuilder("http://").append(copyImpl.agentIP).append("/goform/copy_param_form").toString();
			String urlParameters = "";

			String account = Base64.encodeBase64String(new StringBuilder(String.valueOf(copyImpl.webUserName)).append(":").append(copyImpl.webUserPwd).toString().getBytes());

			// Both the probe and the empty-slot check use the source rack, not destRack.
			String nmcOverview = checkAuthOnOff_FRM220(copyImpl.agentIP, copyImpl.srcRack);
			boolean isAutnOn = false;

			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = checkAuthLogin_FRM220(copyImpl.agentIP, copyImpl.srcRack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.Msg124);
				}
			} else if (nmcOverview.length() == 3) {// 如果不是401，就是回覆代號(例如404)
				return httpFailed(new StringBuilder("HTTP ").append(nmcOverview).toString());
			}

			int cpSlot = copyImpl.srcSlot - 2;// 前端slot編號=+2，所以這裡-2
			int cpSide = copyImpl.srcSide;
			if (isEmptySlot_FRM220(nmcOverview, copyImpl.srcRack, cpSide, cpSlot)) {
				return httpFailed(Language.Empty);
			}

			// pastecard is 600 zeros for destLocation 0 and destCards for 1; for any other value
			// card stays empty and pastecard carries only %01.
			String card = "";
			switch (copyImpl.destLocation) {
			case 0:// 全部
				for (int i = 0; i < 600; i++) {
					card = new StringBuilder(card).append("0").toString();
				}
				break;
			case 1:// 指定
				card = copyImpl.destCards;
				break;
			}

			// Example: srcRack 0, srcSlot 5, srcSide 1, destLocation 0 and destRack 2 give
			// chasIDcopy=0&languagecopy=0&pastecard= followed by 600 zeros and %01, then
			// &copychas=0&copyslot=3&copyside=1&pasteitem=0&pastechas=2. The card string is
			// appended without further URL encoding.
			urlParameters = new StringBuilder("chasIDcopy=").append(copyImpl.srcRack).append("&languagecopy=0&pastecard=").append(card).append("%01")
					.append("&copychas=").append(copyImpl.srcRack).append("&copyslot=").append(cpSlot).append("&copyside=").append(cpSide).append("&pasteitem=")
					.append(copyImpl.destLocation).append("&pastechas=").append(copyImpl.destRack).toString();

			String errMsg = "";
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

				connection.setDoOutput(true);
				if (isAutnOn)
					connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());

				connection.getOutputStream().write(urlParameters.getBytes());

				// Here a 302, not a 200, marks the request as accepted; its absolute Location is
				// fetched to read the result script.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					HttpURLConnection redirect = (HttpURLConnection) new URL(location).openConnection();
					redirect.setRequestProperty("Connection", "keep-alive");
					if (isAutnOn)
						redirect.setRequestProperty("Authorization", new StringBuilder("Basic ").append(account).toString());
					// The redirect is disconnected as soon as its text is read, before the success
					// or failure decision.
					String result = getFRM220_WebAlertMsg(redirect);
					redirect.disconnect();
					if (result.length() > 0) {
						connection.disconnect();
						return httpOK(result);
					}
					errMsg = "";
				} else {
					errMsg = connection.getResponseMessage();
				}

				connection.disconnect();
			} catch (Exception e1) {
				errMsg = e1.toString();
			}

			return httpFailed(errMsg);
		}

		/**
		 * The copy-success message passes the text through unchanged, without the period that the
		 * other success messages add.
		 */
		private NMSMessageImpl httpOK(String msg) {
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		/**
		 * Copy-failure message with the same empty-text and period rules as the other workers.
		 */
		private NMSMessageImpl httpFailed(String msg) {
			if (msg.length() == 0) {
				msg = Language.Failed;
			}

			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder(msg).append(".").toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}
}
