/*
 * Carries out one device-management request over HTTP or HTTPS against a device's built-in web
 * pages and wraps the outcome in an NMSMessageImpl. doAction checks the runtime type of the
 * request object given to the constructor and passes it to one of four inner workers: saving a
 * parameter file from the device, restoring one to it, copying parameters between slots, or
 * uploading firmware. Each worker picks a code path from the request's device type and usually
 * checks the web login with a GET first. It then sends a form or multipart body, reads the status
 * code and follows 301/302 answers by hand to a page whose message becomes the result text. The
 * outer helpers run those login probes, scrape alert text from returned HTML and read the overview
 * and version pages; MyConnection lets the same code serve http and https addresses.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageEventImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageSaveImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeEventImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeImpl;
import com.zaldatro.nms.language.Language;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Base64;

/**
 * Holds only the one request it was built with; the inner workers read that request's fields and
 * call back into the outer helpers through HttpManager.this.
 */
public class HttpManager {
	/**
	 * Request object whose concrete type selects the worker in doAction; it is set once in the
	 * constructor and never reassigned.
	 */
	private Object objRequest;

	public HttpManager(Object request) {
		this.objRequest = request;
	}

	/**
	 * Dispatches by instanceof in a fixed order, builds the matching worker around the cast
	 * request and returns that worker's message. Any other type, and null, fails every test and
	 * yields null, so callers must be ready for a null result.
	 */
	public NMSMessageImpl doAction() {
		if (this.objRequest instanceof NMSParamManageSaveImpl) {
			ParamFileDownloader downloader = new ParamFileDownloader((NMSParamManageSaveImpl) this.objRequest);
			return downloader.downloadParamFile();
		} else if (this.objRequest instanceof NMSParamManageRestoreImpl) {
			ParamFileUploader uploader = new ParamFileUploader((NMSParamManageRestoreImpl) this.objRequest);
			return uploader.uploadParamFile();
		} else if (this.objRequest instanceof NMSParamManageCopyImpl) {
			ParamCopier copier = new ParamCopier((NMSParamManageCopyImpl) this.objRequest);
			return copier.copyParam();
		} else if (this.objRequest instanceof NMSWebUpgradeImpl) {
			FWUpgrader upgrader = new FWUpgrader((NMSWebUpgradeImpl) this.objRequest);
			return upgrader.upgradeFW();
		}
		return null;
	}

	/**
	 * Saves a device's parameters: it downloads the parameter file and returns it in a
	 * SERVER_PARAM_SAVE_SUCCEED message, or returns a SERVER_PARAM_SAVE_FAILED message that
	 * carries a reason.
	 */
	private class ParamFileDownloader {
		private NMSParamManageSaveImpl saveImpl;

		public ParamFileDownloader(NMSParamManageSaveImpl saveImpl) {
			this.saveImpl = saveImpl;
		}

		/**
		 * Chooses the download routine from the device type. Type 83 is split by slot: slot 99
		 * goes to the switch-configuration download, and any other slot goes to the slot-based
		 * download it shares with type 41. Unknown types fail with the default failed text,
		 * because failed replaces empty text.
		 */
		private NMSMessageImpl downloadParamFile() {
			switch (this.saveImpl.deviceType) {
			case 40:
				return downloadFRM220();
			case 41:
				return downloadFRM220A();
			case 42:
				return download1000EASX();
			case 72:
				return downloadIGS(this.saveImpl.switchConfigType);

			case 83:
				if (this.saveImpl.slot == 99)
					return downloadIGS(this.saveImpl.switchConfigType);
				else {
					return downloadFRM220A();
				}
			}
			return httpFailed("");
		}

		/**
		 * Slot-based save for types 41 and 83. A 200 answer carries the file; a 301 or 302 means
		 * the device answered with a page instead, and the message read from that follow-up page
		 * is returned as the failure reason.
		 */
		private NMSMessageImpl downloadFRM220A() {
			String request = "";
			String urlParameters = "";

			// HTTP Basic credentials: Base64 of user:password, encoded with the platform default
			// charset through getBytes. The same string is sent on every request this routine
			// makes.
			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.saveImpl.webUserName).append(":").append(this.saveImpl.webUserPwd).toString().getBytes());

			// Only type 83 probes the login first. checkAuthLogin_R4 leaves at most one status
			// code in vtCode, and an empty vector means no response arrived, which is reported as
			// 404.
			if (this.saveImpl.deviceType == 83) {
				Vector<Integer> vtCode = new Vector<>();
				HttpManager.this.checkAuthLogin_R4(this.saveImpl.isHTTPS, this.saveImpl.deviceType, this.saveImpl.agentIP, account, vtCode);

				if (vtCode.size() == 0) {
					return httpFailed("404");
				} else if (vtCode.get(0).intValue() == 401) {
					return httpFailed(Language.WrongUsernameOrPwd);
				} else if (vtCode.get(0).intValue() != 200) {
					return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
				}
			}

			// The scheme follows isHTTPS and is reused for every URL and Referer below, so the
			// main request and any follow-up page use the same scheme.
			String http = this.saveImpl.isHTTPS?"https://":"http://";
			// Slot 99 posts to the switch download endpoint, slot 100 asks for all slots, and any
			// other value is a single slot whose number is sent minus one, so slot 5 becomes 4 in
			// the body.
			if (this.saveImpl.slot == 99) {
				request = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/config/download_sw_parameter").toString();
				urlParameters = "submit_parameter=0";
			} else {

				request = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/config/save_parameter").toString();

				if (this.saveImpl.slot == 100) {
					urlParameters = "saveitem=0&saveslot=0&saveside=0";
				} else {
					int svSlot = this.saveImpl.slot - 1;
					// Type 83 expects the camel-case field names saveSlot and saveSide, and other
					// types use lower case; the two bodies differ only in those names.
					if (this.saveImpl.deviceType == 83)
						urlParameters = new StringBuilder().append("saveitem=1&saveSlot=").append(svSlot).append("&saveSide=").append(this.saveImpl.side).toString();
					else {
						urlParameters = new StringBuilder().append("saveitem=1&saveslot=").append(svSlot).append("&saveside=").append(this.saveImpl.side).toString();
					}
				}
				// Type 41 additionally gets a tabNum=1 prefix, so slot 5, side 0 gives
				// tabNum=1&saveitem=1&saveslot=4&saveside=0.
				if (this.saveImpl.deviceType == 41)
					urlParameters = new StringBuilder().append("tabNum=1&").append(urlParameters).toString();
			}
			// Both connections are declared outside the try so the finally block can disconnect
			// whichever of them was opened.
			HttpManager.MyConnection connection = null;
			HttpManager.MyConnection connHTML = null;
			String errMsg;
			try {
				connection = new HttpManager.MyConnection(request);
				// Redirects are turned off on this connection so a 301/302 can be inspected. Both
				// branches below call the same static method, which HttpsURLConnection inherits
				// from HttpURLConnection, so each changes the JVM-wide default for every
				// connection created later.
				connection.setInstanceFollowRedirects(false);
				if (this.saveImpl.isHTTPS)
					HttpsURLConnection.setFollowRedirects(false);
				else {
					HttpURLConnection.setFollowRedirects(false);
				}
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				if (this.saveImpl.deviceType == 83) {
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
					connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/nmc_parameter.htm").toString());
				}
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Content-Length is the byte count of the body in the default charset; the body is
				// ASCII, so for saveitem=0&saveslot=0&saveside=0 it is 32.
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
				// Connect and read timeouts are both 15 seconds; a timeout surfaces as an
				// exception whose toString becomes the failure text.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);

				connection.setDoOutput(true);
				// Getting the output stream opens the connection and the body must be written
				// before the status is read; getResponseCode then completes the exchange.
				connection.getOutputStream().write(urlParameters.getBytes());
				int code = connection.getResponseCode();

				// A 200 carries the file itself. The name passed on is Switch, AllSlots, or Slot
				// followed by the requested slot number, not the minus-one value that was sent.
				if (code == 200) {
					String fileName = "";
					if (this.saveImpl.slot == 99)
						fileName = "Switch";
					else if (this.saveImpl.slot == 100)
						fileName = "AllSlots";
					else {
						fileName = new StringBuilder().append("Slot").append(this.saveImpl.slot).toString();
					}

					return httpOK(connection, fileName);
				}
				// A 301 or 302 means the device returned a page instead of a file. A second GET
				// reads the device's message, and this path always ends in a failure carrying that
				// message.
				if ((code == HttpURLConnection.HTTP_MOVED_PERM) || (code == HttpURLConnection.HTTP_MOVED_TEMP)) {
					String strUrl;
					String refer;
					// Type 83 reads a plain status line from a fixed sid=-1 URL. Other types load
					// the HTML parameter page and take its hidden alert_msg field.
					if (this.saveImpl.deviceType == 83) {
						strUrl = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/config/nmc_parameter?sid=-1").toString();
						refer = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/nmc_parameter.htm").toString();
					} else {
						strUrl = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/config/parameter?tabNum=0").toString();
						refer = new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/parameter.htm").toString();
					}

					connHTML = new HttpManager.MyConnection(strUrl);
					connHTML.setRequestProperty("Referer", refer);
					connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
					if (this.saveImpl.deviceType == 83) {
						connHTML.setRequestProperty("If-Modified-Since", "0");
					}
					connHTML.setRequestProperty("Connection", "keep-alive");

					if (connHTML.getResponseCode() == 200) {
						if (this.saveImpl.deviceType == 83)
							try {
								// Only the first line is read. If the body has no line, readLine
								// gives null, the replace below throws, and the catch uses the
								// exception message instead.
								BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
								String line = brIn.readLine();
								brIn.close();

								line = line.replace("0/", "");

								line = line.replace("1/", "");

								line = line.replace("22/", "");

								line = line.replace("23/", "");

								line = line.replace("24/", "");

								line = line.replace("25/", "");

								line = line.replace("26/", "");

								errMsg = line;
							} catch (Exception e) {
								errMsg = e.getMessage();
							}
						else {
							// Takes the hidden alert_msg value. Empty text means no message was
							// found, and failed then substitutes the default failed text.
							errMsg = HttpManager.this.getFRM220A_WebAlertMsg(connHTML);
						}
					} else {
						// A non-200 status page leaves no text, so the reply falls back to the
						// default failed text.
						errMsg = "";
					}
				}
				else
					errMsg = connection.getResponseMessage();
			} catch (Exception e) {
				// Any I/O or URL error becomes the failure text through toString, which includes
				// the exception class name.
				errMsg = e.toString();
			} finally {
				// The finally also runs after the return on the 200 path, after httpOK has already
				// disconnected the main connection.
				if (connection != null)
					connection.disconnect();
				if (connHTML != null) {
					connHTML.disconnect();
				}
			}
			return httpFailed(errMsg);
		}

		/**
		 * Slot-based save for type 40. The device's overview text is fetched first, both to learn
		 * whether a login is needed and to check later that the chosen slot is occupied.
		 */
		private NMSMessageImpl downloadFRM220() {
			String request = "";
			String urlParameters = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.saveImpl.webUserName).append(":").append(this.saveImpl.webUserPwd).toString().getBytes());

			// Unauthenticated probe. It returns the overview body on 200, the status code as text
			// on any other status, or empty text if the request failed.
			String nmcOverview = HttpManager.this.checkAuthOnOff_FRM220(this.saveImpl.agentIP, this.saveImpl.rack);

			boolean isAutnOn = false;
			// A 401 means authentication is on: the probe is repeated with credentials, its body
			// replaces the overview, and later requests carry the Authorization header. Without a
			// 401, no header is sent.
			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = HttpManager.this.checkAuthLogin_FRM220(this.saveImpl.agentIP, this.saveImpl.rack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.WrongUsernameOrPwd);
				}
			} else if (nmcOverview.length() == 3) {
				// Any other three-character answer is taken as a status code, so 500 gives HTTP
				// 500. as the failure text; the overview body is assumed to be longer than three
				// characters.
				return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
			}

			// Slot 98 saves the system parameters through their own form, slot 100 saves all
			// slots, and each form repeats the chassis number in two fields.
			if (this.saveImpl.slot == 98) {
				request = new StringBuilder().append("http://").append(this.saveImpl.agentIP).append("/goform/sys_save_param_form").toString();

				urlParameters = new StringBuilder()
						.append("Syschas=").append(this.saveImpl.rack)
						.append("&chasIDSysPara=").append(this.saveImpl.rack)
						.append("&languageSysPara=0&save=Download").toString();
			}
			else if (this.saveImpl.slot == 100) {
				request = new StringBuilder().append("http://").append(this.saveImpl.agentIP).append("/goform/save_param_form").toString();

				urlParameters = new StringBuilder()
						.append("chasIDsave=").append(this.saveImpl.rack)
						.append("&languagesave=0&saveitem=0&savechas=").append(this.saveImpl.rack)
						.append("&saveslot=0&saveside=0").toString();
			}
			else {
				// Single slots are sent minus two, so slot 5 becomes saveslot=3. The same value
				// drives the occupancy lookup in isEmptySlot_FRM220.
				int svSlot = this.saveImpl.slot - 2;
				// An empty slot fails early with the Empty text and nothing is posted. An overview
				// too short for the computed index, including empty text from a failed probe, also
				// counts as empty.
				if (HttpManager.this.isEmptySlot_FRM220(nmcOverview, this.saveImpl.rack, this.saveImpl.side, svSlot)) {
					return httpFailed(Language.Empty);
				}
				request = new StringBuilder().append("http://").append(this.saveImpl.agentIP).append("/goform/save_param_form").toString();

				urlParameters = new StringBuilder()
						.append("chasIDsave=").append(this.saveImpl.rack)
						.append("&languagesave=0&saveitem=1&savechas=").append(this.saveImpl.rack)
						.append("&saveslot=").append(svSlot)
						.append("&saveside=").append(this.saveImpl.side).toString();
			}

			HttpManager.MyConnection connection = null;
			String errMsg;
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				// Only the plain-http default is changed, because this routine always builds http
				// URLs.
				HttpURLConnection.setFollowRedirects(false);

				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

				connection.setDoOutput(true);

				if (isAutnOn) {
					connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				}
				connection.getOutputStream().write(urlParameters.getBytes());

				int code = connection.getResponseCode();
				// Success returns the file named System, AllSlots, or Slot plus the requested slot
				// number. Any other status uses the reason phrase as the failure text.
				if (code == 200) {
					String fileName = "";
					if (this.saveImpl.slot == 98)
						fileName = "System";
					else if (this.saveImpl.slot == 100)
						fileName = "AllSlots";
					else {
						fileName = new StringBuilder().append("Slot").append(this.saveImpl.slot).toString();
					}

					return httpOK(connection, fileName);
				}
				// A 301/302 is not followed here; it simply fails with its reason phrase, like any
				// other non-200 status.
				errMsg = connection.getResponseMessage();
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Downloads a switch configuration for type 72, and for type 83 when slot 99 is chosen.
		 * The name passed in is both the file requested from the device and the name returned with
		 * the data.
		 */
		private NMSMessageImpl downloadIGS(String filename) {
			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.saveImpl.webUserName).append(":").append(this.saveImpl.webUserPwd).toString().getBytes());

			Vector<Integer> vtCode = new Vector<>();
			// Type 83 checks the login and retries once after a 401; type 72 makes a single GET of
			// the root page. Either way, vtCode receives the status code only if a response
			// arrived.
			if (this.saveImpl.deviceType == 83)
				HttpManager.this.checkAuthLogin_R4(this.saveImpl.isHTTPS, this.saveImpl.deviceType, this.saveImpl.agentIP, account, vtCode);
			else {
				HttpManager.this.getIGSContent(this.saveImpl.isHTTPS, this.saveImpl.deviceType, this.saveImpl.agentIP, account, vtCode);
			}
			if (vtCode.size() == 0)
				return httpFailed("404");
			if (vtCode.get(0).intValue() == 401)
				return httpFailed(Language.WrongUsernameOrPwd);
			if (vtCode.get(0).intValue() != 200) {
				return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
			}
			// The form body has an empty sid and the same name in both fields, so cfg gives
			// sid=&file_name=cfg&file_name_radio=cfg. The name is inserted without URL encoding.
			String parameter = String.format("sid=&file_name=%s&file_name_radio=%s", filename, filename);

			HttpManager.MyConnection connection = null;
			String errMsg;
			String http = this.saveImpl.isHTTPS?"https://":"http://";
			try {
				connection = new HttpManager.MyConnection(new StringBuilder().append(http).append(this.saveImpl.agentIP).append("/config/icfg_conf_download").toString());
				connection.setInstanceFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				connection.setDoOutput(true);
				// The writer uses the platform default charset. Closing it flushes the body and
				// closes the request stream before the status is read.
				OutputStream os = connection.getOutputStream();
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
				bw.write(parameter);
				bw.close();

				int code = connection.getResponseCode();
				if (code == 200) {
					// switchConfigType is the same value downloadParamFile passed in as filename,
					// so the returned name matches the file requested.
					return httpOK(connection, this.saveImpl.switchConfigType);
				}
				errMsg = connection.getResponseMessage();
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Save for type 42. No login probe or Authorization header is used; the side field selects
		 * whose parameters are saved, and the body goes to save_param_form.
		 */
		private NMSMessageImpl download1000EASX() {
			String request = new StringBuilder().append("http://").append(this.saveImpl.agentIP).append("/goform/save_param_form").toString();

			// The body ends with an empty chasIDsave field, so side 1 gives
			// languageupload=0&SaveParametersSide=1&save=Download&chasIDsave=.
			String urlParameters = new StringBuilder().append("languageupload=0&").append("SaveParametersSide=").append(this.saveImpl.side).append("&").append("save=Download").append("&chasIDsave=").toString();

			HttpManager.MyConnection connection = null;
			String errMsg;
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);

				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
				connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				connection.setDoOutput(true);
				connection.getOutputStream().write(urlParameters.getBytes());

				// The name is computed before the status check so it can label either the file or
				// the failure: side 0 is Local, 1 is RemoteA, and anything else is RemoteB.
				String fileName = "";
				if (this.saveImpl.side == 0)
					fileName = "Local";
				else if (this.saveImpl.side == 1)
					fileName = "RemoteA";
				else {
					fileName = "RemoteB";
				}
				int code = connection.getResponseCode();
				if (code == 200) {
					return httpOK(connection, fileName);
				}
				// A non-200 answer reports only the side label, for example Failed: RemoteA, and
				// does not use the server's reason phrase.
				errMsg = new StringBuilder().append("Failed: ").append(fileName).toString();
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Reads the whole response body into memory in 1 KB chunks and wraps it in a
		 * save-succeeded message. The second argument is stored as switchConfigType for every
		 * device type, and carries the Slot, Local or similar name on the non-switch paths.
		 */
		private NMSMessageImpl httpOK(HttpManager.MyConnection connection, String switchConfig) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				InputStream is = connection.getInputStream();

				byte[] buffer = new byte[1024];
				int length = 0;
				// The loop ends when read returns 0 or -1. With a non-empty buffer a blocking read
				// returns 0 only in rare cases, so in practice it runs to the end of the stream.
				while ((length = is.read(buffer)) > 0) {
					bos.write(buffer, 0, length);
				}

				bos.close();
				is.close();
			} catch (Exception e) {
				return fileError(e.toString());
			} finally {
				// The connection is disconnected here on both outcomes, before the caller's own
				// finally block runs.
				if (connection != null)
					connection.disconnect();
			}
			// A read failure returns a failure message instead. An empty body still counts as
			// success and yields a zero-length file.
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(new StringBuilder().append(Language.OK2).append(".").toString());
			paramEventImpl.paramFile = bos.toByteArray();
			paramEventImpl.switchConfigType = switchConfig;
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		/**
		 * fileError and httpFailed both lead to failed; the two names only show at the call site
		 * whether a read or an HTTP step went wrong.
		 */
		private NMSMessageImpl fileError(String msg) {
			return failed(msg);
		}

		private NMSMessageImpl httpFailed(String msg) {
			return failed(msg);
		}

		/**
		 * Common failure builder. Empty text becomes the default failed text, and a full stop is
		 * appended unless the text contains an exclamation mark anywhere, so HTTP 404 becomes HTTP
		 * 404. while Done! stays unchanged.
		 */
		private NMSMessageImpl failed(String msg) {
			if (msg.length() == 0)
				msg = Language.Failed;
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(!msg.contains("!")?new StringBuilder().append(msg).append(".").toString():msg );
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}

	/**
	 * Restores a parameter file to a device by multipart upload and reports the device's reply as
	 * SERVER_PARAM_RESTORE_SUCCEED or SERVER_PARAM_RESTORE_FAILED.
	 */
	private class ParamFileUploader {
		private NMSParamManageRestoreImpl restoreImpl;

		public ParamFileUploader(NMSParamManageRestoreImpl rsImpl) {
			this.restoreImpl = rsImpl;
		}

		private NMSMessageImpl uploadParamFile() {
			// The upload file name is the agent address followed directly by the current time in
			// milliseconds and .par, so successive uploads to one device get distinct names.
			String fileName = new StringBuilder().append(this.restoreImpl.agentIP).append(System.currentTimeMillis()).append(".par")
					.toString();

			switch (this.restoreImpl.deviceType) {
			case 40:
				return uploadFRM220(fileName);
			case 41:
				return uploadFRM220A(fileName);
			case 42:
				return upload1000EASX(fileName);
			case 72:
				return uploadIGS(fileName);

			// For type 83 the location chooses the path: location 3 uploads a switch
			// configuration, and any other location goes through the slot-based upload shared with
			// type 41.
			case 83:
				if (this.restoreImpl.location == 3)
					return uploadIGS(fileName);
				else {
					return uploadFRM220A(fileName);
				}

			}

			// Unknown device types fail with the default failed text.
			return httpFailed("");
		}

		/**
		 * Slot-based restore for types 41 and 83. The multipart body holds leading fields that
		 * depend on location, then the raw file bytes, then the closing boundary. A 301/302 then
		 * leads to the page that holds the device's verdict.
		 */
		private NMSMessageImpl uploadFRM220A(String fileName) {
			String request = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.restoreImpl.webUserName).append(":").append(this.restoreImpl.webUserPwd).toString().getBytes());

			if (this.restoreImpl.deviceType == 83) {
				Vector<Integer> vtCode = new Vector<>();
				HttpManager.this.checkAuthLogin_R4(this.restoreImpl.isHTTPS, this.restoreImpl.deviceType, this.restoreImpl.agentIP, account, vtCode);

				if (vtCode.size() == 0) {
					return httpFailed("404");
				} else if (vtCode.get(0).intValue() == 401) {
					return httpFailed(Language.WrongUsernameOrPwd);
				} else if (vtCode.get(0).intValue() != 200) {
					return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
				}
			}

			String http = this.restoreImpl.isHTTPS?"https://":"http://";
			// Location 3 targets the switch parameter endpoint; every other location targets the
			// slot parameter endpoint.
			if (this.restoreImpl.location == 3) {
				request = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/upload_sw_parameter").toString();
			} else {
				request = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/upload_parameter").toString();
			}

			// The boundary is the current time in milliseconds written in hex, the same scheme
			// every multipart routine here uses.
			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			HttpManager.MyConnection connection = null;
			HttpManager.MyConnection redirect = null;
			HttpManager.MyConnection connHTML = null;
			String errMsg = "";
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				if (this.restoreImpl.isHTTPS)
					HttpsURLConnection.setFollowRedirects(false);
				else {
					HttpURLConnection.setFollowRedirects(false);
				}
				connection.setRequestProperty("Host", this.restoreImpl.agentIP);
				if (this.restoreImpl.deviceType == 83)
					connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/nmc_parameter.htm").toString());
				else {
					connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/parameter.htm").toString());
				}
				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				if (this.restoreImpl.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				connection.setRequestProperty("Connection", "keep-alive");

				connection.setDoOutput(true);

				OutputStream output = connection.getOutputStream();
				// PrintWriter autoflush applies only to println, printf and format, so each group
				// of appends ends with an explicit flush. The file bytes are written straight to
				// the underlying stream and must follow the part headers already pushed through
				// the writer.
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				// Location selects the leading fields. 0 sends item 0, 1 sends item 1, 2 sends
				// item 2 plus one field per checked id, and 3 sends the switch form. Any other
				// value writes no part header before the file bytes.
				switch (this.restoreImpl.location) {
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
				}

				// The file bytes go straight to the raw stream. The writer then adds the CRLF that
				// ends the file part and the closing boundary with its two trailing dashes.
				output.write(this.restoreImpl.paramFile, 0, this.restoreImpl.paramFile.length);
				output.flush();
				writer.append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				output.close();
				writer.close();

				// Only a 301 or 302 is treated as an answer worth following. Any other status,
				// including 200, yields a failure carrying the reason phrase.
				int code = connection.getResponseCode();
				if ((code == HttpURLConnection.HTTP_MOVED_PERM) || (code == HttpURLConnection.HTTP_MOVED_TEMP)) {
					String strUrl = "";
					String refer = "";
					// Type 41 follows the Location header prefixed with the scheme and agent
					// address, so that header is expected to be a path. Type 83 uses a fixed
					// status URL instead.
					if (this.restoreImpl.deviceType == 41) {
						String location = connection.getHeaderField("Location");
						strUrl = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append(location).toString();
						refer = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/parameter.htm").toString();
					} else if (this.restoreImpl.deviceType == 83) {
						strUrl = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/nmc_parameter?sid=-1").toString();
						refer = new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/nmc_parameter.htm").toString();
					}

					redirect = new HttpManager.MyConnection(strUrl);

					redirect.setRequestProperty("Referer", refer);
					if (this.restoreImpl.deviceType == 83)
						redirect.setRequestProperty("If-Modified-Since", "0");
					redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
					redirect.setRequestProperty("Connection", "keep-alive");

					int codeMsg = redirect.getResponseCode();

					// On 200, type 83 reads the first status line, strips the listed prefixes and
					// reports it as success. Other types fetch the parameter page and report its
					// alert_msg value, failing when that value is empty.
					if (codeMsg == 200) {
						if (this.restoreImpl.deviceType == 83)
							try {
								BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
								String line = brIn.readLine();
								brIn.close();

								// Unlike the save and copy routines, this list does not remove 1/
								// or 23/, so those stay in the reported text.
								line = line.replace("0/", "");

								line = line.replace("22/", "");

								line = line.replace("24/", "");

								line = line.replace("25/", "");

								line = line.replace("26/", "");

								return httpOK(line);
							} catch (Exception e) {
								return httpFailed(e.getMessage());
							}
						else {
							// For types other than 83 the body of the redirect target is not read;
							// a fresh request to the parameter page supplies the message.
							connHTML = new HttpManager.MyConnection(
									new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/parameter?tabNum=0").toString());
							connHTML.setRequestProperty("Referer", new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/parameter.htm").toString());
							connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
							connHTML.setRequestProperty("Connection", "keep-alive");

							if (connHTML.getResponseCode() == 200) {
								String result = HttpManager.this.getFRM220A_WebAlertMsg(connHTML);

								if (result.length() > 0)
									return httpOK(result);
								errMsg = "";
							}
							else {
								errMsg = connHTML.getResponseMessage();
							}
						}

					}
					else
					errMsg = redirect.getResponseMessage();
				} else {
					errMsg = connection.getResponseMessage();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
				if (redirect != null)
					redirect.disconnect();
				if (connHTML != null) {
					connHTML.disconnect();
				}
			}
			return httpFailed(errMsg);
		}

		/**
		 * Writes a submit_parameter field of 0, then the header of the file part; the caller
		 * supplies the bytes and the closing boundary.
		 */
		private void writeFRM220A_Switch(PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data;name=\"submit_parameter\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Location 0: an item field of 0, preceded by tabNum=1 for devices other than type 83.
		 * Type 41 names the field uploaditem and other types upload_item; the file part header
		 * comes last.
		 */
		private void writeFRM220A_File(PrintWriter writer, String fileName, String boundary, String newLine) {
			if (this.restoreImpl.deviceType != 83) {
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
				writer.append(newLine).append("1").append(newLine).flush();
			}

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			if (this.restoreImpl.deviceType == 41)
				writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			else {
				writer.append("Content-Disposition: form-data; name=\"upload_item\"").append(newLine);
			}
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Location 1: the same layout as writeFRM220A_File but with item value 1.
		 */
		private void writeFRM220A_All(PrintWriter writer, String fileName, String boundary, String newLine) {
			if (this.restoreImpl.deviceType != 83) {
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
				writer.append(newLine).append("1").append(newLine).flush();
			}

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			if (this.restoreImpl.deviceType == 41)
				writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			else {
				writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
			}
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Location 2: item value 2, then, for each entry of checkedIds in array order, a field
		 * named cb plus the id with the id as its value. Ids 3 and 7 give cb3=3 and cb7=7; an
		 * empty array adds no such fields.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String fileName, String boundary, String newLine) {
			if (this.restoreImpl.deviceType != 83) {
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
				writer.append(newLine).append("1").append(newLine).flush();
			}

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			if (this.restoreImpl.deviceType == 41)
				writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
			else {
				writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
			}
			writer.append(newLine).append("2").append(newLine).flush();

			for (int id : this.restoreImpl.checkedIds) {
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder().append("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString())
						.append(newLine);
				writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
			}

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Restore for type 40. Like downloadFRM220, it probes the overview first to decide whether
		 * to send credentials. Location 4 uses the system upload form and other locations the slot
		 * form, and the body ends with an extra upload=Upload field before the closing boundary.
		 */
		private NMSMessageImpl uploadFRM220(String fileName) {
			String request = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.restoreImpl.webUserName).append(":").append(this.restoreImpl.webUserPwd).toString().getBytes());

			String nmcOverview = HttpManager.this.checkAuthOnOff_FRM220(this.restoreImpl.agentIP, this.restoreImpl.rack);

			boolean isAutnOn = false;
			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = HttpManager.this.checkAuthLogin_FRM220(this.restoreImpl.agentIP, this.restoreImpl.rack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.WrongUsernameOrPwd);
				}
			} else if (nmcOverview.length() == 3) {
				return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
			}

			// Location 4 is the only value routed to sys_upload_form; every other location,
			// including unhandled ones, posts to upload_form.
			if (this.restoreImpl.location == 4)
				request = new StringBuilder().append("http://").append(this.restoreImpl.agentIP).append("/goform/sys_upload_form")
						.toString();
			else {
				request = new StringBuilder().append("http://").append(this.restoreImpl.agentIP).append("/goform/upload_form").toString();
			}

			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			String errMsg = "";
			try {
				// A plain HttpURLConnection is used and the URL is always http. Calling
				// getOutputStream with doOutput set turns the request into a POST even though no
				// method is set.
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				if (isAutnOn) {
					connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				}
				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				// Location 0 sends uplditem 0, 1 sends 1, 2 sends 2 with the caller's card string,
				// and 4 sends the system form. Any other location writes no leading fields.
				switch (this.restoreImpl.location) {
				case 0:
					writeFRM220_File(this.restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 1:
					writeFRM220_All(this.restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 2:
					writeFRM220_Checked(this.restoreImpl.rack, writer, fileName, boundary, newLine);
					break;
				case 4:
					writeFRM220_System(this.restoreImpl.rack, writer, fileName, boundary, newLine);
				}

				output.write(this.restoreImpl.paramFile, 0, this.restoreImpl.paramFile.length);
				output.flush();
				writer.append(newLine).flush();

				// This form needs a trailing upload field of value Upload after the file part, so
				// the closing boundary comes only after it.
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"upload\"").append(newLine);
				writer.append(newLine).append("Upload").append(newLine).flush();
				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				output.close();
				writer.close();

				// Only a 302 is followed, to the absolute Location URL. The alert text found after
				// the alert_mesg function becomes the success message, and empty text means
				// failure.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					HttpURLConnection redirect = (HttpURLConnection) new URL(location).openConnection();
					redirect.setRequestProperty("Connection", "keep-alive");
					if (isAutnOn) {
						redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
					}
					String result = HttpManager.this.getFRM220_WebAlertMsg(redirect);

					if (result.length() > 0) {
						connection.disconnect();
						redirect.disconnect();
						return httpOK(result);
					}

					errMsg = "";

					redirect.disconnect();
				}
				else
				{
					errMsg = connection.getResponseMessage();
				}
				connection.disconnect();
			} catch (Exception e) {
				errMsg = e.toString();
			}
			return httpFailed(errMsg);
		}

		/**
		 * System restore fields: systemupload carries the chassis number and langsystemupload is
		 * 0, followed by the file part header named upload_file.
		 */
		private void writeFRM220_System(int rackId, PrintWriter writer, String fileName, String boundary, String newLine)
		{
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"systemupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"langsystemupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Fields of the slot forms: chasIDupload and upldchas both carry the chassis number,
		 * languageupload is 0, and upldcard is a fixed string of 600 zeros. uplditem 0 marks this
		 * variant.
		 */
		private void writeFRM220_File(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			// The card field is built from 600 single-character appends, giving exactly 600 zero
			// characters.
			String card = "";

			for (int i = 0; i < 600; i++) {
				card = new StringBuilder().append(card).append("0").toString();
			}
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * The same fields as writeFRM220_File, except uplditem is 1.
		 */
		private void writeFRM220_All(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			String card = "";

			for (int i = 0; i < 600; i++) {
				card = new StringBuilder().append(card).append("0").toString();
			}
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * The same fields, except uplditem is 2 and upldcard carries the caller-supplied cards
		 * string unchanged instead of the zero string.
		 */
		private void writeFRM220_Checked(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();

			String card = this.restoreImpl.cards;

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
			writer.append(newLine).append(card).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
			writer.append(newLine).append("2").append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
			writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName)
					.append("\"").toString()).append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}

		/**
		 * Switch-configuration restore for type 72, and for type 83 at location 3. After the login
		 * check it posts the target file name, the merge flag and the file. It then either accepts
		 * a 200 directly or follows a 302 and polls the activation status.
		 */
		private NMSMessageImpl uploadIGS(String fileName) {
			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.restoreImpl.webUserName).append(":").append(this.restoreImpl.webUserPwd).toString().getBytes());

			Vector<Integer> vtCode = new Vector<>();

			if (this.restoreImpl.deviceType == 83)
				HttpManager.this.checkAuthLogin_R4(this.restoreImpl.isHTTPS, this.restoreImpl.deviceType, this.restoreImpl.agentIP, account, vtCode);
			else {
				HttpManager.this.getIGSContent(this.restoreImpl.isHTTPS, this.restoreImpl.deviceType, this.restoreImpl.agentIP, account, vtCode);
			}
			// These checks are identical to downloadIGS: no response is reported as 404, a 401 as
			// a wrong user name or password, and other codes as HTTP plus the code.
			if (vtCode.size() == 0)
				return httpFailed("404");
			if (vtCode.get(0).intValue() == 401)
				return httpFailed(Language.WrongUsernameOrPwd);
			if (vtCode.get(0).intValue() != 200) {
				return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
			}

			String boundary = Long.toHexString(System.currentTimeMillis());

			HttpManager.MyConnection connection = null;
			String errMsg = "";
			String http = this.restoreImpl.isHTTPS?"https://":"http://";
			try {

				// isReplaceIP selects the upload_with_ip endpoint instead of the plain one; both
				// receive the same body.
				if (this.restoreImpl.isReplaceIP)
					connection = new HttpManager.MyConnection(
							new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/icfg_conf_upload_with_ip").toString());
				else {
					connection = new HttpManager.MyConnection(new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/icfg_conf_upload").toString());
				}

				connection.setInstanceFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				connection.setDoOutput(true);
				OutputStream os = connection.getOutputStream();
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));

				// Parts in order: file_name holds switchConfigType, merge holds true or false from
				// isMerge, and source_file holds the raw bytes.
				bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
				bw.write("Content-Disposition: form-data; name=\"file_name\"\r\n");
				bw.write("\r\n");
				bw.write(this.restoreImpl.switchConfigType);

				bw.write("\r\n");
				bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
				bw.write("Content-Disposition: form-data; name=\"merge\"\r\n");
				bw.write("\r\n");
				bw.write(Boolean.toString(this.restoreImpl.isMerge));

				bw.write("\r\n");
				bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
				bw.write(new StringBuilder().append("Content-Disposition: form-data; name=\"source_file\"; filename=\"").append(fileName)
						.append("\"\r\n").toString());
				bw.write("Content-Type: application/octet-stream\r\n");
				bw.write("\r\n");
				// The writer is flushed before the bytes go to the raw stream. Closing it after
				// the closing boundary also closes that stream.
				bw.flush();

				os.write(this.restoreImpl.paramFile, 0, this.restoreImpl.paramFile.length);
				os.flush();
				bw.write("\r\n");
				bw.write(new StringBuilder().append("--").append(boundary).append("--").append("\r\n").toString());
				bw.close();

				int code = connection.getResponseCode();

				// A 302 counts only if it points to /icfg_conf_running.htm, compared without
				// regard to case; any other location fails with the default text. A missing
				// Location header makes the comparison throw, which ends in the catch.
				if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");

					if (!location.equalsIgnoreCase("/icfg_conf_running.htm")) {
						return httpFailed("");
					}

					// Polls the activation page up to 10 times, each GET allowed 60 seconds to
					// connect and 60 to read. It pauses 1 second after each attempt that returned
					// empty text or text starting with RUN, so a slow device can keep this loop
					// busy for many minutes.
					int chkAccountRetry = 0;
					String result = "";
					while (chkAccountRetry < 10) {
						result = HttpManager.this.getIGSContent(this.restoreImpl.deviceType, 60000, account,
								new StringBuilder().append(http).append(this.restoreImpl.agentIP).append("/config/icfg_conf_activate").toString(), null);

						// Empty text means the request failed or was not 200, because
						// getIGSContent returns a body only on 200; vtCode is null, so no code is
						// recorded.
						if ((result.length() > 0) && (!result.startsWith("RUN")))
							break;
						chkAccountRetry++;
						Thread.sleep(1000L);
					}

					// The last reply is classified by prefix. DONE succeeds with OK; ERR, SYNERR
					// and IDLE map to fixed texts; anything else, including a RUN that outlasted
					// the retries, is reported as Unknown Exception followed by the raw text.
					if (result.startsWith("DONE")) {
						return httpOK("OK");
					}

					if (result.startsWith("ERR"))
						errMsg = "Error";
					else if (result.startsWith("SYNERR"))
						errMsg = "Syntax Error";
					else if (result.startsWith("IDLE"))
						errMsg = "Idle";
					else {
						errMsg = new StringBuilder().append("Unknown Exception.\n").append(result).toString();
					}

				}
				else if (code == 200)
					return httpOK("OK");
				else {
					errMsg = connection.getResponseMessage();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Restore for type 42. The location value is sent as RestoreParametersSide, and only a 302
		 * leads to a verdict, read from the alert_mesg script on the redirect target.
		 */
		private NMSMessageImpl upload1000EASX(String fileName) {
			String request = new StringBuilder().append("http://").append(this.restoreImpl.agentIP).append("/goform/upload_form")
					.toString();

			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			String errMsg = "";
			HttpURLConnection connection = null;
			HttpURLConnection redirect = null;
			try {
				connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				// The Referer points to the device's system page with language 0, the same value
				// repeated on the redirect request.
				connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(this.restoreImpl.agentIP)
						.append("/system.asp?language=0").toString());

				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
				writer.append(newLine).append("0").append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"RestoreParametersSide\"").append(newLine);
				writer.append(newLine).append(new StringBuilder().append(this.restoreImpl.location).toString()).append(newLine)
						.flush();

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName)
						.append("\"").toString()).append(newLine);
				writer.append("Content-Type: application/octet-stream").append(newLine);
				writer.append(newLine).flush();

				output.write(this.restoreImpl.paramFile, 0, this.restoreImpl.paramFile.length);
				output.flush();
				writer.append(newLine).flush();
				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				output.close();
				writer.close();

				// The Location header is used as an absolute URL, unlike the FRM220A paths, which
				// prefix it with the scheme and agent address.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
					String location = connection.getHeaderField("Location");
					redirect = (HttpURLConnection) new URL(location).openConnection();
					redirect.setRequestProperty("Connection", "keep-alive");
					redirect.setRequestProperty("Upgrade-Insecure-Requests", "1");
					redirect.setRequestProperty("Referer", new StringBuilder().append("http://")
							.append(this.restoreImpl.agentIP).append("/system.asp?language=0").toString());

					String result = HttpManager.this.getFRM220_WebAlertMsg(redirect);

					if (result.length() > 0) {
						return httpOK(result);
					}

					errMsg = "";
				}
				else
				{
					// Any status other than 302 fails with a side label: 0 gives Local, 1 gives
					// RemoteA, and anything else RemoteB, so location 2 gives Failed: RemoteB.
					String loc = "";

					if (this.restoreImpl.location == 0)
						loc = "Local";
					else if (this.restoreImpl.location == 1)
						loc = "RemoteA";
					else {
						loc = "RemoteB";
					}
					errMsg = new StringBuilder().append("Failed: ").append(loc).toString();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
				if (redirect != null)
					redirect.disconnect();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Restore success text gets a trailing full stop unless it contains an exclamation mark,
		 * so OK becomes OK. Unlike failures, empty text is not replaced by a default.
		 */
		private NMSMessageImpl httpOK(String msg) {
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(!msg.contains("!")?new StringBuilder().append(msg).append(".").toString():msg );

			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		private NMSMessageImpl httpFailed(String msg) {
			if (msg.length() == 0)
				msg = Language.Failed;
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(!msg.contains("!")?new StringBuilder().append(msg).append(".").toString():msg );
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}

	/**
	 * Copies the parameters of one source slot and side to destination slots, returning
	 * SERVER_PARAM_COPY_SUCCEED or SERVER_PARAM_COPY_FAILED.
	 */
	private class ParamCopier {
		private NMSParamManageCopyImpl copyImpl;

		public ParamCopier(NMSParamManageCopyImpl impl) {
			this.copyImpl = impl;
		}

		/**
		 * Type 40 uses the form-encoded copy, types 41 and 83 share the multipart copy, and any
		 * other type fails with the default text.
		 */
		private NMSMessageImpl copyParam() {
			switch (this.copyImpl.deviceType) {
			case 40:
				return copyFRM220();
			case 41:
			case 83:
				return copyFRM220A();
			}
			return httpFailed("");
		}

		/**
		 * Multipart copy for types 41 and 83. The fields name the source slot and side and the
		 * destination choice, and the verdict is read after a 301/302 in the same way as
		 * uploadFRM220A.
		 */
		private NMSMessageImpl copyFRM220A() {
			String http = this.copyImpl.isHTTPS ? "https://":"http://";
			String request = new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/config/copy_parameter").toString();

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.copyImpl.webUserName).append(":").append(this.copyImpl.webUserPwd).toString().getBytes());

			if (this.copyImpl.deviceType == 83) {
				Vector<Integer> vtCode = new Vector<>();
				HttpManager.this.checkAuthLogin_R4(this.copyImpl.isHTTPS, this.copyImpl.deviceType, this.copyImpl.agentIP, account, vtCode);

				if (vtCode.size() == 0) {
					return httpFailed("404");
				} else if (vtCode.get(0).intValue() == 401) {
					return httpFailed(Language.WrongUsernameOrPwd);
				} else if (vtCode.get(0).intValue() != 200) {
					return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
				}
			}

			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			HttpManager.MyConnection connection = null;
			HttpManager.MyConnection redirect = null;
			HttpManager.MyConnection connHTML = null;
			String errMsg = "";
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				if (this.copyImpl.isHTTPS)
					HttpsURLConnection.setFollowRedirects(false);
				else {
					HttpURLConnection.setFollowRedirects(false);
				}
				connection.setRequestProperty("Host", this.copyImpl.agentIP);
				if (this.copyImpl.deviceType == 83) {
					connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.copyImpl.agentIP)
							.append("/nmc_parameter_copy.htm").toString());
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				} else {
					connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/parameter.htm")
							.toString());
				}
				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);
				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				// Devices other than type 83 get a leading tabNum field of 2 and lower-case field
				// names; type 83 uses copySlot, copySide and copyItem.
				if (this.copyImpl.deviceType != 83) {
					writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
					writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
					writer.append(newLine).append("2").append(newLine).flush();
				}

				// The source slot is sent minus one, so slot 3 becomes 2; the side is sent
				// unchanged.
				int slotId = this.copyImpl.srcSlot - 1;

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				if (this.copyImpl.deviceType == 83)
					writer.append("Content-Disposition: form-data;name=\"copySlot\"").append(newLine);
				else {
					writer.append("Content-Disposition: form-data;name=\"copyslot\"").append(newLine);
				}
				writer.append(newLine).append(new StringBuilder().append(slotId).toString()).append(newLine).flush();

				int sideId = this.copyImpl.srcSide;

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				if (this.copyImpl.deviceType == 83)
					writer.append("Content-Disposition: form-data;name=\"copySide\"").append(newLine);
				else {
					writer.append("Content-Disposition: form-data;name=\"copyside\"").append(newLine);
				}
				writer.append(newLine).append(new StringBuilder().append(sideId).toString()).append(newLine).flush();

				// destLocation 0 writes copyitem 0, and 1 writes copyitem 1 plus the checked
				// destination ids. Any other value writes no destination field.
				switch (this.copyImpl.destLocation) {
				case 0:
					writeFRM220A_All_Same(writer, boundary, newLine);
					break;
				case 1:
					writeFRM220A_Checked(writer, boundary, newLine);
				}

				// There is no file part, so only the closing boundary follows the fields. Closing
				// the writer also closes the request stream.
				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				writer.close();

				// As in the upload, a 200 is not a success here; only a followed 301/302 can
				// produce one.
				int code = connection.getResponseCode();
				if ((code == HttpURLConnection.HTTP_MOVED_PERM) || (code == HttpURLConnection.HTTP_MOVED_TEMP)) {
					String strUrl;
					String refer;
					// Type 83 uses a fixed status URL; other types follow the Location path,
					// prefixed with the scheme and agent address.
					if (this.copyImpl.deviceType == 83) {
						strUrl = new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/config/copy_parameter?sid=-1").toString();
						refer = new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/nmc_parameter_copy.htm").toString();
					} else {
						String location = connection.getHeaderField("Location");
						strUrl = new StringBuilder().append(http).append(this.copyImpl.agentIP).append(location).toString();
						refer = new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/parameter.htm").toString();
					}

					redirect = new HttpManager.MyConnection(strUrl);
					redirect.setRequestProperty("Referer", refer);
					redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
					redirect.setRequestProperty("Connection", "keep-alive");
					if (this.copyImpl.deviceType == 83)
						redirect.setRequestProperty("If-Modified-Since", "0");
					if (redirect.getResponseCode() == 200) {
						if (this.copyImpl.deviceType == 83)
							try {
								BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
								String line = brIn.readLine();
								brIn.close();

								// Uses the same prefix stripping as downloadFRM220A. The cleaned
								// first line becomes the success text, and ParamCopier's httpOK
								// adds no punctuation.
								line = line.replace("0/", "");

								line = line.replace("1/", "");

								line = line.replace("22/", "");

								line = line.replace("23/", "");

								line = line.replace("24/", "");

								line = line.replace("25/", "");

								line = line.replace("26/", "");

								return httpOK(line);
							} catch (Exception e) {
								return httpFailed(e.getMessage());
							}
						else {
							connHTML = new HttpManager.MyConnection(new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/config/parameter?tabNum=0").toString());
							connHTML.setRequestProperty("Referer", new StringBuilder().append(http).append(this.copyImpl.agentIP).append("/parameter.htm").toString());
							connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
							connHTML.setRequestProperty("Connection", "keep-alive");
							if (connHTML.getResponseCode() == 200) {
								String result = HttpManager.this.getFRM220A_WebAlertMsg(connHTML);

								if (result.length() > 0) {
									connHTML.disconnect();
									return httpOK(result);
								}

								errMsg = "";
							}
							else {
								errMsg = connHTML.getResponseMessage();
							}
						}

					}
					else
					errMsg = redirect.getResponseMessage();
				} else {
					errMsg = connection.getResponseMessage();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
				if (redirect != null)
					redirect.disconnect();
				if (connHTML != null) {
					connHTML.disconnect();
				}
			}
			return httpFailed(errMsg);
		}

		/**
		 * Writes the single item field with value 0, named copyItem for type 83 and copyitem
		 * otherwise.
		 */
		private void writeFRM220A_All_Same(PrintWriter writer, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			if (this.copyImpl.deviceType == 83)
				writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
			else {
				writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
			}
			writer.append(newLine).append("0").append(newLine).flush();
		}

		/**
		 * Writes item 1 followed by one cb field per destination id, so ids 4 and 6 give cb4=4 and
		 * cb6=6.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String boundary, String newLine) {
			writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
			if (this.copyImpl.deviceType == 83)
				writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
			else {
				writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
			}
			writer.append(newLine).append("1").append(newLine).flush();

			for (int id : this.copyImpl.destCheckedIds) {
				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder().append("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString())
						.append(newLine);
				writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
			}
		}

		/**
		 * Form-encoded copy for type 40. It shares the overview probe and empty-slot check with
		 * downloadFRM220, applied to the source rack, and posts to copy_param_form.
		 */
		private NMSMessageImpl copyFRM220() {
			String request = new StringBuilder().append("http://").append(this.copyImpl.agentIP).append("/goform/copy_param_form").toString();

			String urlParameters = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.copyImpl.webUserName).append(":").append(this.copyImpl.webUserPwd).toString().getBytes());

			String nmcOverview = HttpManager.this.checkAuthOnOff_FRM220(this.copyImpl.agentIP, this.copyImpl.srcRack);

			boolean isAutnOn = false;
			if (nmcOverview.equals("401")) {
				isAutnOn = true;
				nmcOverview = HttpManager.this.checkAuthLogin_FRM220(this.copyImpl.agentIP, this.copyImpl.srcRack, account);
				if (nmcOverview.equals("401")) {
					return httpFailed(Language.WrongUsernameOrPwd);
				}
			} else if (nmcOverview.length() == 3) {
				return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
			}

			// The source slot minus two feeds both the empty check and the copyslot field, so slot
			// 4 becomes 2.
			int cpSlot = this.copyImpl.srcSlot - 2;
			int cpSide = this.copyImpl.srcSide;

			if (HttpManager.this.isEmptySlot_FRM220(nmcOverview, this.copyImpl.srcRack, cpSide, cpSlot)) {
				return httpFailed(Language.Empty);
			}
			String card = "";
			// The destination card string is 600 zeros for destLocation 0, the caller's destCards
			// for 1, and empty for any other value.
			switch (this.copyImpl.destLocation) {
			case 0:
				for (int i = 0; i < 600; i++)
					card = new StringBuilder().append(card).append("0").toString();
				break;
			case 1:
				card = this.copyImpl.destCards;
			}

			// The card string is followed by the URL-encoded byte %01. pasteitem carries
			// destLocation as a number, pastechas names the destination chassis, and chasIDcopy
			// and copychas both name the source.
			urlParameters = new StringBuilder().append("chasIDcopy=").append(this.copyImpl.srcRack).append("&languagecopy=0&pastecard=")
					.append(card).append("%01&copychas=").append(this.copyImpl.srcRack)
					.append("&copyslot=").append(cpSlot).append("&copyside=").append(cpSide)
					.append("&pasteitem=").append(this.copyImpl.destLocation).append("&pastechas=").append(this.copyImpl.destRack)
					.toString();

			String errMsg = "";
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
				connection.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);

				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

				connection.setDoOutput(true);

				if (isAutnOn) {
					connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				}
				connection.getOutputStream().write(urlParameters.getBytes());

				// Only a 302 is followed, to the absolute Location URL. Non-empty alert text is
				// the success message; empty text is a failure with the default text.
				if (connection.getResponseCode() == 302) {
					String location = connection.getHeaderField("Location");
					HttpURLConnection redirect = (HttpURLConnection) new URL(location).openConnection();
					redirect.setRequestProperty("Connection", "keep-alive");
					if (isAutnOn) {
						redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
					}
					// The redirect connection is disconnected right after its page is read, before
					// the result is judged.
					String result = HttpManager.this.getFRM220_WebAlertMsg(redirect);

					redirect.disconnect();
					if (result.length() > 0) {
						connection.disconnect();
						return httpOK(result);
					}

					errMsg = "";
				}
				else
				{
					errMsg = connection.getResponseMessage();
				}
				connection.disconnect();
			} catch (Exception e) {
				errMsg = e.toString();
			}
			return httpFailed(errMsg);
		}

		/**
		 * Copy success text is passed on exactly as received, with no full stop added and no
		 * default for empty text.
		 */
		private NMSMessageImpl httpOK(String msg) {
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg);

			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_SUCCEED, new NMSParamManageEventImpl[] { paramEventImpl });
		}

		private NMSMessageImpl httpFailed(String msg) {
			if (msg.length() == 0)
				msg = Language.Failed;
			NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(!msg.contains("!")?new StringBuilder().append(msg).append(".").toString():msg );
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_FAILED, new NMSParamManageEventImpl[] { paramEventImpl });
		}
	}

	/**
	 * Uploads firmware to a type 83 device, either to the switch itself or to a line card, and
	 * waits until the device reports the operation finished. Results are
	 * SERVER_PARAM_UPGRADE_SUCCEED or SERVER_PARAM_UPGRADE_FAILED messages.
	 */
	private class FWUpgrader {
		private NMSWebUpgradeImpl upgradeImpl;

		public FWUpgrader(NMSWebUpgradeImpl uImpl) {
			this.upgradeImpl = uImpl;
		}

		/**
		 * fwType 100 selects the switch firmware path and any other value a line card; only device
		 * type 83 is handled, all others fail with the default text.
		 */
		private NMSMessageImpl upgradeFW() {
			// Uses the same agent-address-plus-milliseconds name as restores, keeping the .par
			// extension for firmware too.
			String fileName = new StringBuilder().append(this.upgradeImpl.agentIP).append(System.currentTimeMillis()).append(".par")
					.toString();

			switch (this.upgradeImpl.deviceType) {
			case 83:
				if (this.upgradeImpl.fwType == 100)
					return upgradeR4Switch(fileName);
				return upgradeR4LineCard(fileName);
			}

			return httpFailed("");
		}

		/**
		 * Posts the image as the firmware part and expects a redirect to the flashing page. It
		 * then polls firmware_status until the device reports idle, waits, logs in again and
		 * reports the old and new versions.
		 */
		private NMSMessageImpl upgradeR4Switch(String fileName) {
			String request = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.upgradeImpl.webUserName).append(":").append(this.upgradeImpl.webUserPwd).toString().getBytes());

			if (this.upgradeImpl.deviceType == 83) {
				Vector<Integer> vtCode = new Vector<>();
				HttpManager.this.checkAuthLogin_R4(this.upgradeImpl.isHTTPS, this.upgradeImpl.deviceType, this.upgradeImpl.agentIP, account, vtCode);

				if (vtCode.size() == 0) {
					return httpFailed("404");
				} else if (vtCode.get(0).intValue() == 401) {
					return httpFailed(Language.WrongUsernameOrPwd);
				} else if (vtCode.get(0).intValue() != 200) {
					return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
				}
			}

			String http = this.upgradeImpl.isHTTPS?"https://":"http://";

			request = new StringBuilder().append(http).append(this.upgradeImpl.agentIP).append("/config/firmware").toString();

			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			HttpManager.MyConnection connection = null;
			HttpManager.MyConnection connHTML = null;
			String errMsg = "";
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				if (this.upgradeImpl.isHTTPS)
					HttpsURLConnection.setFollowRedirects(false);
				else {
					HttpURLConnection.setFollowRedirects(false);
				}
				// Host and Referer mimic the device's own upload page, and the Referer names
				// /upload.htm as the form's origin.
				connection.setRequestProperty("Host", this.upgradeImpl.agentIP);

				connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.upgradeImpl.agentIP).append("/upload.htm")
						.toString());

				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				if (this.upgradeImpl.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);

				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"firmware\"; filename=\"").append(fileName)
						.append("\"").toString()).append(newLine);
				writer.append("Content-Type: application/octet-stream").append(newLine);
				writer.append(newLine).flush();

				// The image bytes are written straight to the raw stream after the flushed part
				// header, then closed by the CRLF and the closing boundary.
				output.write(this.upgradeImpl.paramFile, 0, this.upgradeImpl.paramFile.length);
				output.flush();

				writer.append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				output.close();
				writer.close();

				int code = connection.getResponseCode();
				if ((code == HttpURLConnection.HTTP_MOVED_PERM) || (code == HttpURLConnection.HTTP_MOVED_TEMP)) {
					// The redirect target is the verdict. /upload_invalid.htm fails with Invalid
					// Image, any target other than /upload_flashing.htm fails with the target text
					// itself, and only the flashing page continues.
					String location = connection.getHeaderField("Location");

					if (location.equalsIgnoreCase("/upload_invalid.htm"))
						return httpFailed("Invalid Image");
					if (!location.equalsIgnoreCase("/upload_flashing.htm")) {
						return httpFailed(location);
					}

					HttpManager.MyConnection redirect = null;

					try
					{
						// Up to 60 polls one second apart, stopping early when the first line of
						// firmware_status starts with idle in any letter case. A non-200 poll
						// fails at once; an exception ends the polling silently and the routine
						// continues.
						for (int i = 0; i < 60; i++) {
							redirect = new HttpManager.MyConnection(
									new StringBuilder().append(http).append(this.upgradeImpl.agentIP).append("/config/firmware_status").toString());
							redirect.setRequestProperty("If-Modified-Since", "0");
							redirect.setRequestMethod("GET");
							redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
							redirect.setRequestProperty("Referer", new StringBuilder().append(http).append(this.upgradeImpl.agentIP)
									.append("/upload_flashing.htm").toString());

							int res = redirect.getResponseCode();

							if (res != 200) {
								return httpFailed(new StringBuilder().append("HTTP ").append(res).toString());
							}

							BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));

							String line;
							if (((line = brIn.readLine()) != null) && (line.toLowerCase().startsWith("idle")))
								break;
							brIn.close();
							Thread.sleep(1000L);
						}
					} catch (Exception localException1) {
					} finally {
						if (redirect != null) {
							redirect.disconnect();
						}
					}
					// A fixed 15 second pause precedes the login check, which runs whether or not
					// idle was seen.
					Thread.sleep(15000L);

					// Failures of this second login are prefixed with Reboot, so a 500 gives
					// Reboot, HTTP 500.
					Vector<Integer> vtCode = new Vector<>();
					HttpManager.this.checkAuthLogin_R4(this.upgradeImpl.isHTTPS, this.upgradeImpl.deviceType, this.upgradeImpl.agentIP,
							account, vtCode);
					if (vtCode.size() == 0) {
						return httpFailed("Reboot, 404");
					}
					if (vtCode.get(0).intValue() == 401) {
						return httpFailed(new StringBuilder().append("Reboot, ").append(Language.WrongUsernameOrPwd).toString());
					}
					if (vtCode.get(0).intValue() != 200) {
						return httpFailed(new StringBuilder().append("Reboot, HTTP ").append(vtCode.get(0)).toString());
					}

					// The success text is Version: followed by oldVersion, an arrow and the
					// version read from /stat/sys; when that lookup returns null, the text ends in
					// null.
					String msg = new StringBuilder().append("Version: ").append(this.upgradeImpl.oldVersion).toString();

					msg = new StringBuilder().append(msg).append(" ➔ ")
							.append(HttpManager.this.getHttpVersion(new StringBuilder().append(http).append(this.upgradeImpl.agentIP).toString(), account)).toString();

					return httpOK(msg);
				}
				// A 200 instead of a redirect means the device rejected the upload on its page.
				// The text inside the pre alert element becomes the failure reason, or Error when
				// none is found.
				if (code == 200)
					errMsg = HttpManager.this.getFRM220R4_WebAlertMsg(connection);
				else {
					errMsg = connection.getResponseMessage();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
				if (connHTML != null) {
					connHTML.disconnect();
				}
			}
			return httpFailed(errMsg);
		}

		/**
		 * Posts the card image with card_type, slot_num and side_num fields and expects a redirect
		 * to the upgrading page. It then polls upgrade_status until the device stops reporting a
		 * transfer and returns the device's result table as HTML.
		 */
		private NMSMessageImpl upgradeR4LineCard(String fileName) {
			String request = "";

			String account = Base64.encodeBase64String(
					new StringBuilder().append(this.upgradeImpl.webUserName).append(":").append(this.upgradeImpl.webUserPwd).toString().getBytes());

			if (this.upgradeImpl.deviceType == 83) {
				Vector<Integer> vtCode = new Vector<>();
				HttpManager.this.checkAuthLogin_R4(this.upgradeImpl.isHTTPS, this.upgradeImpl.deviceType, this.upgradeImpl.agentIP, account, vtCode);

				if (vtCode.size() == 0) {
					return httpFailed("404");
				} else if (vtCode.get(0).intValue() == 401) {
					return httpFailed(Language.WrongUsernameOrPwd);
				} else if (vtCode.get(0).intValue() != 200) {
					return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
				}
			}

			String http = this.upgradeImpl.isHTTPS?"https://":"http://";
			request = new StringBuilder().append(http).append(this.upgradeImpl.agentIP).append("/config/card_fw_upload").toString();

			String boundary = Long.toHexString(System.currentTimeMillis());

			String newLine = "\r\n";
			HttpManager.MyConnection connection = null;
			HttpManager.MyConnection connHTML = null;
			String errMsg = "";
			try {
				connection = new HttpManager.MyConnection(request);
				connection.setInstanceFollowRedirects(false);
				if (this.upgradeImpl.isHTTPS)
					HttpsURLConnection.setFollowRedirects(false);
				else {
					HttpURLConnection.setFollowRedirects(false);
				}
				connection.setRequestProperty("Host", this.upgradeImpl.agentIP);

				connection.setRequestProperty("Referer", new StringBuilder().append(http).append(this.upgradeImpl.agentIP)
						.append("/nmc_fw_upload.htm").toString());

				connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
				if (this.upgradeImpl.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);

				// cardType 1049 maps to 0 and 1050 to 1; any other card type also sends 0.
				int cardType = 0;
				switch (this.upgradeImpl.cardType) {
				case 1049:
					cardType = 0;
					break;
				case 1050:
					cardType = 1;
				}

				// Slot 200 is sent as 0 and other slots unchanged; side_num is always 0.
				int slotId = this.upgradeImpl.slot == 200 ? 0 : this.upgradeImpl.slot;

				OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"card_type\"").append(newLine);
				writer.append(newLine).append(new StringBuilder().append(cardType).toString()).append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"slot_num\"").append(newLine);
				writer.append(newLine).append(new StringBuilder().append(slotId).toString()).append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append("Content-Disposition: form-data; name=\"side_num\"").append(newLine);
				writer.append(newLine).append("0").append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
				writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"firmware\"; filename=\"").append(fileName)
						.append("\"").toString()).append(newLine);
				writer.append("Content-Type: application/octet-stream").append(newLine);
				writer.append(newLine).flush();

				output.write(this.upgradeImpl.paramFile, 0, this.upgradeImpl.paramFile.length);
				output.flush();

				writer.append(newLine).flush();

				writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();

				output.close();
				writer.close();

				int code = connection.getResponseCode();
				if ((code == HttpURLConnection.HTTP_MOVED_PERM) || (code == HttpURLConnection.HTTP_MOVED_TEMP)) {
					String location = connection.getHeaderField("Location");

					// Any redirect target other than /nmc_upload_upgrading.htm fails with that
					// target as the text.
					if (!location.equalsIgnoreCase("/nmc_upload_upgrading.htm")) {
						return httpFailed(location);
					}

					String result = "";
					HttpManager.MyConnection redirect = null;

					try
					{
						// Up to 600 polls with a 3 second pause, so the wait is bounded by about
						// 30 minutes plus request time. A non-200 poll fails at once; an exception
						// ends polling and keeps whatever text was gathered last.
						for (int i = 0; i < 600; i++) {
							redirect = new HttpManager.MyConnection(
									new StringBuilder().append(http).append(this.upgradeImpl.agentIP).append("/config/upgrade_status").toString());
							redirect.setRequestMethod("GET");
							redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
							redirect.setRequestProperty("Referer", new StringBuilder().append(http).append(this.upgradeImpl.agentIP)
									.append("/nmc_upload_upgrading.htm").toString());

							int res = redirect.getResponseCode();

							if (res != 200) {
								return httpFailed(new StringBuilder().append("HTTP ").append(res).toString());
							}

							result = "";

							BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));

							String line;
							// Lines are joined without separators until one starts with the Exit
							// button markup, which is left out of the result.
							while (((line = brIn.readLine()) != null) && (!line.startsWith("<input type='button' value='Exit'"))) {
								result = new StringBuilder().append(result).append(line).toString();
							}
							brIn.close();

							// Polling continues only while the page starts with Transfering; any
							// other text, including empty, ends it.
							if (!result.startsWith("Transfering"))
								break;
							Thread.sleep(3000L);
						}
					} catch (Exception localException) {
					} finally {
						if (redirect != null) {
							redirect.disconnect();
						}
					}
					// Only a page starting with the Upgrade Result heading counts as success. Its
					// markup is rewritten for display: the slot header is widened, label tags are
					// dropped, a closing bracket is added after the param_label td opening, and OK
					// and Fail:1 to Fail:3 are wrapped in green or red font tags.
					if (result.startsWith("<h3>Upgrade Result</h3>")) {
						result = result.replace("<th>Slot</th>", "<th>Slot &nbsp &nbsp</th>");

						result = result.replace("&nbsp Local &nbsp", "Local &nbsp");

						result = result.replace("<td class='param_label'", "<td class='param_label'>");
						result = result.replace("<label style='color:green;'>", "");
						result = result.replace("<label style='color:red;'>", "");
						result = result.replace("<label>", "");
						result = result.replace("</label>", "");
						// Every occurrence of OK is wrapped, wherever it appears in the table.
						result = result.replace("OK", new StringBuilder().append("<font style=\"color:green;\">").append("OK").append("</font>").toString());
						result = result.replace("Fail:1", new StringBuilder().append("<font style=\"color:red;\">").append("Fail:1").append("</font>").toString());
						result = result.replace("Fail:2", new StringBuilder().append("<font style=\"color:red;\">").append("Fail:2").append("</font>").toString());
						result = result.replace("Fail:3", new StringBuilder().append("<font style=\"color:red;\">").append("Fail:3").append("</font>").toString());

						return httpOK(result);
					}

					// Any other text, including empty text after a poll error, becomes the failure
					// reason; httpFailed swaps empty text for the default.
					return httpFailed(result);
				}
				if (code == 200)
					errMsg = HttpManager.this.getFRM220R4_WebAlertMsg(connection);
				else {
					errMsg = connection.getResponseMessage();
				}
			} catch (Exception e) {
				errMsg = e.toString();
			} finally {
				if (connection != null)
					connection.disconnect();
				if (connHTML != null) {
					connHTML.disconnect();
				}
			}
			return httpFailed(errMsg);
		}

		/**
		 * Upgrade success text gets a full stop unless it already ends with ! or .; the result
		 * table is passed on unchanged.
		 */
		private NMSMessageImpl httpOK(String msg) {
			if (!msg.startsWith("<h3>Upgrade Result</h3>")) {
				msg = (!msg.endsWith("!"))&&(!msg.endsWith("."))?new StringBuilder().append(msg).append(".").toString():msg;
			}
			NMSWebUpgradeEventImpl paramEventImpl = new NMSWebUpgradeEventImpl(msg);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_SUCCEED, new NMSWebUpgradeEventImpl[] { paramEventImpl });
		}

		/**
		 * Failure text defaults to the generic failed text when empty and gets the same ending
		 * rule as httpOK, so HTTP 404 becomes HTTP 404. while text already ending in a full stop
		 * stays as it is.
		 */
		private NMSMessageImpl httpFailed(String msg) {
			if (msg.length() == 0)
				msg = Language.Failed;
			msg = (!msg.endsWith("!"))&&(!msg.endsWith("."))?new StringBuilder().append(msg).append(".").toString():msg;
			NMSWebUpgradeEventImpl paramEventImpl = new NMSWebUpgradeEventImpl(msg);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_FAILED, new NMSWebUpgradeEventImpl[] { paramEventImpl });
		}
	}

	private class MyHostnameVerifier implements HostnameVerifier {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}

	private class MyTrustManager implements X509TrustManager {
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	}

	/**
	 * Thin wrapper over HttpURLConnection that decides at construction whether the URL needs TLS
	 * setup, so callers use one type for http and https. Each instance serves exactly one request.
	 */
	private class MyConnection {
		private HttpURLConnection con;

		public MyConnection(String webUrl) throws Exception {
			openConnect(webUrl);
		}

		/**
		 * The scheme test ignores letter case at the start of the URL. For https, a new TLS
		 * context is initialised with MyTrustManager and a fresh SecureRandom, and that socket
		 * factory and MyHostnameVerifier are set on this connection only; openConnection does not
		 * yet contact the device.
		 */
		private void openConnect(String webUrl) throws Exception {
			if (webUrl.toLowerCase().startsWith("https")) {
				this.con = ((HttpsURLConnection) new URL(webUrl).openConnection());

				SSLContext sc = SSLContext.getInstance("TLS");

				sc.init(null, new TrustManager[] { new HttpManager.MyTrustManager() }, new SecureRandom());

				((HttpsURLConnection) this.con).setSSLSocketFactory(sc.getSocketFactory());

				((HttpsURLConnection) this.con).setHostnameVerifier(new HttpManager.MyHostnameVerifier());
			} else {
				this.con = ((HttpURLConnection) new URL(webUrl).openConnection());
			}
		}

		private void setRequestMethod(String method) throws Exception {
			this.con.setRequestMethod(method);
		}

		private void setRequestProperty(String key, String value) throws Exception {
			this.con.setRequestProperty(key, value);
		}

		private void setConnectTimeout(int time) throws Exception {
			this.con.setConnectTimeout(time);
		}

		private void setReadTimeout(int time) throws Exception {
			this.con.setReadTimeout(time);
		}

		private int getResponseCode() throws Exception {
			return this.con.getResponseCode();
		}

		private InputStream getInputStream() throws Exception {
			return this.con.getInputStream();
		}

		private void disconnect() {
			this.con.disconnect();
		}

		private void setInstanceFollowRedirects(boolean follow) throws Exception {
			this.con.setInstanceFollowRedirects(follow);
		}

		private void setDoOutput(boolean doOutput) throws Exception {
			this.con.setDoOutput(doOutput);
		}

		private OutputStream getOutputStream() throws Exception {
			return this.con.getOutputStream();
		}

		private String getResponseMessage() throws Exception {
			return this.con.getResponseMessage();
		}

		private String getHeaderField(String name) throws Exception {
			return this.con.getHeaderField(name);
		}
	}

	/**
	 * Scans line by line and returns the text between <pre class="alert"> and the next <, so <pre
	 * class="alert">Bad image</pre> gives Bad image. Returns Error if no line has the tag or
	 * reading fails.
	 */
	private String getFRM220R4_WebAlertMsg(HttpManager.MyConnection conn) {
		String tag = "<pre class=\"alert\">";
		try
		{
			String line;
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			while ((line = brIn.readLine()) != null)
			{
				if (!line.contains(tag)) continue;
				line = line.substring(line.indexOf(tag));
				line = line.substring(line.indexOf(">") + 1);
				line = line.substring(0, line.indexOf("<"));
				return line;
			}
			brIn.close();
		} catch (Exception localException) {
		}
		return "Error";
	}

	/**
	 * Returns the value of the hidden alert_msg input: the text after the tag up to the next
	 * single quote, so ...value='Saved'> gives Saved. Returns empty text if the tag is absent,
	 * reading fails, or no closing quote follows.
	 */
	private String getFRM220A_WebAlertMsg(HttpManager.MyConnection conn) {
		String tag = "<input type='hidden' name='alert_msg' id='alert_msg' value='";
		try
		{
			String line;
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			while ((line = brIn.readLine()) != null)
			{
				if (!line.contains(tag)) continue;
				line = line.replace(tag, "");
				return line.substring(0, line.indexOf("'"));
			}
			brIn.close();
		} catch (Exception localException) {
		}
		return "";
	}

	/**
	 * Finds the line declaring alert_mesg and uses the first line after it: alert(' is removed and
	 * the text up to the next quote is kept, including leading spaces. If that line has no quote,
	 * the OK2 text is returned; empty text means the function never appeared or reading failed.
	 */
	private String getFRM220_WebAlertMsg(HttpURLConnection conn) {
		String func = "function alert_mesg()";

		boolean isOpen = false;
		try { String line;
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			while ((line = brIn.readLine()) != null)
			{
				if (line.contains(func)) {
					isOpen = true;
				}
				else {
					if (!isOpen) continue;
					line = line.replace("alert('", "");
					int idx = line.indexOf("'");

					return idx == -1 ? Language.OK2 : line.substring(0, idx);
				}
			}

			brIn.close();
		} catch (Exception localException) {
		}
		return "";
	}

	/**
	 * GETs the overview from request.asp for the given chassis; the random a value makes each
	 * call's URL distinct. Returns all body lines joined without separators on 200, the status as
	 * decimal text otherwise (for example 401), and empty text on any exception.
	 */
	private String getFRM220Content(String ip, int rackId, String account)
	{
		String ans = "";
		try {
			String request = new StringBuilder().append("http://")
					.append(ip)
					.append("/request.asp?a=").append(Math.random())
					.append("&").append("function=overView")
					.append("&").append("chasID=").append(rackId).toString();

			HttpURLConnection connHTML = (HttpURLConnection) new URL(request).openConnection();
			// A null account sends no Authorization header, which is how checkAuthOnOff_FRM220
			// learns whether the device requires a login.
			if (account != null) {
				connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ")
						.append(account).toString());
			}
			int res = connHTML.getResponseCode();
			switch(res)
			{
				case HttpURLConnection.HTTP_OK:
					BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
					String line;
					while ((line = brIn.readLine()) != null) {
						ans = new StringBuilder().append(ans).append(line).toString();
					}
					brIn.close();
					break;
				default:
					ans = new StringBuilder().append(res).toString();

			}

		}
		catch (Exception localException)
		{
		}
		return ans;
	}

	/**
	 * Convenience form that probes the device's root page with a 10 second timeout.
	 */
	private String getIGSContent(boolean isHTTPS, int deviceType, String ip, String account, Vector<Integer> vtCode) {
		String web = isHTTPS?"https://":"http://";
		web = new StringBuilder().append(web)
				.append(ip).append("/").toString();
		return getIGSContent(deviceType, 10000, account, web, vtCode);
	}

	/**
	 * GETs the URL with optional Basic credentials and the given connect and read timeout. The
	 * status code is appended to vtCode when a vector is supplied and a response arrived. The body
	 * is returned only on 200, lines joined without separators, and any exception is swallowed,
	 * leaving empty text.
	 */
	private String getIGSContent(int deviceType, int timout, String account, String web, Vector<Integer> vtCode) {
		String ans = "";

		HttpManager.MyConnection connection = null;
		try
		{
			connection = new HttpManager.MyConnection(web);
			connection.setRequestMethod("GET");
			if (account != null) {
				connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
			}
			if (deviceType == 83) {
				connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
			}
			connection.setConnectTimeout(timout);
			connection.setReadTimeout(timout);

			int res = connection.getResponseCode();
			if (vtCode != null) {
				vtCode.add(Integer.valueOf(res));
			}
			switch(res)
			{
				case HttpURLConnection.HTTP_OK:
					BufferedReader brIn = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String line;
					while ((line = brIn.readLine()) != null) {
						ans = new StringBuilder().append(ans).append(line).toString();
					}
					brIn.close();
					break;
			}

		}
		catch (Exception localException)
		{
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
		return ans;
	}

	/**
	 * Overview probe without credentials; callers treat a 401 answer as a sign that login is
	 * enabled.
	 */
	private String checkAuthOnOff_FRM220(String ip, int rackId)
	{
		return getFRM220Content(ip, rackId, null);
	}

	/**
	 * Overview probe with credentials; callers treat a 401 here as a wrong user name or password.
	 */
	private String checkAuthLogin_FRM220(String ip, int rackId, String account)
	{
		return getFRM220Content(ip, rackId, account);
	}

	/**
	 * Login check used by every type 83 path. It GETs the root page with credentials and, if the
	 * first answer is 401, clears vtCode and tries once more. Afterwards vtCode holds one code, or
	 * none if no response arrived, which callers map to 404.
	 */
	private void checkAuthLogin_R4(boolean isHTTPS, int deviceType, String ip, String account, Vector<Integer> vtCode)
	{
		String web = isHTTPS?"https://":"http://";
		web = new StringBuilder().append(web)
				.append(ip).append("/").toString();
		getIGSContent(deviceType, 10000, account, web, vtCode);

		if (vtCode.size() == 0) return;
		if (vtCode.get(0).intValue() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			vtCode.clear();
			getIGSContent(deviceType, 10000, account, web, vtCode);
		}
	}

	/**
	 * Reads one character of the overview text at rackId*63 + sideId*21 + svSlot + 2, so each rack
	 * spans 63 characters and each side 21. For rack 1, side 0, svSlot 3 the index is 63+0+3+2 =
	 * 68, and 0 at that position means empty. Any index outside the text also counts as empty.
	 */
	private boolean isEmptySlot_FRM220(String overview, int rackId, int sideId, int svSlot) {
		try {
			int index = rackId * 63 + sideId * 21 + svSlot + 2;
			String c = overview.substring(index, index + 1);
			return c.equals("0");
		}
		catch (Exception e) {
		}
		return true;
	}

	/**
	 * GETs /stat/sys, joins the lines with carriage returns, and returns the fourth
	 * slash-separated field with %20 turned into spaces, so x/y/z/1.2%20b gives 1.2 b. Returns
	 * null on a non-200 status, fewer than four fields, a timeout, or any other error; other
	 * errors also print a stack trace.
	 */
	private String getHttpVersion(String httpIP, String account) {
		HttpManager.MyConnection connection = null;
		try {
			int timeout = 10000;
			connection = new HttpManager.MyConnection(new StringBuilder().append(httpIP).append("/stat/sys").toString());
			connection.setRequestMethod("GET");

			connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);

			int code = connection.getResponseCode();

			if (code == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

				StringBuffer request = new StringBuffer();

				String inputLine;
				while ((inputLine = br.readLine()) != null) {
					request.append(inputLine);
					request.append("\r");
				}

				br.close();

				// The split also cuts through any slashes inside later fields, so only the text
				// between the third and fourth slash is kept.
				String[] elements = request.toString().split("/");
				if (elements.length >= 4) {
					return elements[3].replace("%20", " ");
				}
			}

		}
		catch (SocketTimeoutException localSocketTimeoutException)
		{
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
}
