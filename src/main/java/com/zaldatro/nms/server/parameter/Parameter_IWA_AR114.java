/*
 * Logs in to a device's web interface, then downloads its configuration binary or uploads a file
 * through its firmware-upgrade form. checkConnection sends the credentials as query parameters
 * and, on a 303 reply, keeps the AMSESSIONID cookie in session. backup and restore send that
 * cookie on every request, so they need a prior successful checkConnection on the same instance.
 * The upload's 303 reply is followed by hand, and the result text is scraped from the returned
 * HTML into message when it is not the success text.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class Parameter_IWA_AR114 extends Parameter {

	private String username;
	private String password;
	/**
	 * Holds the whole Set-Cookie value found at login, which is sent back unchanged as the Cookie
	 * header; it stays null until getLogin succeeds.
	 */
	private String session;
	
	public Parameter_IWA_AR114(NMSParameterDeviceImpl device, String username, String password,
			String target1, String target2, byte[] file) {
		super(device, username, password, target1, target2, file);
		this.username = username;
		this.password = password;
	}
	
	protected boolean checkConnection() {
		if (!getLogin(device.address, username, password))
			return false;
		return true;
	}
	
	private boolean getLogin(String ip, String username, String password) {
		try{
			// credentials go into the query string, so they are URL-encoded
			String un = username == null ? null : URLEncoder.encode(username, "UTF-8");
			String pw = password == null ? null : URLEncoder.encode(password, "UTF-8");
			String url = String.format("http://%s/log/in?un=%s&pw=%s", ip, un, pw);
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			// A successful login answers 303 with the cookie; redirects are turned off so this
			// reply is seen here rather than the page it points to.
			connect.setInstanceFollowRedirects(false);
			connect.setConnectTimeout(10000);
			connect.setReadTimeout(10000);
			int code = connect.getResponseCode();
			if (code != HttpURLConnection.HTTP_SEE_OTHER) {
				message = "HTTP Code:" + code;
				return false;
			}
			session = getSessionId(connect);
			// A 303 without the session cookie is treated as rejected credentials.
			if (session == null) {
				message = "Wrong username or password";
				return false;
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			message = ex.getMessage();
			return false;
		}
	}
	
	/**
	 * Returns the first Set-Cookie value beginning with "AMSESSIONID=", including any attributes
	 * after the value, or null when the header is absent or no value matches.
	 */
	private String getSessionId(HttpURLConnection connection) {
		List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
		if (cookies == null)
			return null;
		Iterator<String> iterator = cookies.iterator();
		while (iterator.hasNext()) {
			String cookie = iterator.next();
			if (cookie.startsWith("AMSESSIONID=")) {
				return cookie;
			}
		}
		return null;
	}
	
	protected boolean backup() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackup(device.address, os))
			return false;
		device.tmp = os.toByteArray();
		return true;
	}

	private boolean getBackup(String ip, ByteArrayOutputStream os) {
		// A plain GET carrying the session cookie; target1 and target2 play no part, so every
		// backup fetches the same path.
		String url = String.format("http://%s/bakset/config.bin", ip);
		try{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setInstanceFollowRedirects(false);
			connect.setRequestProperty("Cookie", session);
			if (connect.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			InputStream is = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = is.read(buffer)) > 0)
				os.write(buffer, 0, length);
			is.close();
			os.close();
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	protected boolean restore() {
		return sendRestoreFile(device.address, file);
	}
	
	/**
	 * The fixed fields pad, rd, rd2 and uf precede the file part named fn in the multipart body.
	 */
	private boolean sendRestoreFile(String ip, byte[] file) {
		String url = String.format("http://%s/fwupg/upg", ip);
		String boundary = Long.toHexString(System.currentTimeMillis());
		try{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setInstanceFollowRedirects(false);
			connect.setRequestProperty("Cookie", session);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"pad\"\r\n");
			pw.append("\r\npad\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"rd\"\r\n");
			pw.append("\r\n/uir/rebo.htm\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"rd2\"\r\n");
			pw.append("\r\n/uir/rebo.htm\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"uf\"\r\n");
			pw.append("\r\n0\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"fn\"; filename=\"config\"\r\n");
			pw.append("Content-Type: application/octet-stream\r\n");
			pw.append("\r\n");
			// The writer's buffered text must reach os before the raw file bytes, or the part
			// headers would follow the data.
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			pw.append("--" + boundary + "--\r\n");
			pw.close();
			os.close();
			if (connect.getResponseCode() != HttpURLConnection.HTTP_SEE_OTHER)
				return false;
			url = String.format("http://%s%s", ip, connect.getHeaderField("Location"));
			connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestProperty("Cookie", session);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (connect.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			// This local variable hides the inherited message field, so the failure text is stored
			// through this.message.
			String message = getResponseMessage(connect);
			if (message == null)
				return false;
			if (message.equals("Upgrade successful!")){
				return true;
			} else {
				this.message = message;
				return false;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Scans the page for the first line holding both the titlemsg heading and "</span>", cuts out
	 * what lies between them, then drops everything up to the first '>'. For example, "<h2
	 * id='titlemsg'><span>Upgrade successful!</span>" yields "Upgrade successful!". The result is
	 * null when no line matches or reading fails.
	 */
	private String getResponseMessage(HttpURLConnection connection){
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line = null;
			String pattern = "<h2 id='titlemsg'>";
			while ((line = br.readLine()) != null) {
				int index1 = line.indexOf(pattern);
				int index2 = line.indexOf("</span>");
				if (index1 == -1 || index2 == -1)
					continue;
				String message = line.substring(index1 + pattern.length(), index2);
				message = message.substring(message.indexOf(">")+1);
				return message;
			}
			br.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
