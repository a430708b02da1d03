// Stand-in für das OVISE-Framework: ersetzt ovisex.handling.tool.wizard.WizardInfospaceUI (Infobereich eines Assistenten).
package ovisex.handling.tool.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Infobereich oben im Assistenten: Symbol, Titel, Hinweistext und Fehlertext (rot).
 */
public class WizardInfospaceUI {

  private final Color hintergrund;
  private final Color vordergrund;
  private final JLabel iconView = new JLabel();
  private final JLabel titleView = new JLabel();
  private final JTextArea hintTextView = erzeugeTextView();
  private final JTextArea errorTextView = erzeugeTextView();
  private Component infospace;
  private int preferredHeight = -1;

  /**
   * @param background Hintergrund des Infobereichs.
   * @param foreground Hintergrund der Textflächen (Hinweis, Fehler) davor.
   */
  public WizardInfospaceUI(Color background, Color foreground) {
    this.hintergrund = background;
    this.vordergrund = foreground;
    titleView.setFont(titleView.getFont().deriveFont(Font.BOLD));
    errorTextView.setForeground(Color.RED);
  }

  /**
   * Baut den Infobereich und liefert ihn.
   */
  protected Component createInfospace() {
    JPanel panel = new JPanel(new BorderLayout(10, 0)) {
      private static final long serialVersionUID = 1L;

      @Override
      public Dimension getPreferredSize() {
        Dimension groesse = super.getPreferredSize();
        return preferredHeight < 0 ? groesse : new Dimension(groesse.width, preferredHeight);
      }
    };
    panel.setBackground(hintergrund);
    panel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
        BorderFactory.createEmptyBorder(5, 10, 5, 10)));

    JPanel texte = new JPanel();
    texte.setOpaque(false);
    texte.setLayout(new BoxLayout(texte, BoxLayout.Y_AXIS));
    titleView.setAlignmentX(Component.LEFT_ALIGNMENT);
    hintTextView.setAlignmentX(Component.LEFT_ALIGNMENT);
    errorTextView.setAlignmentX(Component.LEFT_ALIGNMENT);
    hintTextView.setBackground(vordergrund);
    errorTextView.setBackground(vordergrund);
    texte.add(titleView);
    texte.add(Box.createVerticalStrut(3));
    texte.add(hintTextView);
    texte.add(errorTextView);

    panel.add(texte, BorderLayout.CENTER);
    panel.add(iconView, BorderLayout.EAST);
    return panel;
  }

  /**
   * Liefert den Infobereich; er wird beim ersten Aufruf gebaut.
   */
  public Component getInfospace() {
    if (infospace == null) {
      infospace = createInfospace();
    }
    return infospace;
  }

  public JTextArea getHintTextView() {
    return hintTextView;
  }

  public JTextArea getErrorTextView() {
    return errorTextView;
  }

  /**
   * Setzt die bevorzugte Höhe des Infobereichs.
   */
  public void setPreferredHeight(int hoehe) {
    preferredHeight = hoehe;
    if (infospace != null) {
      infospace.revalidate();
    }
  }

  public void setIcon(ImageIcon icon) {
    iconView.setIcon(icon);
  }

  public void setTitle(String titel) {
    titleView.setText(titel);
  }

  public void setHintText(String text) {
    hintTextView.setText(text);
  }

  public void setErrorText(String text) {
    errorTextView.setText(text);
  }

  private static JTextArea erzeugeTextView() {
    JTextArea textView = new JTextArea();
    textView.setEditable(false);
    textView.setLineWrap(true);
    textView.setWrapStyleWord(true);
    return textView;
  }
}
