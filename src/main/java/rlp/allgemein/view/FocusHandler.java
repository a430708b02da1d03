package rlp.allgemein.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import rlp.allgemein.util.ThreadHelper;

/**
 * Diese Klasse dient zur Steuerung der Focus-Reihenfolge von Komponenten innerhalb
 * einer Wurzelkomponenten. Dabei werden an jede referenzierte Komponente Listener
 * gehangen, die Focus-Ereignisse beobachten und das Scrollen auf Anfrage triggern.
 * Über Enter bzw. Tab-Key-Ereignisse kann der Focus auf eine andere Komponente
 * gesetzt werden.
 * Zusätzlich implementiert diese Klasse auch eine eigene FocusTraversalPolicy und somit kann
 * die Focus-Reihenfolge der Komponenten exakt so übernommen werden, wie sie hier in diesem
 * Objekt angegeben ist.
 * Die Komponenten können über Referenzen oder über ihre Namen angegeben werden. Namen werden
 * über die Methoden der ComponentHelper-Klasse aufgelöst.
 */
public class FocusHandler
{
	/**
	 * Only controls console output of focus changes in focusGained; it has no effect on focus or
	 * scrolling.
	 */
	private boolean enableDebugging; // dient lediglich dem System.out.println
	private boolean enableAutoScroll;
	private boolean enableEnterScroll;
	private boolean enableNoneShowingScroll;
	private boolean enableTraversalPolicy;
	private boolean consumeKeyEvent;

	// original-Daten des Containers sichern für das TraversalPolicy Handling
	private boolean oldFocusCycleRoot;
	private boolean oldFocusTraversalPolicyProvider;

	// Attribute
	private Component root;
	/**
	 * The array order is the navigation order for Enter, Tab and the traversal policy. An empty
	 * array is accepted, but then getFirstComponent, getLastComponent and the policy constructor
	 * fail with an index error.
	 */
	private Component[] components;

	/**
	 * Written on every focusLost, even when the event has no source; scrollToVisible compares
	 * against it to avoid scrolling to the same component again.
	 */
	private Component lastFocusComponent;
	/**
	 * Updated by focusGained and by getComponentAfter/getComponentBefore; the policy hands it out
	 * as its default component.
	 */
	private Component defaultComponent;

	private FocusListener autoScrollListener;
	private KeyAdapter enterScrollListener;

	private FocusTraversalPolicy traversalPolicy;
	private FocusTraversalPolicy oldTraversalPolicy; // speichert die alte TraversalPolicy des Containers

	/**
	 * Erzeugt ein neues Handler-Objekt an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Namen.
	 * 
	 * @param root			Wurzel-Komponente
	 * @param names			Liste der enthaltenen Namen
	 */
	public FocusHandler(Component root, String[] names)
	{
		this(root, names, true);
	}

	/**
	 * Erzeugt ein neues Handler-Objekt an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Komponenten.
	 * 
	 * @param root			Wurzel-Komponente
	 * @param components	Liste der enthaltenen Komponenten
	 */
	public FocusHandler(Component root, Component[] components)
	{
		this(root, components, true);
	}

	/**
	 * Erzeugt ein neues Handler-Objekt an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Namen.
	 * 
	 * @param root				Wurzel-Komponente
	 * @param names				Liste der enthaltenen Namen
	 * @param consumeKeyEvent	Bestimmt ob ein ggf. bearbeitetes KeyEvent weiterverarbeitet oder als
	 * 							konsumiert gekennzeichnet werden soll
	 */
	public FocusHandler(Component root, String[] names, boolean consumeKeyEvent)
	{
		// Unlike the other enable flags, this value is only set by the constructors. dispose()
		// resets none of the flags, so they all survive a later create().
		this.consumeKeyEvent = consumeKeyEvent;
		create(root, names);
	}

	/**
	 * Erzeugt ein neues Handler-Objekt an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Komponenten.
	 * 
	 * @param root				Wurzel-Komponente
	 * @param components		Liste der enthaltenen Komponenten
	 * @param consumeKeyEvent	Bestimmt ob ein ggf. bearbeitetes KeyEvent weiterverarbeitet oder als
	 * 							konsumiert gekennzeichnet werden soll
	 */
	public FocusHandler(Component root, Component[] components, boolean consumeKeyEvent)
	{
		this.consumeKeyEvent = consumeKeyEvent;
		create(root, components);
	}

	/**
	 * <p>
	 * Erzeugt ein neues Handler-Objekt erneut an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Namen.
	 * </p>
	 * <p>
	 * <b>Bemerkung:</b>
	 * Alle gebundenen Listener werden entfernt und an die neuen Komponenten gesetzt.
	 * </p>
	 * 
	 * @param root			Wurzel-Komponente
	 * @param names			Liste der enthaltenen Namen
	 */
	public void create(Component root, String[] names)
	{
		// Laden aller wichtigen Daten
		boolean traversalPolicyEnabled = isTraversalPolicyEnabled();
		// dispose() switches the own traversal policy off; the saved flag switches it on again.
		dispose();
		setRoot(root);
		setComponents(names);

		enableTraversalPolicy(traversalPolicyEnabled);
	}

	/**
	 * <p>
	 * Erzeugt ein neues Handler-Objekt erneut an Hand der angegebenen Wurzel-Komponente
	 * und deren enthaltenen Komponenten.
	 * </p>
	 * <p>
	 * <b>Bemerkung:</b>
	 * Alle gebundenen Listener werden entfernt und an die neuen Komponenten gesetzt.
	 * </p>
	 * 
	 * @param root			Wurzel-Komponente
	 * @param components	Liste der enthaltenen Komponenten
	 */
	public void create(Component root, Component[] components)
	{
		// Laden aller wichtigen Daten
		boolean traversalPolicyEnabled = isTraversalPolicyEnabled();
		dispose();
		setRoot(root);
		setComponents(components);

		enableTraversalPolicy(traversalPolicyEnabled);
	}

	/**
	 * Gibt immer alle gebundenen Objekte wieder frei.
	 */
	public void dispose()
	{
		// Null only before the first create; a constructor calls create, which calls dispose
		// first.
		if(getComponents() != null)
		{
			// Removal must happen before the listener fields are cleared below. Otherwise the
			// getters would build new listener instances, and removing those would leave the old
			// ones attached.
			for(Component component:getComponents())
			{
				// alle relevanten Listener entfernen
				component.removeFocusListener(getAutoScrollListener());
				component.removeKeyListener(getEnterScrollListener());
			}
		}
		// Must run while root is still set, because it writes the saved policy, cycle-root and
		// provider values back onto the root.
		enableTraversalPolicy(false);

		root = null;
		components = null;

		lastFocusComponent = null;
		defaultComponent = null;

		// The next setComponents lazily creates fresh listener instances through the getters.
		autoScrollListener = null;
		enterScrollListener = null;

		traversalPolicy = null;
		oldTraversalPolicy = null;
	}

	private void setRoot(Component root)
	{
		if(root == null)
		{
			throw new NullPointerException("Die Wurzel-Komponente darf nicht null sein!!");
		}
		this.root = root;
	}

	/**
	 * Liefert die angegebene Wurzel-Komponente zurück, in welcher sich alle zu
	 * betrachtenden Komponenten befinden.
	 * 
	 * @return	Wurzel-Komponente
	 */
	public Component getRoot()
	{
		return root;
	}

	/**
	 * A null array or a null entry throws NullPointerException. A component not contained in root
	 * throws NoSuchElementException. Each accepted component gets both listeners.
	 */
	private void setComponents(Component[] components)
	{
		if(components == null)
		{
			throw new NullPointerException("Es sind keine Komponenten angegeben.");
		}

		List<Component> componentList = new ArrayList<Component>();
		for(Component component:components)
		{
			if(component == null)
			{
				throw new NullPointerException("Eine Komponente darf nicht null sein.");
			}
			if(!ComponentHelper.containsComponent(getRoot(), component))
			{
				throw new NoSuchElementException("Die Wurzelkomponente beinhaltet die angegebene Komponente nicht.");
			}
			component.addFocusListener(getAutoScrollListener());
			component.addKeyListener(getEnterScrollListener());

			componentList.add(component);
		}

		// in ein Array umwandeln
		this.components = componentList.toArray(new Component[componentList.size()]);
	}

	/**
	 * Each name is resolved inside root through ComponentHelper.getComponent. A null name throws
	 * NullPointerException, and an unresolved name throws NoSuchElementException.
	 */
	private void setComponents(String[] names)
	{
		if(names == null)
		{
			throw new NullPointerException("Es sind keine Komponenten angegeben.");
		}

		List<Component> componentList = new ArrayList<Component>();
		for(int i=0; i<names.length; i++)
		{
			if(names[i] == null)
			{
				throw new NullPointerException("Ein Komponentenname darf nicht null sein!!");
			}

			Component component = ComponentHelper.getComponent(getRoot(), names[i]);
			if(component == null) 
			{
				throw new NoSuchElementException("Die Wurzelkomponente beinhaltet keine Komponente mit Namen '" +
						names[i] + "'."); 
			}
			component.addFocusListener(getAutoScrollListener());
			component.addKeyListener(getEnterScrollListener());

			componentList.add(component);
		}

		// in ein Array umwandeln
		components = componentList.toArray(new Component[componentList.size()]);
	}

	/**
	 * Liefert die angegebene Liste der handhabbaren Komponenten zurück.
	 * 
	 * @return	Liste der handhabbaren Komponenten.
	 */
	public Component[] getComponents()
	{
		return components;
	}

	/**
	 * Liefert die in der Liste das erste Element zurück.
	 * 
	 * @return	erster Komponente in der Liste
	 */
	public Component getFirstComponent()
	{
		// Throws ArrayIndexOutOfBoundsException on an empty list and NullPointerException after
		// dispose().
		return getComponents()[0];
	}

	/**
	 * Liefert die in der Liste das letzte Element zurück.
	 * 
	 * @return	letzte Komponente in der Liste
	 */
	public Component getLastComponent()
	{
		return getComponents()[getComponents().length-1];
	}

	/**
	 * Liefert die Komponente zurück, welche aktuell den Focus hält. Sollte
	 * keine der handhabbaren Komponenten den Fokus halten, wird die zuletzt
	 * aktive Komponente zurückgegeben. Existiert diese nicht, wird getestet,
	 * ob die erste Komponente editierbar ist. Trifft dies zu, wird diese
	 * zurückgegeben, ansonsten wird die nächste fokussierbare Komponente
	 * gesucht.
	 * 
	 * @return	schon fokussierte, ansonsten letzte fokussierte, ansonsten erste editierbare
	 * 			bzw. nächste fokussierbare Komponente
	 */
	public Component getComponentWithFocus()
	{
		Component component = ComponentHelper.getComponentWithFocus(getRoot());
		if(component == null)
		{
			component = getLastFocusedComponent();

			if(component == null)
			{
				// Only reached when nothing in root has focus and no component has lost focus yet.
				Component first = getComponents()[0];
				if(isEditable(first))
				{
					component = first;
				}
				else
				{
					// The search starts after first, not at first. It may return null if no later
					// component is showing, focusable and enabled.
					component = getNextFocusableComponent(first);
				}
			}
		}
		return component;
	}

	/**
	 * Liefert die zuletzt fokussierte Komponente aus dem
	 * handhabbaren Bereich zurück.
	 * 
	 * @return	zuletzt fokussierte und handhabbare Komponente
	 */
	public Component getLastFocusedComponent()
	{
		return lastFocusComponent;
	}

	/**
	 * Liefert die nächste fokussierbare Komponenten nach der angegebenen Komponente
	 * zurück. Ist keine Komponente angegeben, wird die Komponente mit dem Focus verwendet.
	 * 
	 * @param component	Start-Komponente oder <code>null</code>
	 * @return	nächste fokussierbare Komponente
	 */
	public Component getNextFocusableComponent(Component component)
	{
		return getNext(component, false);
	}

	/**
	 * Liefert die nächste editierbare Komponenten nach der angegebenen Komponente
	 * zurück. Ist keine Komponente angegeben, wird die Komponente mit dem Focus verwendet.
	 * Die Suche wird dabei am Anfang der Liste fortgesetzt.
	 * 
	 * @param component	Start-Komponente oder <code>null</code>
	 * @return	nächste editierbare Komponente
	 */
	public Component getNextEditableComponent(Component component)
	{
		return getNext(component, true);
	}

	/**
	 * Passing null means starting at the component that currently has focus.
	 */
	private Component getNext(Component component, boolean editable)
	{
		if(component == null)
		{
			component = getComponentWithFocus();
		}
		
		int index = indexOf(component);
		// A start outside the list begins at index 0. The editable search makes a second pass from
		// index 0. Example with 4 entries, start at index 2, editable: checks 3, then 0, 1, 2, 3.
		if(index < 0)
		{
			index = 0;
		}
		else
		{
			index++;
		}

		// bei editierbaren Komponenten wird ein zweiter Durchlauf ab Listenanfang gemacht
		for(int k=0; k<(editable?2:1); k++)
		{
			while(index < getComponents().length)
			{
				Component candidate = getComponents()[index];

				// With non-showing scroll enabled, the component's own visible flag is enough.
				// Otherwise isShowing also requires every parent to be visible and the component
				// to be displayable.
				if(isNoneShowingScrollEnabled() ? candidate.isVisible() : candidate.isShowing())
				{
					if(candidate.isFocusable() && candidate.isEnabled()
							&& (!editable || isEditable(candidate)))
					{
						return candidate;
					}
				}
				index++;
			}
			index = 0;
		}
		return null;
	}

	/**
	 * Liefert die vorherige fokussierbare Komponenten vor der angegebenen Komponente
	 * zurück. Ist keine Komponente angegeben, wird die Komponente mit dem Focus verwendet.
	 * 
	 * @param component	Start-Komponente oder <code>null</code>
	 * @return	vorherige fokussierbare Komponente
	 */
	public Component getPreviousFocusableComponent(Component component)
	{
		return getPrevious(component, false);
	}
	
	/**
	 * Liefert die vorherige editierbare Komponenten vor der angegebenen Komponente
	 * zurück. Ist keine Komponente angegeben, wird die Komponente mit dem Focus verwendet.
	 * Die Suche wird dabei am Ende der Liste fortgesetzt.
	 * 
	 * @param component	Start-Komponente oder <code>null</code>
	 * @return	vorherige editierbare Komponente
	 */
	public Component getPreviousEditableComponent(Component component)
	{
		return getPrevious(component, true);
	}

	/**
	 * Same rules as getNext, mirrored. --index starts at the entry before the start, or at the
	 * last entry when the start is not in the list. Only the editable search wraps around to the
	 * end.
	 */
	private Component getPrevious(Component component, boolean editable)
	{
		if(component == null)
		{
			component = getComponentWithFocus();
		}
		
		int index = indexOf(component);
		if(index < 0)
		{
			index = getComponents().length;
		}

		// bei editierbaren Komponenten wird ein zweiter Durchlauf ab Listenende gemacht
		for(int k=0; k<(editable?2:1); k++)
		{
			while(--index >= 0)
			{
				Component candidate = getComponents()[index];

				if(isNoneShowingScrollEnabled() ? candidate.isVisible() : candidate.isShowing())
				{
					if(candidate.isFocusable() && candidate.isEnabled()
							&& (!editable || isEditable(candidate)))
					{
						return candidate;
					}
				}
			}
			index = getComponents().length;
		}
		return null;
	}

	/**
	 * Test, ob die angegebene Komponente in der Liste der handhabbaren
	 * Komponenten enthalten ist. 
	 * 
	 * @param component Testfall
	 * @return	<code>true</code> Komponente ist in der Liste einhalten
	 * 			<code>false</code> Komponente nicht in der Liste enthalten
	 */
	public boolean contains(Component component)
	{
		return indexOf(component) >= 0;
	}

	private int indexOf(Component component)
	{
		int i = 0;
		for(Component candidate:getComponents())
		{
			// bei ComboBoxen zählt auch die Editor-Komponente
			if(candidate == component  || candidate instanceof JComboBox
					&& ((JComboBox)candidate).getEditor().getEditorComponent() == component)
			{
				return i;
			}
			i++;
		}

		return -1;
	}

	/**
	 * Diese Methode bewirkt das Setzen des Focus durch Aufruf der Methode 
	 * {@link Component#requestFocusInWindow()}. Zusätzlich wird nur dann
	 * gescrollt, wenn die Komponente momentan nicht die letzte Komponente
	 * mit Focus ist.
	 */
	public void setFocus(String name)
	{
		if(name != null)
		{
			Component component = ComponentHelper.getComponent(getRoot(), name);
			if(component != null)
			{
				setFocus(component);
			}
		}
	}

	/**
	 * Diese Methode bewirkt das Setzen des Focus durch Aufruf der Methode 
	 * {@link Component#requestFocusInWindow()}. Zusätzlich wird nur dann
	 * gescrollt, wenn die Komponente momentan nicht die letzte Komponente
	 * mit Focus ist.
	 */
	public void setFocus(final Component component)
	{
		if(component != null)
		{
			// Scrolling happens immediately. The focus request is queued with invokeLater, so it
			// runs after the event currently being handled, such as the key release that triggered
			// it.
			scrollToVisible(component);

			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					component.requestFocusInWindow();
				}
			});
		}
	}

	/**
	 * Diese Methode bewirkt für den nächsten Focus das Setzen des Focus durch Aufruf der 
	 * Methode {@link Component#requestFocusInWindow()}. Die Suche überspringt Komponenten,
	 * welche nicht fokussierbar, nicht aktiv oder nicht sichtbar sind.
	 */
	public void setFocusNext()
	{
		Component component = getNextFocusableComponent(null);
		if(component != null)
		{
			setFocus(component);
		}
	}

	/**
	 * Diese Methode bewirkt für den vorherigen Fokus das Setzen des Focus durch Aufruf der 
	 * Methode {@link Component#requestFocusInWindow()}. Die Suche überspringt Komponenten,
	 * welche nicht fokussierbar, nicht aktiv oder nicht sichtbar sind.
	 */
	public void setFocusPrevious()
	{
		Component component = getPreviousFocusableComponent(null);
		if(component != null)
		{
			setFocus(component);
		}
	}

	public void enableDebugging(boolean b)
	{
		this.enableDebugging = b;
	}

	public void enableAutoScroll(boolean b)
	{
		this.enableAutoScroll = b;
	}

	public void enableEnterScroll(boolean b)
	{
		this.enableEnterScroll = b;
	}

	public void enableNoneShowingScroll(boolean b)
	{
		this.enableNoneShowingScroll = b;
	}

	public void enableTraversalPolicy(boolean b)
	{
		// Acts only on an actual change and only when root is a Container; otherwise even the flag
		// stays unchanged.
		if(b != isTraversalPolicyEnabled() && getRoot() instanceof Container)
		{
			Container container = (Container) getRoot();
			this.enableTraversalPolicy = b;

			if(isTraversalPolicyEnabled())
			{
				// alten Status sichern
				oldTraversalPolicy = container.getFocusTraversalPolicy();
				oldFocusCycleRoot = container.isFocusCycleRoot();
				oldFocusTraversalPolicyProvider = container.isFocusTraversalPolicyProvider();

				container.setFocusTraversalPolicy(getTraversalPolicy());
				// The root provides the policy for its children without becoming a focus cycle
				// root of its own.
				container.setFocusCycleRoot(false);
				container.setFocusTraversalPolicyProvider(true);
			}
			else
			{
				container.setFocusTraversalPolicy(oldTraversalPolicy);
				container.setFocusCycleRoot(oldFocusCycleRoot);
				container.setFocusTraversalPolicyProvider(oldFocusTraversalPolicyProvider);
			}
		}
	}

	public boolean isAutoScrollEnabled()
	{
		return enableAutoScroll;
	}

	public boolean isEnterScrollEnabled()
	{
		return enableEnterScroll;
	}

	public boolean isNoneShowingScrollEnabled()
	{
		return enableNoneShowingScroll;
	}

	public boolean isTraversalPolicyEnabled()
	{
		return enableTraversalPolicy;
	}

	protected FocusListener getAutoScrollListener()
	{
		if(autoScrollListener == null)
		{
			autoScrollListener = new FocusListener()
			{
				public void focusGained(FocusEvent ev)
				{
					Component source = ev.getComponent();
					Component oppositeComponent = ev.getOppositeComponent();

					if(source != null)
					{
						if(enableDebugging)
						{
							// Test auf Name der Komponenten
							String sourceName = source.getName() == null ? source.toString() : source.getName(); 
							String oppositeName = oppositeComponent == null ? ""
									: (" FocusLost=" + (oppositeComponent.getName() == null ? oppositeComponent.toString() : oppositeComponent.getName()));

							System.out.println("FocusGained=" + sourceName + oppositeName);
						}

						// Scrolling happens before the subclass hook runs. defaultComponent is
						// updated only after the hook returns.
						if(isAutoScrollEnabled())
						{
							scrollToVisible(source);
						}
						doHandleFocusGained(source);
						defaultComponent = source;
					}
				}

				public void focusLost(FocusEvent ev)
				{
					Component source = ev.getComponent();
					if(source != null)
					{
						doHandleFocusLost(source);
					}
					lastFocusComponent = source;
				}
			};
		}
		return autoScrollListener;
	}

	protected KeyAdapter getEnterScrollListener()
	{
		if(enterScrollListener == null)
		{
			enterScrollListener = new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent ev)
				{
					Object source = ev.getSource();
					int keyCode = ev.getKeyCode();

					// Wechsel des Focus bei Enter drücken
					if(isEnterScrollEnabled() && source instanceof Component && keyCode == KeyEvent.VK_ENTER)
					{
						Component component = (Component) source;
						// Shift+Enter moves back in every component, including text areas.
						// setFocus ignores a null result when no editable component is found.
						if(ev.isShiftDown())
						{
							setFocus(getPreviousEditableComponent(component));
						}
						else
						{
							// bei Textbereichen nur mit gedrückter Strg-Taste wechseln
							if(component instanceof JTextArea || component instanceof JEditorPane)
							{
								if(!ev.isControlDown())
								{
									return;
								}
							}
							setFocus(getNextEditableComponent(component));
						}

						if(consumeKeyEvent)
						{
							ev.consume();
						}
					}
					else // Spezialbehandlung von javax.swing.JTextArea und javax.swing.JEditorPane
						if(isTraversalPolicyEnabled() && (source instanceof JTextArea
								|| source instanceof JEditorPane) && keyCode == KeyEvent.VK_TAB)
					{
						Component component = (Component)source;
						if(ev.isControlDown())
						{
							setFocus(getNextEditableComponent(component));
							if(consumeKeyEvent)
							{
								ev.consume();
							}
						}
						else if(ev.isShiftDown())
						{
							setFocus(getPreviousEditableComponent(component));
							if(consumeKeyEvent)
							{
								ev.consume();
							}
						}
					}
				}
			};
		}
		return enterScrollListener;
	}

	protected FocusTraversalPolicy getTraversalPolicy()
	{
		if(traversalPolicy == null)
		{
			// The policy constructor sets defaultComponent to the first entry, so it needs a
			// non-empty list.
			traversalPolicy = new FocusHandlerTraversalPolicy(this);
		}
		return traversalPolicy;
	}

	/**
	 * Mögliches onHandleFocusGained für Erben dieser Klasse. Diese Methode
	 * wird innerhalb des Listener {@link #getAutoScrollListener()}
	 * nach dem optionalen Scrollen durchlaufen. 
	 */
	protected void doHandleFocusGained(Component source)
	{
	}

	/**
	 * Mögliches onHandleFocusLost für Erben dieser Klasse. Diese Methode
	 * wird innerhalb des Listener {@link #getAutoScrollListener()}
	 * beim Verlust des Focus durchlaufen.
	 */
	protected void doHandleFocusLost(Component source)
	{
	}

	/**
	 * Prüft, ob die übergebene Component editierbar ist.
	 * 
	 * @param component Component, auf die geprüft werden soll
	 * @return <code>true</code> editierbar
	 * 		   <code>false</code> nicht editierbar
	 */
	protected boolean isEditable(Component component)
	{
		// A disabled component is never editable. Text components report their own editable flag.
		// Toggle buttons, combo boxes and spinners always count as editable when enabled; anything
		// else does not.
		if(component.isEnabled())
		{
			if(component instanceof TextComponent)
			{
				return ((TextComponent)component).isEditable();
			}
			else if(component instanceof JTextComponent)
			{
				return ((JTextComponent)component).isEditable();
			}
			else if(component instanceof JToggleButton || component instanceof JComboBox
					|| component instanceof JSpinner)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Zeigt einen MessageDialog an. Anschließend wird der Focus-Status der
	 * handhabbaren Komponenten wieder hergestellt.
	 * 
	 * @param parentComponent	Eltern-Komponente
	 * @param messageType		Nachrichtentyp
	 * @param title				Titel des Dialogs
	 * @param message			Nachricht, welche angezeigt werden soll
	 */
	public void showMessageDialog(Component parentComponent,
			int messageType, String title, Object message)
	{
		boolean tempEnterScroll = isEnterScrollEnabled();
		// Enter navigation is off while the modal dialog is open. It is only restored by the
		// delayed task, so the Enter used to close the dialog does not move the focus.
		enableEnterScroll(false);
		JOptionPane.showMessageDialog(parentComponent, message,
				title, messageType);

		// Focus-Handling generell für die Editor-Komponenten
		// nicht unbedingt notwendig, da der Fokus schon wo
		// anders gesetzt sein kann!!!
		final Component componentWithFocus = getComponentWithFocus();
		// The saved flag and the focus are restored together, scheduled with a delay of 250 ms.
		ThreadHelper.runTaskLater(250L, new Runnable()
		{
			public void run()
			{
				// alten Status wieder setzen
				enableEnterScroll(tempEnterScroll);
				setFocus(componentWithFocus);
			}
		});
	}

	private void scrollToVisible(Component component)
	{
		// nur scrollen, wenn die Komponente nicht die zuletzt fokussierte Komponente ist
		if(!component.equals(getLastFocusedComponent()))
		{
			ComponentHelper.scrollToVisible(component, true);
		}
	}

	private class FocusHandlerTraversalPolicy extends FocusTraversalPolicy
	{
		FocusHandler handler;

		public FocusHandlerTraversalPolicy(FocusHandler handler)
		{
			this.handler = handler;
			this.handler.defaultComponent = this.handler.getFirstComponent();
		}

		@Override
		public Component getComponentAfter(Container aContainer, Component aComponent)
		{
			// Returns null at the end of the list without wrapping, but then sets the default
			// component to the first entry.
			Component component = handler.getNextFocusableComponent(aComponent);
			handler.defaultComponent = component == null ? handler.getFirstComponent() : component;
			return component;
		}

		@Override
		public Component getComponentBefore(Container aContainer, Component aComponent)
		{
			// Returns null at the start of the list without wrapping, but then sets the default
			// component to the last entry.
			Component component = handler.getPreviousFocusableComponent(aComponent);
			handler.defaultComponent = component == null ? handler.getLastComponent() : component;
			return component;
		}

		@Override
		public Component getDefaultComponent(Container aContainer)
		{
			return handler.defaultComponent;
		}

		@Override
		public Component getFirstComponent(Container aContainer)
		{
			return handler.getFirstComponent();
		}

		@Override
		public Component getLastComponent(Container aContainer)
		{
			return handler.getLastComponent();
		}
	}
}
