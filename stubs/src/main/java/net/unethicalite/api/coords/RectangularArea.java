// Stand-in for the game client: a rectangle of tiles between two corners.
package net.unethicalite.api.coords;

public class RectangularArea
{
	private final int minX;
	private final int minY;
	private final int maxX;
	private final int maxY;

	public RectangularArea(int x1, int y1, int x2, int y2)
	{
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
	}

	public int getMinX()
	{
		return minX;
	}

	public int getMinY()
	{
		return minY;
	}

	public int getMaxX()
	{
		return maxX;
	}

	public int getMaxY()
	{
		return maxY;
	}
}
