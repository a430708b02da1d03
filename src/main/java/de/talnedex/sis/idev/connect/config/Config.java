package de.talnedex.sis.idev.connect.config;

import java.net.InetAddress;
import java.util.Properties;

/**
 * Verbindungsdaten fuer den IDEV-Server (URL, Kennung, Passwort, Proxy). Ein fehlender Schluessel
 * liefert null.
 */
public class Config {
	/** Systemparameter mit dem Ordner der vertrauenswuerdigen Server-Zertifikate. */
	public static final String CERTIFICATE_DIR = "client.certificate.dir";

	private static final String AUTH_METHOD_BASIC = "basic";
	private static final String AUTH_METHOD_DIGEST = "digest";
	private static final String AUTH_METHOD_NTLM = "ntlm";

	private String url;
	private String userName;
	private String password;
	private String proxyHost;
	private String proxyPort;
	private String proxyUser;
	private String proxyPassword;
	private String proxyDomain;
	private String proxyAuthMethod;

	/**
	 * Uebernimmt die Werte der Schluessel url, user, password, proxyhost, proxyport, proxyuser,
	 * proxypassword, proxydomain und proxyauthmethod. Ein Zertifikatordner (client.certificate.dir)
	 * wird als Systemparameter gesetzt, den getCertificateDir() liefert.
	 */
	public Config(Properties properties) {
		url = properties.getProperty("url");
		userName = properties.getProperty("user");
		password = properties.getProperty("password");
		proxyHost = properties.getProperty("proxyhost");
		proxyPort = properties.getProperty("proxyport");
		proxyUser = properties.getProperty("proxyuser");
		proxyPassword = properties.getProperty("proxypassword");
		proxyDomain = properties.getProperty("proxydomain");
		proxyAuthMethod = properties.getProperty("proxyauthmethod");

		String certificateDir = properties.getProperty(CERTIFICATE_DIR);
		if (certificateDir != null && certificateDir.length() > 0) {
			System.setProperty(CERTIFICATE_DIR, certificateDir);
		}
	}

	/**
	 * Liefert den Ordner der Server-Zertifikate (Systemparameter client.certificate.dir) oder null.
	 */
	public static String getCertificateDir() {
		return System.getProperty(CERTIFICATE_DIR);
	}

	public String getUrl() {
		return url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	/**
	 * Liefert den Port des Proxy-Servers, -1 (Standardport) wenn keiner angegeben ist.
	 */
	public int getProxyPort() {
		if (proxyPort == null || proxyPort.trim().length() == 0) {
			return -1;
		}
		return Integer.parseInt(proxyPort.trim());
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public String getProxyDomain() {
		return proxyDomain;
	}

	/**
	 * Liefert den Namen dieses Rechners fuer die NTLM-Anmeldung, null wenn er nicht bestimmbar ist.
	 */
	public String getProxyWorkstation() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return null;
		}
	}

	public String getProxyAuthMethod() {
		return proxyAuthMethod;
	}

	/**
	 * Automatisch, wenn keine der Methoden Basic, Digest oder NTLM angegeben ist.
	 */
	public boolean isProxyAuthMethodAuto() {
		return !isProxyAuthMethodBasic() && !isProxyAuthMethodDigest() && !isProxyAuthMethodNTLM();
	}

	public boolean isProxyAuthMethodBasic() {
		return AUTH_METHOD_BASIC.equalsIgnoreCase(trim(proxyAuthMethod));
	}

	public boolean isProxyAuthMethodDigest() {
		return AUTH_METHOD_DIGEST.equalsIgnoreCase(trim(proxyAuthMethod));
	}

	public boolean isProxyAuthMethodNTLM() {
		return AUTH_METHOD_NTLM.equalsIgnoreCase(trim(proxyAuthMethod));
	}

	private static String trim(String text) {
		return text == null ? null : text.trim();
	}
}
