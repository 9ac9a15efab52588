/*
 * Draws small solid and bevelled down-pointing triangles with Graphics lines for the look-and-feel
 * painters. The public methods shift the Graphics origin to the arrow's position, paint relative
 * to that origin, then shift back so the caller's coordinates are left as they were.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;

public class ArrowPainter 
{
	public static void paintTriangleAt(Graphics graphics, Color color,
			int size, int x, int y)
	{
		graphics.translate(x, y);
			drawTriangle(graphics, color, size);
		graphics.translate(-x, -y);
	}

	public static void drawCenteredTriangle(Graphics graphics, 
			AbstractButton button, Color color, int size)
	{
		int x = 0, y = 0;
		x = (button.getWidth() - size) / 2;
		y = (button.getHeight() - size) / 2;

		graphics.translate(x, y);
			drawTriangle(graphics, color, size);
		graphics.translate(-x, -y);
	}

	//*** Protected Methods *****************************************************

	protected static void drawTriangle(Graphics graphics, Color color, 
			int size)
	{
		// Each row i runs from x-i to x+i, narrowing by one pixel per side. For size 5, x is 1,
		// the top row spans -3 to 5 and the last row is the single apex pixel at 1.
		int width = size / 2 - 1;
		int x = width;
		int y = 0;
		
		graphics.setColor(color);

		for (int i=size-1 ; i>=0 ; i--) 
		{
			graphics.drawLine(x-i, y, x+i, y);
			y += 1;
		}
	}
	
	protected static void drawBevelTriangle(Graphics g, Color topSolid, 
			Color bottomSolid, int size)
	{
		int mid, h;
		int bottom;

		mid = (size / 2) - 1;
		h = size*2;
		bottom = h-1;

		int x1 = mid - size - 1;
		int y1 = 0;
		int x2 = mid + size - 1;
		int y2 = 0;

		// top
		g.setColor(topSolid);
		g.drawLine(x1, y1, x2, y2);
		y1++;
		y2++;
		g.drawLine(x1, y1, x2, y2);

		// left
		g.drawLine(x1, 0, mid, h);
		x1++;
		g.drawLine(x1, y1, mid, bottom);

		// right
		g.setColor(bottomSolid);
		x2--;
		g.drawLine(mid, bottom, x2, y2);
		x2++;
		g.drawLine(mid, h, x2, y2);
	}
}
