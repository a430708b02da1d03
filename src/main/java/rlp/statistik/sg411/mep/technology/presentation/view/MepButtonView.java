package rlp.statistik.sg411.mep.technology.presentation.view;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Schaltflaeche der MEP mit einem Symbol.
 */
public class MepButtonView extends JButton {

    /**
     * Erzeugt die Schaltflaeche mit dem uebergebenen Symbol.
     */
    public MepButtonView(ImageIcon icon) {
        super(icon);
    }

    /**
     * Erzeugt die Schaltflaeche mit dem uebergebenen Symbol und Tooltip.
     */
    public MepButtonView(ImageIcon icon, String tooltip) {
        this(icon);
        setToolTipTextInput(tooltip);
    }

    /**
     * Setzt den Tooltip.
     */
    public void setToolTipTextInput(String tooltip) {
        setToolTipText(tooltip);
    }
}
