/*
 * Declares how a cell-attribute store grows by rows and columns and reports its size.
 */
package rlp.allgemein.view.table;

import java.awt.Dimension;

public interface CellAttribute {
	public void addColumn();

	public void addRow();

	public void insertRow(int row);

	public Dimension getSize();

	public void setSize(Dimension size);
}
