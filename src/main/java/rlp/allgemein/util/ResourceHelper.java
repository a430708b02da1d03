package rlp.allgemein.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Hilfsmethoden fuer Ressourcen im Klassenpfad.
 */
public class ResourceHelper {

	/**
	 * ClassLoader, ueber den die Ressourcen geladen werden.
	 */
	public static ClassLoader RESOURCE_LOADER = ResourceHelper.class.getClassLoader();

	private ResourceHelper() {
	}

	/**
	 * Kopiert die Ressource unter ihrem Dateinamen in das Verzeichnis (wird ggf. angelegt). Eine
	 * vorhandene Datei bleibt erhalten, ausser overwrite ist gesetzt.
	 *
	 * @param resource Pfad der Ressource, z.B. "/ressourcen/datei.txt"
	 * @param dir Zielverzeichnis
	 * @param overwrite vorhandene Datei ueberschreiben
	 * @return true, wenn die Datei geschrieben wurde
	 * @throws IOException wenn die Ressource fehlt oder nicht geschrieben werden kann
	 */
	public static boolean copyResourceInDirectory(String resource, File dir, boolean overwrite) throws IOException {
		String name = resource.startsWith("/") ? resource.substring(1) : resource;
		File target = new File(dir, name.substring(name.lastIndexOf('/') + 1));
		if (target.exists() && !overwrite)
			return false;
		InputStream in = RESOURCE_LOADER.getResourceAsStream(name);
		if (in == null)
			throw new FileNotFoundException("Ressource '" + resource + "' nicht gefunden.");
		try {
			if (!dir.isDirectory() && !dir.mkdirs())
				throw new IOException("Verzeichnis '" + dir + "' kann nicht angelegt werden.");
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		return true;
	}
}
