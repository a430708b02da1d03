// Stand-in für das OVISE-Framework: ersetzt ovise.technology.interaction.aspect.InputTextAspect (Texteingabe einer Sicht).
package ovise.technology.interaction.aspect;

/**
 * Sicht mit einem Text, der gelesen und gesetzt werden kann.
 */
public interface InputTextAspect {

  String getTextInput();

  void setTextInput(String text);
}
