/*
 * Table model over a flat array of cell values stored row after row, with the column count fixed
 * by the header names given at construction. Cell (r, c) sits at index r * columns + c, and
 * setData replaces the whole array and tells listeners to reload.
 */
package rlp.allgemein.view.table.model;

import javax.swing.table.AbstractTableModel;

public class LittleTableModel extends AbstractTableModel {
	// cell values row by row in a flat array
	private Object[] data;
	private String[] colNames;
	private int anzSpalten;

	public LittleTableModel(String[] colNames) {
		if (colNames == null) {
			throw new RuntimeException("Spalten\u00fcberschriften fehlen.");
		}
		this.colNames = colNames;
		this.anzSpalten = this.colNames.length;
	}

	
	public void setData(Object[] data) {
		this.data = data;
		this.fireTableDataChanged();
	}

	public int getRowCount() {
		// With no data the table is empty; integer division drops a trailing partial row, e.g. 7
		// values with 3 columns give 2 rows.
		return data == null ? 0 : data.length / anzSpalten;
	}

	public int getColumnCount() {
		return anzSpalten;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// With 3 columns, row 2 column 1 is index 7.
		int i = (rowIndex * this.anzSpalten) + columnIndex;
		return data[i];
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		int i = (rowIndex * this.anzSpalten) + columnIndex;
		this.data[i] = aValue;
		this.fireTableCellUpdated(rowIndex,  columnIndex);
	}

	// the column class is taken from the value in the first row
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int columnIndex) {
		Class clazz = Object.class;
		// A null or other value in the first row gives Object.
		if (this.data[columnIndex] instanceof Integer) {
			clazz = Integer.class;
		} else if (this.data[columnIndex] instanceof Boolean) {
			clazz = Boolean.class;
		} else if (this.data[columnIndex] instanceof Long) {
			clazz = Long.class;
		} else if (this.data[columnIndex] instanceof Double) {
			clazz = Double.class;
		}
		return clazz;
	}

	public String getColumnName(int column) {
		String result = "";
		// Out-of-range columns get an empty name instead of an exception.
		if (column >= 0 && column < colNames.length) {
			result = colNames[column];
		}
		return result;
	}

}
