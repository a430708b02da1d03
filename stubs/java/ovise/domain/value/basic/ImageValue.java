// Stand-in für das OVISE-Framework: ersetzt ovise.domain.value.basic.ImageValue (Bild als Fachwert).
package ovise.domain.value.basic;

import javax.swing.ImageIcon;

import ovise.domain.value.Value;

/**
 * Ein Bild als Fachwert; definiert, wenn ein Bild vorliegt.
 */
public class ImageValue implements Value {

  private final ImageIcon icon;

  public ImageValue(ImageIcon icon) {
    this.icon = icon;
  }

  /**
   * Liefert das Bild.
   */
  public ImageIcon getIcon() {
    return icon;
  }

  @Override
  public boolean isDefined() {
    return icon != null;
  }
}
