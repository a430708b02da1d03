/*
 * Renders table cells as word-wrapping text areas and grows each row to fit its wrapped text. For
 * each cell it first lets a DefaultTableCellRenderer prepare itself, copies that renderer's
 * colours, border and font, sets the text and optional tooltip, and then measures the preferred
 * height at the column's width. The row height becomes the largest such height among the row's
 * cells that use this renderer class, and subclasses hear of each change through
 * doHandleRowHeightChanged.
 */
package rlp.allgemein.view.table.renderer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class TableCellTextWrapRenderer extends JTextArea implements
     TableCellRenderer
{

  private DefaultTableCellRenderer mirror;
  private boolean showTooltip;
  
private static final long serialVersionUID = 6406997079790182218L;

  public TableCellTextWrapRenderer()
  {
    this(true);
  }

  public TableCellTextWrapRenderer(boolean showTooltip)
  {
    super(1,1);
    setShowTooltip(showTooltip);
    setOpaque(true);
    setLineWrap(true);
    setWrapStyleWord(true);
    mirror = new DefaultTableCellRenderer();
  }

  public void setShowTooltip(boolean showTooltip){
    this.showTooltip = showTooltip;
  }

  public boolean showTooltip(){
    return showTooltip;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row,
      int column)
  {

    // take colours, border and font from a default renderer
    mirror.getTableCellRendererComponent(table, value, isSelected, hasFocus,
        row, column);

    setForeground(mirror.getForeground());
    setBackground(mirror.getBackground());
    setBorder(mirror.getBorder());
    setFont(mirror.getFont());

    setValue(value);
    setRowHeight(table, row, column);
    return this;
  }

  public void setValue(Object value)
  {
    if (value == null)
    {
      setText("");
      setToolTipText("");
    }
    else
    {
      setText(value.toString());
      // With tooltips off the tooltip is set to empty text.
      setToolTipText(showTooltip() ? value.toString() : "");
    }
  }

  private void setRowHeight(JTable table, int row, int column)
  {
    int colWidth = table.getColumnModel().getColumn(column).getWidth();
    // With the width fixed first, getPreferredSize reports the height the text needs when wrapped
    // at that width.
    setSize(new Dimension(colWidth, 0));
    int spacingHeight = table.getIntercellSpacing().height;
    // The intercell spacing is added so that the gap between rows does not cut off the last line.
    int newRowHeight = getPreferredSize().height + spacingHeight;
    // The old height is read before any change so the hook can get both values.
    int oldRowHeight = table.getRowHeight(row);
    // The row takes the height of its tallest cell drawn by this renderer class, so two such
    // cells that need different heights do not set it in turn.
    String text = getText();
    for (int i = 0; i < table.getColumnCount(); i++)
    {
      if (i != column && table.getCellRenderer(row, i) instanceof TableCellTextWrapRenderer)
      {
        Object other = table.getValueAt(row, i);
        setText(other == null ? "" : other.toString());
        // The same component measures each other cell, using that cell's text and column width.
        setSize(new Dimension(table.getColumnModel().getColumn(i).getWidth(), 0));
        newRowHeight = Math.max(newRowHeight, getPreferredSize().height + spacingHeight);
      }
    }
    // Puts back this cell's own text and width, because this component is what gets returned to
    // paint the cell.
    setText(text);
    setSize(new Dimension(colWidth, 0));

    // The height is set only when it differs, so a cell that is painted again does not trigger a
    // new layout every time.
    if (newRowHeight != table.getRowHeight(row))
    {
      table.setRowHeight(row, newRowHeight);
      doHandleRowHeightChanged(oldRowHeight,newRowHeight);
    }
  }
  
  /**
   * Empty hook that subclasses can override to react after the table's row height has changed.
   */
  protected void doHandleRowHeightChanged(int oldRowHeight, int newRowHeight){
  }

}
