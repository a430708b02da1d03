package rlp.statistik.sg411.mep.handling.business;

import ovise.handling.business.BusinessProcessingException;

import rlp.allgemein.handling.process.Worker;

/**
 * Basisklasse einer fachlichen Verarbeitung der MEP. Sie laeuft als Worker (create(), dann
 * start() oder startSynchron()); ein Fehler der Verarbeitung steht danach in getException().
 */
public abstract class AbstractBusinessProcessing extends Worker {

    /**
     * Kurzbeschreibung der Verarbeitung.
     */
    private final String beschreibung;

    /**
     * Erzeugt die Verarbeitung.
     *
     * @param beschreibung Kurzbeschreibung der Verarbeitung.
     */
    protected AbstractBusinessProcessing(String beschreibung) {
        this.beschreibung = beschreibung;
    }

    /**
     * Fuehrt die Verarbeitung aus.
     */
    @Override
    protected abstract void doRun() throws BusinessProcessingException;

    /**
     * Liefert das Ergebnis der Verarbeitung.
     */
    public abstract Object getResult();

    @Override
    public String getShortDescription() {
        return beschreibung;
    }
}
