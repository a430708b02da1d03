package rlp.statistik.sg411.mep.util;

/**
 * Zeitperiode einer Erhebung in der Form JJJJMM: Jahr und zweistellige Nummer der
 * Erhebung (Berichtsmonat), z.B. 202403 fuer Maerz 2024.
 */
public class TimePeriod {

    /**
     * Namen der Berichtsmonate 1 bis 12.
     */
    private static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni",
            "Juli", "August", "September", "Oktober", "November", "Dezember" };

    /**
     * Zeitperiode JJJJMM.
     */
    private final long timePeriod;

    /**
     * Erzeugt die Zeitperiode.
     *
     * @param timePeriod Zeitperiode JJJJMM.
     */
    public TimePeriod(long timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * Liefert die Zeitperiode JJJJMM.
     */
    public long getTimePeriod() {
        return timePeriod;
    }

    /**
     * Liefert das Jahr (JJJJ).
     */
    public int getJahr() {
        return (int) (timePeriod / 100);
    }

    /**
     * Liefert die Nummer der Erhebung im Jahr (MM).
     */
    public int getErhebung() {
        return (int) (timePeriod % 100);
    }

    /**
     * Liefert die Bezeichnung der Erhebung: den Namen des Berichtsmonats, sonst die Nummer.
     */
    public String getErhebungToString() {
        int erhebung = getErhebung();
        return erhebung >= 1 && erhebung <= MONATE.length ? MONATE[erhebung - 1] : String.valueOf(erhebung);
    }
}
