/*
 * Command-line entry point that picks an IDEV upload or download worker from the first argument
 * and passes it the file or directory from the second. It runs the worker in the current thread
 * and reports the outcome through the console and the exit status.
 */
package beispiel;

import rlp.allgemein.handling.process.Worker;
import rlp.statistik.sg411.mep.tool.exporter.ExporterIdevUpload;
import rlp.statistik.sg411.mep.tool.importer.IdevDownloadBusiness;

/**
 * Beispiel: IDEV-Upload oder -Download mit der Konfiguration des Interviewers
 * (-Dmep.config.dir=ordner, -Dmep.interviewer=name).
 * <pre>
 * IdevBeispiel upload &lt;datei&gt;
 * IdevBeispiel download &lt;ordner&gt;
 * </pre>
 */
public class IdevBeispiel {

    public static void main(String[] args) {
        // Exactly two arguments are required, and the first must be "upload" or "download".
        // Anything else, e.g. "upload" alone, exits with status 2 before any worker is built.
        if (args.length != 2 || !(args[0].equals("upload") || args[0].equals("download"))) {
            System.err.println("Aufruf: IdevBeispiel upload <datei> | download <ordner>");
            System.exit(2);
        }

        Worker worker;
        if (args[0].equals("upload")) {
            ExporterIdevUpload upload = new ExporterIdevUpload();
            upload.setUploadFileName(args[1]);
            worker = upload;
        } else {
            IdevDownloadBusiness download = new IdevDownloadBusiness();
            download.setDownloadDirectoryName(args[1]);
            worker = download;
        }

        // Synchron im aktuellen Thread ausfuehren
        worker.create();
        // create is called before startSynchron, and the result is examined only after
        // startSynchron has returned in this thread.
        worker.startSynchron();

        // A worker that ended abnormally prints its exception and exits with status 1. Otherwise
        // main prints the success line and returns normally.
        if (worker.isAbended()) {
            System.out.println(worker.getShortDescription() + " fehlgeschlagen:");
            worker.getException().printStackTrace(System.out);
            System.exit(1);
        }
        System.out.println(worker.getShortDescription() + ": erfolgreich (" + args[1] + ").");
    }
}
