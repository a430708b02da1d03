package rlp.allgemein.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Hilfsmethoden zum Suchen von Komponenten innerhalb einer Wurzelkomponente.
 */
public class ComponentHelper
{
	private ComponentHelper()
	{
	}

	/**
	 * Prüft, ob die Komponente die Wurzel selbst ist oder in ihr liegt.
	 */
	public static boolean containsComponent(Component root, Component component)
	{
		if(root == null || component == null)
		{
			return false;
		}
		return SwingUtilities.isDescendingFrom(component, root);
	}

	/**
	 * Sucht die Komponente mit dem angegebenen Namen (getName()) in der Wurzel.
	 * 
	 * @return die Komponente oder <code>null</code>
	 */
	public static Component getComponent(Component root, String name)
	{
		if(root == null || name == null)
		{
			return null;
		}
		if(name.equals(root.getName()))
		{
			return root;
		}
		if(root instanceof Container)
		{
			for(Component child:((Container) root).getComponents())
			{
				Component component = getComponent(child, name);
				if(component != null)
				{
					return component;
				}
			}
		}
		return null;
	}

	/**
	 * Liefert die Komponente mit dem Fokus, wenn sie in der Wurzel liegt, sonst <code>null</code>.
	 */
	public static Component getComponentWithFocus(Component root)
	{
		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return containsComponent(root, focusOwner) ? focusOwner : null;
	}

	/**
	 * Scrollt die umgebenden Scrollbereiche so, dass die Komponente sichtbar wird.
	 * 
	 * @param component		Komponente
	 * @param whole			<code>true</code> die ganze Komponente, <code>false</code> nur die linke obere Ecke
	 */
	public static void scrollToVisible(Component component, boolean whole)
	{
		Container parent = component.getParent();
		if(parent instanceof JComponent)
		{
			Rectangle bounds = component.getBounds();
			if(!whole)
			{
				bounds.setSize(1, 1);
			}
			((JComponent) parent).scrollRectToVisible(bounds);
		}
	}
}
