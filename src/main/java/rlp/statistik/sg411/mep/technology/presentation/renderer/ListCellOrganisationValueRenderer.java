package rlp.statistik.sg411.mep.technology.presentation.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import rlp.statistik.sg411.mep.domain.value.OrganisationValue;

/**
 * Darstellung eines Bundeslandes (OrganisationValue) in einer Liste: Schluessel und/oder
 * Name, z.B. "07 Rheinland-Pfalz".
 */
public class ListCellOrganisationValueRenderer extends DefaultListCellRenderer {

    /**
     * Kennzeichen, ob der Schluessel angezeigt wird.
     */
    private final boolean zeigeSchluessel;

    /**
     * Kennzeichen, ob der Name angezeigt wird.
     */
    private final boolean zeigeText;

    /**
     * Erzeugt den Renderer.
     *
     * @param zeigeSchluessel true: Schluessel anzeigen.
     * @param zeigeText true: Name anzeigen.
     */
    public ListCellOrganisationValueRenderer(boolean zeigeSchluessel, boolean zeigeText) {
        this.zeigeSchluessel = zeigeSchluessel;
        this.zeigeText = zeigeText;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        Object anzeige = value;

        if (value instanceof OrganisationValue) {
            OrganisationValue land = (OrganisationValue) value;
            StringBuilder text = new StringBuilder();
            if (zeigeSchluessel) {
                text.append(land.getKeyValue());
            }
            if (zeigeText) {
                text.append(text.length() > 0 ? " " : "").append(land.getTextValue());
            }
            anzeige = text.toString();
        }
        return super.getListCellRendererComponent(list, anzeige, index, isSelected, cellHasFocus);
    }
}
