/*
 * Sends one multipart POST to the configured URL and passes a 200 response to the request handler.
 * Each call builds its own client: it may set a proxy with credentials, adds login and action
 * fields plus the handler's parts, and for https URLs registers a TLSv1.2 scheme. That scheme
 * trusts only the PEM/DER files in the certificate directory when one is configured, and the JVM
 * defaults otherwise. Any execution failure or non-200 status becomes a SendException. The entity
 * and connection manager are released in every case.
 */
package de.talnedex.sis.idev.connect.https;

import de.talnedex.sis.idev.connect.IncompleteRequestException;
import de.talnedex.sis.idev.connect.SendException;
import de.talnedex.sis.idev.connect.config.Config;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.auth.params.AuthPNames;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.AuthPolicy;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class HttpsProtocolHandler {
	/**
	 * Extensions are compared case-insensitively, so "ca.PEM" and "ca.Der" are accepted too.
	 */
	private static final String CERTIFICATE_EXT_PEM = "pem";
	private static final String CERTIFICATE_EXT_DER = "der";
	/**
	 * The prefix plus the file's array index gives aliases such as CUSTOM0 and CUSTOM1, unique
	 * within one load.
	 */
	private static final String CUSTOM_CERTIFICATE_PREFIX = "CUSTOM";

	private Config config;
	private Logger logger = Logger.getLogger(getClass());

	public HttpsProtocolHandler(Config config) {
		this.config = config;
	}
	
	public Config getConfig(){
		return config;
	}

	@SuppressWarnings("deprecation")
	public void sendRequest(HttpsRequestHandler requestHandler) throws SendException, IncompleteRequestException, IOException 
	{
		logger.debug("enter sendRequest");

		// Asserts run only with -ea; without it a null config fails with a NullPointerException at
		// the first getConfig() use.
		assert getConfig() != null;
		assert requestHandler != null;
		requestHandler.checkRequest();

		DefaultHttpClient client;
		HttpResponse httpResponse;
		int responseStatus;
		
		client = new DefaultHttpClient();
		// This start value is always overwritten by execute(); if execute() throws, the status
		// check below is never reached.
		responseStatus = HttpStatus.SC_OK;

		logger.debug("Senden der Anfrage an folgende URL: " + getConfig().getUrl());

		MultipartEntity entity = new MultipartEntity();
		
		try
		{
			//
			// Proxy-Server nutzen
			//
			if (getConfig().getProxyHost() != null && getConfig().getProxyHost().length() > 0)
			{
				logger.debug("Proxy fuer HTTPS-Verbindung: " + 
							 getConfig().getProxyHost() + ":" + getConfig().getProxyPort());

				// Proxy in HttpClient einstellen
				HttpHost proxy = new HttpHost(getConfig().getProxyHost(), getConfig().getProxyPort());
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

				//
				// Benutzerauthentifizierung am Proxy-Server
				//
				if (getConfig().getProxyUser() != null && getConfig().getProxyUser().length() > 0)
				{
					logger.debug("Authentifizierung am Proxy-Server als Benutzer '" + 
								 getConfig().getProxyUser() + "'");
					//
					// Credentials ausgehend von der Domain erzeugen
					//
					Credentials credentials;
					// A non-empty domain selects NTCredentials with workstation and domain;
					// otherwise plain user/password credentials are used.
					if (getConfig().getProxyDomain() != null && getConfig().getProxyDomain().length() > 0)
					{	
						credentials = new NTCredentials(getConfig().getProxyUser(), getConfig().getProxyPassword(),
														getConfig().getProxyWorkstation(), getConfig().getProxyDomain());
					}
					else
					{
						credentials = new UsernamePasswordCredentials(getConfig().getProxyUser(), 
																	  getConfig().getProxyPassword());
					}
					// The AuthScope is bound to the proxy's host and port, so these credentials
					// answer only that proxy's challenges.
					client.getCredentialsProvider().
							setCredentials(new AuthScope(getConfig().getProxyHost(), getConfig().getProxyPort()), credentials);
					
					//	
					// Einstellen der Authentifizierungsmethode
					//	
					if (!getConfig().isProxyAuthMethodAuto())
					{
						// If none of the basic, digest or NTLM flags is set, an empty preference
						// list is still installed.
						List<String> authPrefs = new ArrayList<String>(1);
						if (getConfig().isProxyAuthMethodBasic())
							authPrefs.add(AuthPolicy.BASIC);
						else if (getConfig().isProxyAuthMethodDigest())
							authPrefs.add(AuthPolicy.DIGEST);
						else if (getConfig().isProxyAuthMethodNTLM())
							authPrefs.add(AuthPolicy.NTLM);					
						client.getParams().setParameter(AuthPNames.PROXY_AUTH_PREF, authPrefs);
						logger.debug("Authentifizierungsmethode auf " + getConfig().getProxyAuthMethod() + " gesetzt");
					}
				}
			}
			
			//
			// Aufbereiten der Parameter
			//
			logger.debug("Request-Parameter:");
			// A LinkedHashMap keeps the parts in insertion order. If the handler puts an existing
			// key such as "aktion", the new value replaces the old one but keeps its place.
			Map<String, ContentBody> partList = new LinkedHashMap<String, ContentBody>();

			logger.debug("kennung=" + getConfig().getUserName());
			partList.put("kennung", new StringBody(getConfig().getUserName()));
			
			// The password is masked in the log but is still sent as a plain form part.
			logger.debug("passwort=********");
			partList.put("passwort", new StringBody(getConfig().getPassword()));

			logger.debug("aktion=" + requestHandler.getActionValue());
			partList.put("aktion", new StringBody(requestHandler.getActionValue()));

			requestHandler.addParts(partList);

			for (Entry<String, ContentBody> part : partList.entrySet()) {
				entity.addPart(part.getKey(), part.getValue());
			}
			
			//
			// Erzeugen des HTTP-Requests
			//
			HttpPost method = new HttpPost(getConfig().getUrl());
			method.setEntity(entity);

			// The same handler timeout, in milliseconds, serves as both the connect timeout and
			// the wait for a pooled connection.
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, requestHandler.getTimeout());
			client.getParams().setLongParameter(ClientPNames.CONN_MANAGER_TIMEOUT, requestHandler.getTimeout());

			try {
				// The prefix test is case-sensitive, so only a lowercase "https" URL gets the
				// custom TLS scheme.
				if (getConfig().getUrl().startsWith("https")) {
					URI serverUri = new URI(getConfig().getUrl());
					String host = serverUri.getHost();
					
					Scheme scheme = getSslScheme(host);
					// Registering under the name "https" replaces the default scheme in this
					// client's registry only.
					client.getConnectionManager().getSchemeRegistry().register(scheme);
				}
				
				httpResponse = client.execute(method);
				
				responseStatus = httpResponse.getStatusLine().getStatusCode();
				
			} catch (Exception e) {
				logger.error("Fehler beim Senden der Anfrage!", e);
				throw new SendException(e);

			}
			// Only exactly 200 counts as success; 201 or 204, for example, also raise
			// SendException.
			if (responseStatus == HttpStatus.SC_OK) {
				logger.info("Die Anfrage wurde erfolgreich an den Server gesendet.");
			} else {
				logger.error("Fehler beim Senden der Anfrage! (Statuscode: " + responseStatus + ")");
				throw new SendException(responseStatus);
			}
			// The handler runs inside the try, so cleanup still happens after it returns or
			// throws.
			requestHandler.handleResponse(httpResponse);
		}
		finally
		{
			// Cleanup errors are swallowed so they cannot replace an exception already in flight.
			try{ EntityUtils.consume(entity); } catch (Throwable ignore) {}
			try{ client.getConnectionManager().shutdown(); } catch (Throwable ignore) {}
		}	
	}

	/*
	 * Erzeugt das HTTPS-Schema, das den Host fuer SNI explizit setzt
	 */
	private Scheme getSslScheme(final String host) {
		SSLContext context;
		
		try {
			context = SSLContext.getInstance("TLSv1.2");
			if (Config.getCertificateDir() != null) {
				TrustManager[] customCertsTrustManagers = getCustomCertificatesTrustManagers();
	
				// Passing only these managers means the JVM trust store is not consulted. A
				// handshake can succeed only if the server chain leads to one of the loaded
				// certificates.
				context.init(null, customCertsTrustManagers , null); // unser keystore verdrängt jvm keystore
			} else {
				// With null trust managers the context uses the platform's default trust store.
				context.init(null, null, null); // default wird die jvm keystore verwendet
			}
		} catch (NoSuchAlgorithmException e) {
			// Wrapped unchecked so the method needs no throws clause; sendRequest's catch turns
			// this into a SendException.
			throw new RuntimeException(e);
		} catch (KeyManagementException e) {
			throw new RuntimeException(e);
		}

		
		SSLSocketFactory socketFactory = new SSLSocketFactory(context) {
			@Override
			public Socket createSocket(HttpParams params) throws IOException {
				Socket result = super.createSocket(params);
				try {
					// The call finds setHost(String) on the socket's runtime class through
					// reflection. If that method is missing or fails, only a warning is logged and
					// the socket is returned unchanged.
					result.getClass().getMethod("setHost", String.class).invoke(
							result, host);
				} catch (Throwable e) {
					logger.warn("Explizites Setzen des Hosts fuer SNI-Reverse-Proxy-Fix fehlgeschlagen.", e);
				}
				return result;
			}
		};
		
		// Port 443 is used whenever the https URL names no port.
		return new Scheme("https", 443, socketFactory);
	}

	private TrustManager[] getCustomCertificatesTrustManagers() {
		try {
			KeyStore trustedKeyStore = KeyStore.getInstance("JKS");
			// load(null, null) creates an empty keystore, which must happen before
			// setCertificateEntry can be called.
			trustedKeyStore.load(null, null);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			
			loadCustomCertificates(cf, trustedKeyStore);
			
			TrustManagerFactory trustFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The default trust algorithm validates server chains against only the entries added
			// by loadCustomCertificates.
			trustFactory.init(trustedKeyStore);

			return trustFactory.getTrustManagers();
	
		} catch (Exception e) {
			logger.error("Fehler beim Einlesen der Server-Zertifikate:", e);
			throw new RuntimeException(e.toString());
		}
	}

	private void loadCustomCertificates(CertificateFactory certificateFactory,
			KeyStore trustedKeyStore) {

		logger.debug("enter loadCustomCertificates");

		String certificateDir = Config.getCertificateDir();
		
		if (certificateDir != null) {
			logger.debug("Suche nach benutzerspezifischen Zertifikaten");
			logger.debug("Verzeichnis: "+certificateDir);
			File dir = new File(certificateDir);
			// listFiles returns null when the path is not a readable directory, which is handled
			// below.
			File[] files = dir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					boolean result = false;

					logger.debug("Pruefe Datei " + file.getName());
					String fileName = file.getName();
					int dotIdx = fileName.lastIndexOf('.');
					// dotIdx > 0 rejects names that start with the dot, such as ".pem", and the
					// length test rejects a trailing dot, such as "ca.".
					if (dotIdx > 0 && fileName.length() > dotIdx + 1)
					{
						String fileExt = fileName.substring(dotIdx + 1);
						// Nur Dateien mit den Endungen pem oder der
						if (   fileExt.equalsIgnoreCase(CERTIFICATE_EXT_PEM)
							|| fileExt.equalsIgnoreCase(CERTIFICATE_EXT_DER) ) {
							logger.debug("Zertifikat gefunden");
							result = true;
						}
					}
					return result;
				};
			});
			
			InputStream stream;
			
			if (files != null)
			{
				X509Certificate certificate;
				
				// Aliases come from array positions, and listFiles gives no order guarantee, so
				// the same file may get a different alias on another run.
				for (int idx = 0; idx < files.length; idx++) {
					try {
						logger.debug("Lese Zertifikat " + files[idx]);
						stream = new FileInputStream(files[idx]);
						// generateCertificate reads only the first certificate in the stream, so
						// later certificates in a multi-certificate PEM file are ignored.
						certificate = (X509Certificate)certificateFactory.generateCertificate(stream);
						try {
							stream.close();
						} catch (Exception e) {
							logger.warn("Fehler beim Schliessen der Datei " + files[idx] + ":", e);
						}
						logger.debug("Fuege Zertifikat zum KeyStore hinzu.");
						// Der Alias muss eindeutig sein, um gleichzeitig mehrere
						// Zertifikate einlesen zu koennen
						trustedKeyStore.setCertificateEntry(
								CUSTOM_CERTIFICATE_PREFIX + idx, certificate);
						logger.info("Zertifikat " + files[idx] + " hinzugefuegt.");
					} catch (CertificateException e) {
						logger.warn("Fehler beim Lesen des Zertifikats " + files[idx], e);
					} catch (FileNotFoundException e) {
						logger.warn("Fehler beim Lesen der Datei " + files[idx], e);
					} catch (KeyStoreException e) {
						logger.warn(
								"Das Zertifikat "
								+ files[idx]
								+ " konnte nicht zum KeyStore hinzugefuegt werden",
								e);
					}
				}
			}
		}
	}
}
