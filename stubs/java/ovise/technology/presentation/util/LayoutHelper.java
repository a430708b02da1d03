// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.util.LayoutHelper (GridBag-Anordnung).
package ovise.technology.presentation.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Ordnet Sichten in einem GridBagLayout an. Die Gewichte folgen aus der Füllart: wer waagrecht
 * füllt, erhält weightx 1, wer senkrecht füllt, weighty 1 (BOTH beides), sonst 0.
 */
public final class LayoutHelper {

  private LayoutHelper() {
  }

  /**
   * Wie {@link #layout(Container, Component, int, int, int, int, int, int, int, int, int, int, int)}
   * ohne innere Polsterung.
   */
  public static void layout(Container container, Component component, int gridx, int gridy,
      int gridwidth, int gridheight, int anchor, int fill, int top, int left, int bottom, int right) {
    layout(container, component, gridx, gridy, gridwidth, gridheight, anchor, fill, top, left, bottom,
        right, 0);
  }

  /**
   * Fügt die Sicht dem Behälter hinzu (dessen Layout wird nötigenfalls ein GridBagLayout).
   *
   * @param gridx Spalte (oder GridBagConstraints.RELATIVE).
   * @param gridy Zeile (oder GridBagConstraints.RELATIVE).
   * @param gridwidth Anzahl Spalten.
   * @param gridheight Anzahl Zeilen.
   * @param anchor Ausrichtung (GridBagConstraints).
   * @param fill Füllart (GridBagConstraints).
   * @param top Abstand oben.
   * @param left Abstand links.
   * @param bottom Abstand unten.
   * @param right Abstand rechts.
   * @param ipadx zusätzliche Breite der Sicht.
   */
  public static void layout(Container container, Component component, int gridx, int gridy,
      int gridwidth, int gridheight, int anchor, int fill, int top, int left, int bottom, int right,
      int ipadx) {
    if (!(container.getLayout() instanceof GridBagLayout)) {
      container.setLayout(new GridBagLayout());
    }
    boolean waagrecht = fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH;
    boolean senkrecht = fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH;
    GridBagConstraints c = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
        waagrecht ? 1.0 : 0.0, senkrecht ? 1.0 : 0.0, anchor, fill,
        new Insets(top, left, bottom, right), ipadx, 0);
    container.add(component, c);
  }
}
