// Stand-in for the game client: a tile given by its map region and its place in that region.
package net.unethicalite.api.coords;

import java.util.Objects;

import net.runelite.api.coords.WorldPoint;

public final class RegionPoint
{
	private final int x;
	private final int y;
	private final int plane;
	private final int regionId;

	public RegionPoint(int x, int y, int plane, int regionId)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
		this.regionId = regionId;
	}

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(), (point.getX() >> 6) << 8 | point.getY() >> 6);
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public double distanceTo(RegionPoint other)
	{
		return toWorld().distanceToHypotenuse(other.toWorld());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RegionPoint))
		{
			return false;
		}
		RegionPoint p = (RegionPoint) o;
		return p.x == x && p.y == y && p.plane == plane && p.regionId == regionId;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane, regionId);
	}
}
