package rlp.allgemein.view.table;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Gruppe von Spalten (TableColumn) oder weiteren Gruppen unter einer gemeinsamen Überschrift.
 */
@SuppressWarnings("unchecked")
public class ColumnGroup {
	private Vector v = new Vector();

	/**
	 * Fügt eine Spalte oder eine Untergruppe hinzu.
	 */
	public void add(Object obj) {
		if (obj instanceof TableColumn || obj instanceof ColumnGroup) {
			v.addElement(obj);
		}
	}

	/**
	 * Liefert die Kette der Gruppen von dieser bis zu der Gruppe, welche die Spalte enthält, oder
	 * null, wenn die Spalte nicht unter dieser Gruppe liegt.
	 */
	public Vector getColumnGroups(TableColumn col, Vector g) {
		g.addElement(this);
		if (v.contains(col)) {
			return g;
		}
		for (Object obj : v) {
			if (obj instanceof ColumnGroup) {
				Vector groups = ((ColumnGroup) obj).getColumnGroups(col, (Vector) g.clone());
				if (groups != null) {
					return groups;
				}
			}
		}
		return null;
	}
}
