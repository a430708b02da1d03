package rlp.allgemein.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import rlp.allgemein.util.DialogManager;

/**
 * Diese Hilfsklasse beinhaltet statische Methoden, die
 * sich auf die Behandlung von {@link Component} und {@link Point}
 * bezieht: z.B. {@link #setLocationOnScreen(Component, Rectangle)}.
 */
public class LocationHelper
{
	/**
	 * Liefert eine Location für die übergebene Komponente zurück.
	 * Das übergebene Rechteck wird zunächst auf den Bildschirm-Bereich
	 * korrigiert. Anschließend wird nacheinander unterhalb und oberhalb
	 * des Rechtecks linksbündig, dann unterhalb und oberhalb rechtsbündig
	 * ein Punkt gesucht, an dem die Komponente vollständig auf den Bildschirm passt.
	 * Passt keine Position, wird eine Null-Location zurückgeliefert.
	 * 
	 * @param component	Komponente, für welche die Location angepasst werden soll
	 * @param bounds	Start-Rechteck, an dessen Position die Komponente
	 * 					angezeigt werden soll
	 * @return Punkt für die Komponente, an welche angezeigt werden soll
	 * 				
	 */
	public static Point getLocationOnScreen(Component component, Rectangle bounds)
	{
		// Only checked when assertions are enabled; otherwise a null argument fails later with
		// NullPointerException.
		assert(component != null);
		assert(bounds != null);
		
		// bounds is corrected in place, so the caller's rectangle changes. Example on a
		// 1024-pixel-wide screen: x=900, width=300 becomes width=124.
		Dimension screen = DialogManager.getScreenSize();
		Dimension dim = component.getSize();

		// Prüfung auf Korrektheit des Übergabefeldes
		if(bounds.x < 0)
		{
			bounds.x = 0;
		}
		if(bounds.y < 0)
		{
			bounds.y = 0;
		}
		if(bounds.width < 0)
		{
			bounds.width = 0;
		}
		if(bounds.height < 0)
		{
			bounds.height = 0;
		}
		if(bounds.x < screen.width && bounds.x + bounds.width > screen.width)
		{
			bounds.width = screen.width - bounds.x;
		}
		if(bounds.y < screen.height && bounds.y + bounds.height > screen.height)
		{
			bounds.height = screen.height - bounds.y;
		}

		// 1) Start unter Ankerpunkt, linksbündig
		// 2) dann Start über Ankerpunkt, linksbündig
		// 3) Start unter Ankerpunkt, rechtsbündig
		// 4) Start über Ankerpunkt, rechtsbündig
		// 5) Null-Location, Größe zu groß
		Point LUA = new Point(bounds.x, bounds.y);                           // LUA - linke obere Ecke des Ankers
		Point LOA = new Point(bounds.x, bounds.y + bounds.height);           // LOA - linke untere Ecke des Ankers
		Point RUA = new Point(bounds.x + bounds.width, bounds.y);            // RUA - rechte obere Ecke des Ankers
		Point ROA = new Point(bounds.x + bounds.width, bounds.y + bounds.height); // ROA - rechte untere Ecke des Ankers

		Point start;
		// Example: screen 1024x768, anchor (100,200,80,20), component 300x150. Below-left gives
		// (100,220), and 220+150=370 fits, so that point is used.
		if(LOA.y + dim.height <= screen.height && LOA.x + dim.width <= screen.width)
		{
			start = LOA;
		}
		else
		if(LUA.y - dim.height >= 0 && LUA.x + dim.width <= screen.width)
		{
			start = new Point(LUA.x, LUA.y - dim.height);
		}
		else
		if(ROA.y + dim.height <= screen.height  && ROA.x - dim.width >= 0)
		{
			start = new Point(ROA.x - dim.width, ROA.y);
		}
		else
		if(RUA.y - dim.height >= 0 && RUA.x - dim.width >= 0)
		{
			start = new Point(RUA.x - dim.width, RUA.y - dim.height);
		}
		else
		{
			// Fallback, wenn nichts mehr geht
			start = new Point(0,0);
		}
		return start;
	}

	/**
	 * Setzt die berechnete Location für die übergebene Komponente. Als Fallback
	 * wird ein Fenster beim Erhalt der Null-Location im Zentrum des Bildschirms
	 * positioniert.
	 * 
	 * @param component	Komponente, für welche die Location angepasst werden soll
	 * @param bounds	Start-Rechteck, an dessen Position die Komponente
	 * 					angezeigt werden soll
	 */
	public static void setLocationOnScreen(Component component, Rectangle bounds)
	{
		Point start = getLocationOnScreen(component, bounds);
		
		// The point (0,0) is taken as the fallback signal; windows are then centered on the
		// screen, other components are placed at (0,0).
		if(start.x == 0 && start.y == 0
				&& component instanceof Window)
		{
			((Window)component).setLocationRelativeTo(null);
		}
		else
		{
			component.setLocation(start);
		}
	}
}
