// Stand-in für das OVISE-Framework: ersetzt ovise.technology.interaction.aspect.EditableAspect (Editierbarkeit einer Sicht).
package ovise.technology.interaction.aspect;

/**
 * Sicht, deren Editierbarkeit umgeschaltet werden kann.
 */
public interface EditableAspect {

  void setEditable(boolean editable);
}
