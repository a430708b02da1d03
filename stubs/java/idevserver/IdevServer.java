// Stand-in: ersetzt den IDEV-Server (HTTPS, Multipart-POST fuer Upload und Download) auf diesem Rechner.
package idevserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Nimmt unter https://localhost:&lt;port&gt;/idev die Teile kennung, passwort, aktion (upload oder
 * download), firma, stid, land, bzr, int und beim Upload einen Dateiteil an. Ein Upload wird im
 * Ablageordner unter &lt;stid&gt;_&lt;land&gt;_&lt;bzr&gt;/ gespeichert (die Datei und
 * parameter.properties mit den Textteilen ohne Passwort), ein Download liefert die dort abgelegte
 * Datei. Fehler: 401 falsche Kennung, 400 fehlerhafte Parameter, 404 keine Daten.
 */
public class IdevServer implements HttpHandler {
	/** Schluesselspeicher (PKCS12) mit dem Zertifikat fuer localhost. */
	public static final String KEYSTORE = "stubs/idev-server.p12";
	/** Passwort des Test-Schluesselspeichers. */
	private static final char[] KEYSTORE_PASSWORT = "idevtest".toCharArray();
	public static final String PFAD = "/idev";
	public static final String PARAMETER_DATEI = "parameter.properties";

	private final String kennung;
	private final String passwort;
	private final File ablage;
	private HttpsServer server;

	private IdevServer(String kennung, String passwort, File ablage) {
		this.kennung = kennung;
		this.passwort = passwort;
		this.ablage = ablage;
	}

	/**
	 * Startet den Server auf localhost; Port 0 waehlt einen freien Port.
	 */
	public static IdevServer start(int port, String kennung, String passwort, File ablage) throws Exception {
		IdevServer idevServer = new IdevServer(kennung, passwort, ablage);
		ablage.mkdirs();

		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(KEYSTORE);
		try {
			keyStore.load(in, KEYSTORE_PASSWORT);
		} finally {
			in.close();
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, KEYSTORE_PASSWORT);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagerFactory.getKeyManagers(), null, null);

		idevServer.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		idevServer.server.setHttpsConfigurator(new HttpsConfigurator(context));
		idevServer.server.createContext(PFAD, idevServer);
		idevServer.server.start();
		return idevServer;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "https://localhost:" + getPort() + PFAD;
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Aufruf: IdevServer &lt;port&gt; &lt;kennung&gt; &lt;passwort&gt; &lt;ablageordner&gt;
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("Aufruf: IdevServer <port> <kennung> <passwort> <ablageordner>");
			System.exit(2);
		}
		IdevServer idevServer = start(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
		System.out.println("IDEV-Server laeuft unter " + idevServer.getUrl() + ", Ablage " + new File(args[3]).getAbsolutePath());
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, Teil> teile = lesen(exchange);
			if (teile == null) {
				antworten(exchange, 400, "Keine Multipart-Anfrage.");
				return;
			}
			if (!kennung.equals(text(teile, "kennung")) || !passwort.equals(text(teile, "passwort"))) {
				antworten(exchange, 401, "Kennung oder Passwort falsch.");
				return;
			}
			String stid = text(teile, "stid");
			String land = text(teile, "land");
			String bzr = text(teile, "bzr");
			if (stid == null || land == null || bzr == null) {
				antworten(exchange, 400, "Die Parameter stid, land oder bzr fehlen.");
				return;
			}
			File ordner = new File(ablage, stid + "_" + land + "_" + bzr);
			String aktion = text(teile, "aktion");
			if ("upload".equals(aktion)) {
				hochladen(exchange, teile, ordner);
			} else if ("download".equals(aktion)) {
				herunterladen(exchange, ordner);
			} else {
				antworten(exchange, 400, "Unbekannte Aktion '" + aktion + "'.");
			}
		} catch (Exception e) {
			antworten(exchange, 500, "Fehler: " + e);
		} finally {
			exchange.close();
		}
	}

	private void hochladen(HttpExchange exchange, Map<String, Teil> teile, File ordner) throws IOException {
		Teil datei = null;
		for (Teil teil : teile.values()) {
			if (teil.dateiname != null) {
				datei = teil;
			}
		}
		if (datei == null) {
			antworten(exchange, 400, "Der Dateiteil fehlt.");
			return;
		}
		String dateiname = new File(datei.dateiname).getName();
		// Eine neue Lieferung ersetzt die alte
		File[] alt = ordner.listFiles();
		if (alt != null) {
			for (File f : alt) {
				f.delete();
			}
		}
		ordner.mkdirs();
		Files.write(new File(ordner, dateiname).toPath(), datei.inhalt);

		Properties parameter = new Properties();
		for (Map.Entry<String, Teil> eintrag : teile.entrySet()) {
			if (eintrag.getValue().dateiname == null && !eintrag.getKey().equals("passwort")) {
				parameter.setProperty(eintrag.getKey(), eintrag.getValue().text());
			}
		}
		parameter.setProperty("datei", eintrag(datei));
		OutputStream out = new FileOutputStream(new File(ordner, PARAMETER_DATEI));
		try {
			parameter.store(out, "IDEV-Upload");
		} finally {
			out.close();
		}
		antworten(exchange, 200, "Upload angenommen: " + dateiname + " (" + datei.inhalt.length + " Bytes)");
	}

	private static String eintrag(Teil datei) {
		return datei.name + "=" + datei.dateiname;
	}

	private void herunterladen(HttpExchange exchange, File ordner) throws IOException {
		File daten = null;
		File[] dateien = ordner.listFiles();
		if (dateien != null) {
			for (File f : dateien) {
				if (!f.getName().equals(PARAMETER_DATEI)) {
					daten = f;
				}
			}
		}
		if (daten == null) {
			antworten(exchange, 404, "Keine Daten vorhanden.");
			return;
		}
		byte[] inhalt = Files.readAllBytes(daten.toPath());
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + daten.getName() + "\"");
		exchange.sendResponseHeaders(200, inhalt.length == 0 ? -1 : inhalt.length);
		exchange.getResponseBody().write(inhalt);
	}

	private static void antworten(HttpExchange exchange, int status, String text) throws IOException {
		byte[] inhalt = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, inhalt.length);
		exchange.getResponseBody().write(inhalt);
	}

	private static String text(Map<String, Teil> teile, String name) {
		Teil teil = teile.get(name);
		return teil == null || teil.dateiname != null ? null : teil.text();
	}

	/**
	 * Liest den Rumpf als multipart/form-data; null wenn er keiner ist.
	 */
	private static Map<String, Teil> lesen(HttpExchange exchange) throws IOException {
		String typ = exchange.getRequestHeaders().getFirst("Content-Type");
		Matcher m = typ == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(typ);
		if (m == null || !typ.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
			return null;
		}
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(puffer);
		byte[] rumpf = puffer.toByteArray();

		byte[] trenner = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] zwischen = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] kopfEnde = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Map<String, Teil> teile = new LinkedHashMap<String, Teil>();

		int pos = suchen(rumpf, trenner, 0);
		if (pos < 0) {
			return null;
		}
		pos += trenner.length;
		while (pos + 2 <= rumpf.length && rumpf[pos] == '\r' && rumpf[pos + 1] == '\n') {
			int start = pos + 2;
			int ende = suchen(rumpf, zwischen, start);
			int kopf = suchen(rumpf, kopfEnde, start);
			if (ende < 0 || kopf < 0 || kopf > ende) {
				return null;
			}
			String kopfzeilen = new String(rumpf, start, kopf - start, StandardCharsets.UTF_8);
			Teil teil = new Teil();
			teil.name = finden(kopfzeilen, "[;\\s]name=\"([^\"]*)\"");
			teil.dateiname = finden(kopfzeilen, "filename=\"([^\"]*)\"");
			String zeichensatz = finden(kopfzeilen, "charset=([^;\\s]+)");
			teil.zeichensatz = zeichensatz == null ? StandardCharsets.UTF_8 : Charset.forName(zeichensatz);
			teil.inhalt = Arrays.copyOfRange(rumpf, kopf + kopfEnde.length, ende);
			if (teil.name != null) {
				teile.put(teil.name, teil);
			}
			pos = ende + zwischen.length;
		}
		return teile;
	}

	private static String finden(String text, String muster) {
		Matcher m = Pattern.compile(muster, Pattern.CASE_INSENSITIVE).matcher(text);
		return m.find() ? m.group(1) : null;
	}

	private static int suchen(byte[] daten, byte[] muster, int ab) {
		for (int i = ab; i <= daten.length - muster.length; i++) {
			int j = 0;
			while (j < muster.length && daten[i + j] == muster[j]) {
				j++;
			}
			if (j == muster.length) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Ein Teil der Multipart-Anfrage.
	 */
	private static class Teil {
		String name;
		String dateiname;
		Charset zeichensatz;
		byte[] inhalt;

		String text() {
			return new String(inhalt, zeichensatz);
		}
	}
}
