// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.FrameView (Fenster).
package ovise.technology.presentation.view;

import javax.swing.JFrame;

/**
 * Fenster mit Titel.
 */
public class FrameView extends JFrame {

  private static final long serialVersionUID = 1L;

  public FrameView(String titel) {
    super(titel);
  }
}
