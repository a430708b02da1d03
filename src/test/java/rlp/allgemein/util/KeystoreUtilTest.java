/*
 * Builds an empty keystore file of the platform default type and writes a test certificate to a
 * PEM file, both in a temporary directory. It then drives KeystoreUtil through installing, looking
 * up, copying under a second alias and removing. A fresh instance reading the same file shows that
 * the changes were stored, and a wrong password makes reading fail.
 */
package rlp.allgemein.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeystoreUtilTest {

	/** Selbst signiertes Testzertifikat (CN=Test). */
	private static final String PEM = "-----BEGIN CERTIFICATE-----\n"
			+ "MIIBODCB3qADAgECAgkAnx1ZqswZg/QwCgYIKoZIzj0EAwIwDzENMAsGA1UEAxME\n"
			+ "VGVzdDAgFw0yNjEyMTcyMzI1MjVaGA8yMTI2MTEyMzIzMjUyNVowDzENMAsGA1UE\n"
			+ "AxMEVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABEXzsAJF2NeVFvJKLZhz\n"
			+ "gzUQPhfITdvdfO9oqCGtsagNnBLEsbgUcRNBu2o7Tw+6DQXp3sWW1SCY9l/GUJzG\n"
			+ "qrajITAfMB0GA1UdDgQWBBSiQdkDr1sXRPrqu92XW6rOaDf5LTAKBggqhkjOPQQD\n"
			+ "AgNJADBGAiEA+6NsOwlPvGZKkeZgUkuGNQbRrcgupZxXi+d9fOm4pSICIQCvhBlj\n"
			+ "EHosZsPC6QiSSFZfmRkUZJfpX/A793jiFHJQCQ==\n"
			+ "-----END CERTIFICATE-----\n";

	@Test
	void installsListsAndRemovesCertificateInFile(@TempDir File dir) throws Exception {
		char[] password = "geheim".toCharArray();
		File keystoreFile = new File(dir, "test.ks");
		KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading from null creates an empty keystore, and storing it gives KeystoreUtil a real
		// file to open.
		empty.load(null, password);
		try (FileOutputStream out = new FileOutputStream(keystoreFile)) {
			empty.store(out, password);
		}
		File pem = new File(dir, "test.pem");
		Files.writeString(pem.toPath(), PEM);

		KeystoreUtil util = new KeystoreUtil(keystoreFile.getPath(), password);
		// The certificate is read from the PEM file, stored under "idev" and returned.
		Certificate cert = util.installTrustedCertificate("idev", pem);
		assertEquals(cert, util.get("idev"));
		assertEquals("idev", util.getAlias(cert));
		assertEquals(1, util.list().size());
		// The same certificate under a second alias counts as a second entry.
		util.addCertificate("kopie", cert);
		assertEquals(2, util.list().size());
		util.remove("idev");
		assertNull(util.get("idev"));
		// The new instance opens the File variant of the constructor and sees only "kopie", so the
		// removal was written to the file.
		assertEquals(1, new KeystoreUtil(keystoreFile, password).list().size());

		// The wrong password must raise KeyStoreException by the time the entries are listed.
		assertThrows(KeyStoreException.class, () -> new KeystoreUtil(keystoreFile, "falsch".toCharArray()).list());
	}
}
