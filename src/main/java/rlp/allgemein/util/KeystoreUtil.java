package rlp.allgemein.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import sun.security.x509.X509CertImpl;

/**
 * Utility zur Arbeit mit dem Zertifikats-Keystore. Ermoeglicht das Abfragen, Hinzufuegen und Loeschen von Zertifikaten aus
 * dem Keystore.
 */
public class KeystoreUtil {

   /*
    * private members.
    */
   private File keystore;

   /**
    * Never null or blank after construction: the constructors substitute the default password.
    */
   private char[] password;

   /**
    * Erzeugt eine neue Zertifikats-Instanz. Nutzt den JRE-Standard-Keystore und das Standard-Passwort.
    * 
    */
   public KeystoreUtil() {
      this(null);
      password = getDefaultPassword();
   }

   /**
    * Erzeugt eine neue Zertifikats-Instanz. Nutzt den JRE-Standard-Keystore und das angegebene Passwort.
    * 
    * @param password
    *           das Passwort des Keystores.
    */
   public KeystoreUtil(char[] password) {
      keystore = getDefaultKeystore();
      // A null or whitespace-only password falls back to the default.
      if (password == null || "".equals(String.valueOf(password).trim())) password = getDefaultPassword();
      this.password = password;
   }

   /**
    * Erzeugt eine neue Zertifikats-Instanz. Nutzt den angegebenen Keystore und das angegebene Passwort.
    * 
    * @param keystore
    *           der zu nutzende Keystore.
    * @param password
    *           das Passwort des Keystores.
    */
   public KeystoreUtil(String keystore, char[] password) {
      // A null or blank path selects the default cacerts file.
      if (keystore == null || "".equals(keystore.trim()))
         this.keystore = getDefaultKeystore();
      else
         this.keystore = new File(keystore);

      if (password == null || "".equals(String.valueOf(password).trim())) password = getDefaultPassword();
      this.password = password;
   }

   /**
    * Erzeugt eine neue Zertifikats-Instanz. Nutzt den angegebenen Keystore und das angegebene Passwort.
    * 
    * @param keystore
    *           der zu nutzende Keystore.
    * @param password
    *           das Passwort des Keystores.
    */
   public KeystoreUtil(File keystore, char[] password) {
      if (keystore == null)
         this.keystore = getDefaultKeystore();
      else
         this.keystore = keystore;

      if (password == null || "".equals(String.valueOf(password).trim())) password = getDefaultPassword();
      this.password = password;
   }

   /**
    * Loesche das Zertifikat mit dem angegebenen Alias aus dem Keystore und schreibt den Keystore zurueck.
    * 
    * @param alias
    *           der Aliasbezeichner des Zertifikats, das geloescht werden soll.
    * @return immer <code>true</code>.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden oder loeschen
    *            konnte.
    */
   public boolean remove(String alias) throws KeyStoreException {
      if (alias == null) throw new IllegalArgumentException("Kein Alias angegeben");

      FileInputStream keystoreInputStream = null;
      FileOutputStream certificateOutputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         // The keystore is reloaded from the file on every call, so nothing is cached between
         // calls.
         keystore.load(keystoreInputStream, getPassword());

         // Entfernt das Zertifikat
         keystore.deleteEntry(alias);

         // Schreibt den Keystore
         certificateOutputStream = new FileOutputStream(getKeystore());
         keystore.store(certificateOutputStream, getPassword());

      } catch (Exception exc) {
         // Every failure inside the try is wrapped with the keystore path. Argument checks above
         // are thrown as IllegalArgumentException instead.
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         // A stream that was never opened is still null. The resulting NullPointerException is
         // absorbed along with any close failure.
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
         try {
            certificateOutputStream.close();
         } catch (Exception exc) {
         }
      }

      // Always true; failures surface only as exceptions.
      return true;
   }

   /**
    * Gibt das Zertifikat mit dem entsprechenden Alias zurueck.
    * 
    * @param alias
    *           der Aliasbezeichner des Zertifikats.
    * @return das Zertifikat; ansonsten <code>null</code>, wenn kein Zertifikat mit dem Alias gefunden werden konnte.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden konnte.
    */
   public Certificate get(String alias) throws KeyStoreException {
      if (alias == null) throw new IllegalArgumentException("Kein Alias angegeben");

      FileInputStream keystoreInputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(keystoreInputStream, getPassword());

         // Liefert das Zertifikat
         return keystore.getCertificate(alias);
      } catch (Exception exc) {
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
      }
   }

   /**
    * Liefert eine Liste aller im Keystore anzutreffenden Zertifikate.
    * 
    * @return die Liste aller Zertifikate.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden konnte.
    */
   public List<Certificate> list() throws KeyStoreException {
      List<Certificate> result = new ArrayList<Certificate>();
      FileInputStream keystoreInputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(keystoreInputStream, getPassword());

         // Iteriere ueber alle Zertifikate;
         Enumeration<String> aliases = keystore.aliases();
         // One element per alias, in the keystore's enumeration order. Nothing is written back.
         while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            result.add(keystore.getCertificate(alias));
         }
      } catch (Exception exc) {
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
      }

      return result;
   }

   /**
    * Gibt den Alias-Bezeichner zu einem Zertifikat zurueck.
    * 
    * @param certificate
    *           das Zertifikat, zu dem er Zertifikat-Bezeichner gefunden werden soll.
    * @return der Aliasbezeichner des Zertifikats, <code>null</code>, wenn das Zertifikat nicht auffindbar ist.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden konnte.
    */
   public String getAlias(Certificate certificate) throws KeyStoreException {
      if (certificate == null) throw new IllegalArgumentException("Kein Zertifikat angegeben");

      FileInputStream keystoreInputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(keystoreInputStream, getPassword());

         // Liefert das Zertifikat
         return keystore.getCertificateAlias(certificate);
      } catch (Exception exc) {
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
      }
   }

   /**
    * Fuegt das angegebene Zertifikat in den Keystore ein.
    * 
    * @param alias
    *           der Bezeichner, unter dem das Zertifikat in der Keystore-Datei abgelegt werden soll.
    * @param certificate
    *           das einzufuegende Zertifikat.
    * @return das Zertifikat im Keystore.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden oder schreiben
    *            konnte.
    */
   public Certificate addCertificate(String alias, Certificate certificate) throws KeyStoreException {
      if (alias == null) throw new IllegalArgumentException("Kein Alias angegeben");
      if (certificate == null) throw new IllegalArgumentException("Kein Zertifikat angegeben");

      FileInputStream keystoreInputStream = null;
      FileOutputStream certificateOutputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(keystoreInputStream, getPassword());

         // Fuegt das Zertifikat ein.
         keystore.setCertificateEntry(alias, certificate);
         Certificate result = keystore.getCertificate(alias);

         // Schreibt den Keystore
         certificateOutputStream = new FileOutputStream(getKeystore());
         keystore.store(certificateOutputStream, getPassword());

         return result;
      } catch (Exception exc) {
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
         try {
            certificateOutputStream.close();
         } catch (Exception exc) {
         }
      }
   }

   /**
    * Fuegt ein Zertifikat in den Keystore ein. Das Zertifikats liegt in der angegebenen, als Datei vorliegenden,
    * Zertifikatsdatei hinterlegt.
    * 
    * @param alias
    *           der Bezeichner, unter dem das Zertifikat in der Keystore-Datei abgelegt werden soll.
    * @param certificate
    *           die Datei mit dem Zertifikat. Im Zertifikat muss der Alias-Bezeichner eindeutig sein.
    * @return das Zertifikat im Keystore.
    * @throws KeyStoreException
    *            bei jedem Fehler, der zwar auf den Keystore zugriff, allerdings das Zertifikat nicht finden oder schreiben
    *            konnte.
    */
   public Certificate installTrustedCertificate(String alias, File certificate) throws KeyStoreException {
      if (alias == null) throw new IllegalArgumentException("Kein Alias angegeben");
      if (certificate == null) throw new IllegalArgumentException("Kein Zertifikat angegeben");

      FileInputStream keystoreInputStream = null;
      FileInputStream certificateInputStream = null;
      FileOutputStream certificateOutputStream = null;

      try {
         keystoreInputStream = new FileInputStream(getKeystore());
         // The certificate file is opened before the keystore is loaded, so a missing file fails
         // before anything is written.
         certificateInputStream = new FileInputStream(certificate);
         KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(keystoreInputStream, getPassword());

         // Fuegt das Zertifikat ein.
         keystore.setCertificateEntry(alias, new X509CertImpl(certificateInputStream));
         Certificate result = keystore.getCertificate(alias);

         // Schreibt den Keystore
         certificateOutputStream = new FileOutputStream(getKeystore());
         keystore.store(certificateOutputStream, getPassword());

         return result;
      } catch (Exception exc) {
         throw new KeyStoreException("Fehler beim Zugriff auf den Keystore '" + getKeystore().getPath() + "'", exc);
      } finally {
         try {
            keystoreInputStream.close();
         } catch (Exception exc) {
         }
         try {
            certificateInputStream.close();
         } catch (Exception exc) {
         }
         try {
            certificateOutputStream.close();
         } catch (Exception exc) {
         }
      }
   }

   /**
    * Liefert den aktuell verwendeten Keystore.
    */
   public File getKeystore() {
      return keystore;
   }

   /**
    * Liefert das aktuelle Kennwort des Keystores. Hinweis: fuer den Standard-Java-Keystore ist dies "changeit";
    */
   public char[] getPassword() {
      return password;
   }

   /**
    * Liefert den File-Deskriptor hinter dem JVM-Standard-Keystore 'cacerts'.
    * 
    */
   public static File getDefaultKeystore() {
      // <java-home>/lib/security/cacerts
      String jre = System.getProperty("java.home");
      String keystoreName = jre + File.separator + "lib" + File.separator + "security" + File.separator + "cacerts";
      return new File(keystoreName);
   }

   /**
    * Liefert das vorgegebene Standardpasswort des JVM-Keystores 'cacerts'. (Hinweis: Wurde es veraendert, so ist dieses
    * Passwort falsch - ist aber der Standard.)
    * 
    */
   public static char[] getDefaultPassword() {
      return "changeit".toCharArray();
   }

   /**
    * TEST: Gibt das Zertifikat mit dem Aliasbezeichner 'edbrlp' aus dem Standard-Keystore aus, entfernt es und listet
    * anschliessend die Aliasbezeichner aller verbleibenden Zertifikate.
    * 
    */
   public static void main(String[] args) {
      // Writes to the default keystore when the alias exists, so it needs write access below
      // java.home.
      try {
         KeystoreUtil util = new KeystoreUtil();
         Certificate cert = util.get("edbrlp");
         if (cert != null) {
            System.out.println(cert);
            util.remove("edbrlp");
         }

         for (Certificate c : util.list()) {
            System.out.println(util.getAlias(c));
         }
      } catch (Exception exc) {
         exc.printStackTrace();
      }
   }
}
