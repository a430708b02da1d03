package rlp.allgemein.view;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Tooltip-UI, welche den Text mehrzeilig darstellt. Umbrochen wird an Zeilenumbrüchen und, bei
 * einem {@link MultiLineTooltip}, nach getColumns() Zeichen bzw. getFixedWidth() Pixel.
 */
public class MultiLineTooltipUI extends BasicToolTipUI
{
	private static final MultiLineTooltipUI INSTANCE = new MultiLineTooltipUI();

	public static MultiLineTooltipUI getInstance()
	{
		return INSTANCE;
	}

	@Override
	public void paint(Graphics g, JComponent c)
	{
		FontMetrics metrics = c.getFontMetrics(c.getFont());
		Insets insets = c.getInsets();
		g.setColor(c.getForeground());
		int y = insets.top + metrics.getAscent();
		for(String line:getLines((JToolTip) c, metrics))
		{
			g.drawString(line, insets.left + 3, y);
			y += metrics.getHeight();
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		FontMetrics metrics = c.getFontMetrics(c.getFont());
		Insets insets = c.getInsets();
		List<String> lines = getLines((JToolTip) c, metrics);
		int width = 0;
		for(String line:lines)
		{
			width = Math.max(width, metrics.stringWidth(line));
		}
		return new Dimension(width + 6 + insets.left + insets.right,
				lines.size() * metrics.getHeight() + insets.top + insets.bottom);
	}

	/**
	 * Zerlegt den Tooltip-Text in Zeilen: an Zeilenumbrüchen und wortweise nach der Spaltenzahl
	 * bzw. der fixen Breite. Ein zu langes Wort steht allein in seiner Zeile.
	 */
	private List<String> getLines(JToolTip tip, FontMetrics metrics)
	{
		int columns = 0;
		int fixedWidth = 0;
		if(tip instanceof MultiLineTooltip)
		{
			columns = ((MultiLineTooltip) tip).getColumns();
			fixedWidth = ((MultiLineTooltip) tip).getFixedWidth();
		}
		List<String> lines = new ArrayList<String>();
		String text = tip.getTipText() == null ? "" : tip.getTipText();
		for(String paragraph:text.split("\r\n|\n", -1))
		{
			String line = "";
			for(String word:paragraph.split(" "))
			{
				String test = line.length() == 0 ? word : line + " " + word;
				boolean fits = columns > 0 ? test.length() <= columns
						: fixedWidth <= 0 || metrics.stringWidth(test) <= fixedWidth;
				if(fits || line.length() == 0)
				{
					line = test;
				}
				else
				{
					lines.add(line);
					line = word;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
