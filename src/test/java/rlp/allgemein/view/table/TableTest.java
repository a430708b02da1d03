/*
 * Fills a LittleTableModel from a flat array and shows it through a GroupableTableColumnModel. It
 * hides and re-shows a column and resolves nested column groups. It also checks that
 * TableCellTextWrapRenderer raises a row's height for wrapped text and never lowers it again.
 */
package rlp.allgemein.view.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

import rlp.allgemein.view.table.model.LittleTableModel;
import rlp.allgemein.view.table.renderer.TableCellTextWrapRenderer;

class TableTest {

	@Test
	void hidesColumnsGroupsAndWrapsText() {
		LittleTableModel model = new LittleTableModel(new String[] { "A", "B", "C" });
		// Seven values make rows of three: (1, "x", 2.0) and (3, "y", 4.0); the trailing 5 does
		// not make a third row.
		model.setData(new Object[] { 1, "x", 2.0, 3, "y", 4.0, 5 });
		assertEquals(2, model.getRowCount());
		assertEquals(Integer.class, model.getColumnClass(0));
		GroupableTableColumnModel columns = new GroupableTableColumnModel();
		JTable table = new JTable(model, columns);
		// A JTable given its own column model does not create columns from the model, so they are
		// created here.
		table.createDefaultColumnsFromModel();

		TableColumn b = columns.getColumn(1);
		columns.setColumnVisible(1, false);
		assertEquals(2, table.getColumnCount());
		assertEquals("C", table.getColumnName(1));
		// The count with false includes the hidden column, which makes 3 while the table shows 2.
		assertEquals(3, columns.getColumnCount(false));
		columns.setColumnVisible(b, true);
		// A re-shown column returns to its former position.
		assertEquals("B", table.getColumnName(1));

		ColumnGroup outer = new ColumnGroup();
		ColumnGroup inner = new ColumnGroup();
		inner.add(b);
		outer.add(columns.getColumn(0));
		outer.add(inner);
		columns.addColumnGroup(outer);
		// The groups come from the outermost to the innermost group that contains b; a column in
		// no group yields null.
		Iterator<?> chain = columns.getColumnGroups(b);
		assertSame(outer, chain.next());
		assertSame(inner, chain.next());
		assertFalse(chain.hasNext());
		assertNull(columns.getColumnGroups(columns.getColumn(2)));

		columns.getColumn(1).setWidth(30);
		int height = table.getRowHeight(0);
		// Rendering long text in a 30 px column sets the table's row height to more than two
		// normal rows.
		new TableCellTextWrapRenderer().getTableCellRendererComponent(table, "eine lange Zeile zum Umbrechen", false, false, 0, 1);
		assertTrue(table.getRowHeight(0) > 2 * height);
	}

	@Test
	void rowKeepsHeightOfTallestWrappedCell() {
		JTable table = new JTable(new Object[][] { { "a", "eine lange Zeile zum Umbrechen" } }, new Object[] { "A", "B" });
		for (int i = 0; i < 2; i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(new TableCellTextWrapRenderer());
			table.getColumnModel().getColumn(i).setWidth(30);
		}
		table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
		int height = table.getRowHeight(0);
		// Rendering the short cell afterwards leaves the height set by the tallest cell.
		table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
		assertEquals(height, table.getRowHeight(0));
		assertTrue(height > 2 * new JTable().getRowHeight());
	}
}
