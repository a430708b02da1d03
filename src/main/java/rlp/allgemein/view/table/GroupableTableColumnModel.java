/*
 * Extends the default column model so that columns can be hidden without being lost: the
 * superclass list holds the visible columns, and allColumns holds every added column in display
 * order, hidden ones included. The overridden accessors answer for visible columns only; the
 * overloads with visibleOnly false answer for all of them. Hiding removes a column only from the
 * superclass list, and showing it again walks allColumns to put it back at the position that
 * matches its place among the others. Column groups are kept in a separate list and searched for
 * the groups that contain a column.
 */
package rlp.allgemein.view.table;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

@SuppressWarnings("unchecked")
public class GroupableTableColumnModel extends DefaultTableColumnModel {
	protected List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

	// all columns, including the hidden ones
	private List<TableColumn> allColumns = new ArrayList<TableColumn>();

	public void addColumnGroup(ColumnGroup columnGroup) {
		columnGroups.add(columnGroup);

	}

	public Iterator columnGroupIterator() {
		return this.columnGroups.iterator();
	}

	public ColumnGroup getColumnGroup(int i) {
		if (i < 0 || i >= columnGroups.size()) {
			return null;
		}

		return columnGroups.get(i);

	}

	/**
	 * Asks each top-level group in turn and returns an iterator over the first non-null Vector one
	 * returns, or null when no groups are registered or none returns one.
	 */
	public Iterator getColumnGroups(TableColumn col) {
		if (columnGroups.isEmpty()) {
			return null;
		}

		Vector v_ret;
		ColumnGroup cGroup;
		Iterator iter = columnGroups.iterator();

		while (iter.hasNext()) {
			cGroup = (ColumnGroup) iter.next();
			v_ret = cGroup.getColumnGroups(col, new Vector<TableColumn>());

			if (v_ret != null) {
				return v_ret.iterator();
			}

		}
		return null;
	}

	@Override
	public void addColumn(TableColumn column) {
		super.addColumn(column);
		allColumns.add(column);
	}

	@Override
	public void removeColumn(TableColumn column) {
		super.removeColumn(column);
		// Unlike hiding, this drops the column from allColumns too, so setColumnVisible can no
		// longer bring it back.
		int columnIndex = allColumns.indexOf(column);
		if (columnIndex != -1) {
			allColumns.remove(columnIndex);
		}
	}

	@Override
	public void moveColumn(int oldIndex, int newIndex)
			throws IndexOutOfBoundsException {
		// This is the visible count, so both indices are view indices.
		int size = this.getColumnCount();

		if (oldIndex < 0 || oldIndex >= size || newIndex < 0
				|| newIndex >= size) {
			throw new IndexOutOfBoundsException("At least one index is invalid: '"
							+ oldIndex + "' or '" + newIndex + "' (valid range is [0, " + size + "])");
		}

		TableColumn oldColumn = this.getColumn(oldIndex);
		TableColumn newColumn = this.getColumn(newIndex);
		// Turns both view indices into allColumns positions so hidden columns keep their place;
		// e.g. visible [A,C] and all [A,B,C], moving 0 to 1 gives idxOld 0 and idxNew 2, and all
		// becomes [B,C,A].
		int idxOld = allColumns.indexOf(oldColumn);
		int idxNew = allColumns.indexOf(newColumn);
		if (oldIndex != newIndex) {
			allColumns.remove(idxOld);
			allColumns.add(idxNew, oldColumn);
		}

		// The superclass move runs last and fires its move event after allColumns is already in
		// the new order.
		super.moveColumn(oldIndex, newIndex);
	}

	@Override
	public int getColumnCount() {
		return getColumnCount(true);
	}

	@Override
	public Enumeration<TableColumn> getColumns() {
		return getColumns(true);
	}

	@Override
	public TableColumn getColumn(int columnIndex) {
		return getColumn(columnIndex, true);
	}

	@Override
	public int getColumnIndex(Object identifier)
			throws IllegalArgumentException {
		return getColumnIndex(identifier, true);
	}

	public int getColumnCount(boolean visibleOnly) {
		if (visibleOnly) {
			return super.getColumnCount();
		}
		return allColumns.size();
	}

	public Enumeration<TableColumn> getColumns(boolean visibleOnly) {
		if (visibleOnly) {
			return super.getColumns();
		}

		return new Enumeration<TableColumn>() {
			private int m_index = 0;

			public TableColumn nextElement() {
				return allColumns.get(m_index++);
			}

			public boolean hasMoreElements() {
				if (m_index < allColumns.size()) {
					return true;
				} else {
					return false;
				}
			}
		};
	}

	public TableColumn getColumn(int columnIndex, boolean visibleOnly) {
		if (visibleOnly) {
			return super.getColumn(columnIndex);
		}
		return allColumns.get(columnIndex);
	}

	/**
	 * The index is counted within the chosen list, so one identifier can give different indices
	 * for visibleOnly true and false.
	 */
	public int getColumnIndex(Object identifier, boolean visibleOnly)
			throws IllegalArgumentException {
		if (identifier == null) {
			throw new IllegalArgumentException("Identifiert cannot be null");
		}

		Enumeration<TableColumn> columns = getColumns(visibleOnly);
		int index = 0;

		while (columns.hasMoreElements()) {
			TableColumn column = columns.nextElement();
			Object id = column.getIdentifier();
			if (identifier.equals(id)) {
				return index;
			}
			index++;
		}

		throw new IllegalArgumentException("Identifier " + identifier
				+ " not found");
	}

	
	/**
	 * viewIndex is looked up in allColumns, so it counts hidden columns as well.
	 */
	public void setColumnVisible(int viewIndex, boolean visible) {
		this.setColumnVisible(allColumns.get(viewIndex), visible);
	}

	public void setColumnVisible(TableColumn column, boolean visible) {
		if (visible) {
			TableColumn visibleColumn;
			TableColumn invisibleColumn;
			int idxInvisible;
			int idxVisible = 0;
			int visibleColumns = this.getColumnCount(true);
			int invisibleColumns = this.getColumnCount(false);

			// walk all columns in order to find the visible position for the column
			for (idxInvisible = 0; idxInvisible < invisibleColumns; idxInvisible++) {
				visibleColumn = idxVisible < visibleColumns ? super.getColumn(idxVisible) : null;
				invisibleColumn = allColumns.get(idxInvisible);
				// idxVisible counts the visible columns that come before the target in allColumns;
				// e.g. all [A,B,C] and visible [A,C], showing B matches A first (idxVisible 1),
				// then finds B, appends it and moves it to 1, giving [A,B,C].
				if (invisibleColumn.equals(column)) {
					if (!column.equals(visibleColumn)) {
						// The superclass add is used so that allColumns does not get a second
						// entry.
						super.addColumn(column);
						super.moveColumn(super.getColumnCount() - 1, idxVisible);
					}
					return;
				} else if (invisibleColumn.equals(visibleColumn)) {
					idxVisible++;
				}
			}

		} else {
			// Hiding removes the column only from the superclass list; allColumns keeps it so it
			// can be shown again.
			super.removeColumn(column);
		}

	}

	public void setAllColumnsVisible() {
		TableColumn visibleColumn;
		TableColumn invisibleColumn;
		int totalSize = allColumns.size();

		// At each index where the visible column differs from the one in allColumns, the missing
		// column is appended and moved there, so visible [A,C] with all [A,B,C] becomes [A,B,C].
		for (int idxColumn = 0; idxColumn < totalSize; idxColumn++) {
			visibleColumn = idxColumn < super.getColumnCount() ? super
					.getColumn(idxColumn) : null;
			invisibleColumn = allColumns.get(idxColumn);

			if (!invisibleColumn.equals(visibleColumn)) {
				super.addColumn(invisibleColumn);
				super.moveColumn(super.getColumnCount() - 1, idxColumn);
			}

		}
	}

	public boolean isColumnVisible(TableColumn column) {
		for (int i = 0; i < this.getColumnCount(true); i++) {
			if (this.getColumn(i, true).equals(column)) {
				return true;
			}
		}

		return false;
	}
}
