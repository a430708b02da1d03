/*
 * Provides the wizard's function part plus two static helpers: a recursive directory delete, and
 * the placement of the IDEV certificate, which IdevDownloadBusiness.doRun calls before each
 * download.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.io.File;

import ovise.contract.Contract;
import ovise.handling.tool.request.RequestHandler;

import ovisex.handling.tool.wizard.WizardFunction;

import rlp.allgemein.util.ResourceHelper;
import rlp.statistik.sg411.mep.domain.value.IdevServerValue;
import rlp.statistik.sg411.mep.technology.environment.MEPLogger;
import rlp.statistik.sg411.mep.util.MepGlobals;

public class InstallWizardFunction extends WizardFunction {

	public InstallWizardFunction(RequestHandler requestHandler) {
		super(requestHandler);
	}

	/**
	 * Löscht das Verzeichnis samt Inhalt rekursiv.
	 */
	public static boolean deleteDir(final File dir) {
		Contract.checkNotNull(dir, "Ein Verzeichnis ist anzugeben.");

		// The children of a directory are deleted depth first, because File.delete removes only
		// empty directories; a plain file goes straight to delete.
		if (dir.isDirectory()) {
			final String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				final boolean success = deleteDir(new File(dir, children[i]));
				// The first failing child stops the walk and returns false, leaving the rest of
				// the tree in place.
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Kopiert das zur konfigurierten IDEV-URL passende Zertifikat aus den Ressourcen in den
	 * konfigurierten Zertifikatordner und warnt, wenn der Ordner danach kein Zertifikat enthält.
	 */
	public static void createIdevCertificate() {
		// Both keys are read without a fallback; a missing key raises an exception that the catch
		// below only logs, so callers never see it.
		try {
			String idevCertificateDirectoryName = MepGlobals.instance().getXmlConfiguration()
					.getValue("idev.certificate.dir").trim();
			
			String idevServerUrl = MepGlobals.instance().getXmlConfiguration()
					.getValue("idev.url").trim();
			
			File idevCertificateDirectory = new File(idevCertificateDirectoryName);
			// A URL that IdevServerValue does not accept skips the copy, but the folder check
			// further down still runs.
			if (IdevServerValue.Factory.instance().isValidString(idevServerUrl)) {
					IdevServerValue idevServerValue = (IdevServerValue)
					        IdevServerValue.Factory.instance().createFromString(idevServerUrl);
					String idevCertificateName = idevServerValue.getTextValue().trim();
					
					String resourcePath = new StringBuilder()
					        .append("/ressources/idev/")
					        .append(idevCertificateName)
					        .toString();
					// RESOURCE_LOADER is a static field of ResourceHelper, so this assignment sets
					// the class loader for every later use of that helper.
					ResourceHelper.RESOURCE_LOADER = InstallWizardFunction.class.getClassLoader();
					if (ResourceHelper.copyResourceInDirectory(resourcePath, idevCertificateDirectory, false)) {
						MEPLogger.instance().writeInfo(
							new StringBuilder()
							.append("Neues IDEV-Zertifikat '")
							.append(idevCertificateName)
							.append("' wurde erstellt in '")
							.append(idevCertificateDirectoryName)
							.append("'.")
							.toString()
							);
					}
						
			}

			// teste ob Zertifikate im Zertifikat-Ordner liegen, warnt wenn kein Zertifikat im Ordner liegen
			File[] files = idevCertificateDirectory.listFiles();
			// listFiles returns null when the path is not a directory or cannot be read, and an
			// empty array for an empty folder; both cases log the warning, while any file in the
			// folder counts as present.
			if (files==null || files.length==0) {
				MEPLogger.instance().writeWarning(
						new StringBuilder()
						.append("In dem Ordner '")
						.append(idevCertificateDirectoryName)
						.append("' wurde kein Zertifikat gefunden.")
						.toString()
						);
			}
			
		} catch (final Exception exc) {
			MEPLogger.instance().writeError("Fehler beim Erstellen des IDEV-Zertifikates.");
			MEPLogger.instance().writeError(exc);
		}
	}
}
