package rlp.statistik.sg411.mep.util;

import java.awt.Font;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import ovise.domain.value.basic.ImageValue;

import rlp.statistik.sg411.mep.domain.value.DeviceDisplay;
import rlp.statistik.sg411.mep.technology.environment.MEPLogger;

/**
 * Hilfsklasse der MEP fuer Look-and-Feel, Anzeigegeraet und Bilder.
 */
public class DialogManager {

    /**
     * Aktuelles Anzeigegeraet.
     */
    private static DeviceDisplay display = DeviceDisplay.STANDARD;

    private DialogManager() {
    }

    /**
     * Setzt das Look-and-Feel des Betriebssystems.
     */
    public static void setSystemLookAndFeel() {
        try {
            UIManager.setLookAndFeel(getSystemLookAndFeelClassName());
        } catch (Exception exc) {
            MEPLogger.instance().writeWarning("Das System-LookAndFeel kann nicht gesetzt werden: " + exc);
        }
    }

    /**
     * Setzt das Anzeigegeraet und vergroessert die Schriften des Look-and-Feels um dessen
     * Wert.
     */
    public static void setDisplay(DeviceDisplay deviceDisplay) {
        int resize = deviceDisplay.getFontResizeValue() - display.getFontResizeValue();
        display = deviceDisplay;

        if (resize != 0) {
            List<Object> keys = new ArrayList<Object>();
            for (Enumeration<Object> e = UIManager.getDefaults().keys(); e.hasMoreElements();) {
                keys.add(e.nextElement());
            }
            for (Object key : keys) {
                Object value = UIManager.get(key);
                if (value instanceof FontUIResource) {
                    Font font = (Font) value;
                    UIManager.put(key, new FontUIResource(font.deriveFont(font.getSize2D() + resize)));
                }
            }
        }
    }

    /**
     * Liefert true, wenn das Anzeigegeraet ein Touchscreen ist.
     */
    public static boolean isTouchScreenDisplay() {
        return display.isTouchScreen();
    }

    /**
     * Liefert die Vergroesserung der Schriften des Anzeigegeraets.
     */
    public static int getFontResizeValue() {
        return display.getFontResizeValue();
    }

    /**
     * Erzeugt ein Bild aus der Ressource neben der uebergebenen Klasse.
     *
     * @param c Klasse, neben der die Ressource liegt.
     * @param name Name der Ressource.
     */
    public static ImageValue createImage(Class c, String name) {
        URL url = c.getResource(name);

        if (url == null) {
            MEPLogger.instance().writeWarning("Das Bild '" + name + "' zu " + c.getName() + " fehlt.");
            return new ImageValue(new ImageIcon());
        }
        return new ImageValue(new ImageIcon(url));
    }

    /**
     * Liefert die installierten Look-and-Feels.
     */
    public static UIManager.LookAndFeelInfo[] getInstalledLookAndFeels() {
        return UIManager.getInstalledLookAndFeels();
    }

    /**
     * Liefert den Klassennamen des Look-and-Feels des Betriebssystems.
     */
    public static String getSystemLookAndFeelClassName() {
        return UIManager.getSystemLookAndFeelClassName();
    }
}
