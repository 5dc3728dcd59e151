// Stand-in for the game client: the one world that the static API reads and that the acting calls write their lines to.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.runelite.api.coords.WorldPoint;

public class Client
{
	public int tickCount;
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public Player localPlayer = new Player("", new WorldPoint(0, 0, 0));
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankNearby;
	public boolean bankOpen;
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final Set<Integer> shownWidgets = new HashSet<>();
	public final Set<Prayer> enabledPrayers = EnumSet.noneOf(Prayer.class);
	public boolean runEnabled;
	public int runEnergy = 100;
	public boolean staminaBoosted;
	public int specEnergy = 100;
	public boolean specEnabled;
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<World> worlds = new ArrayList<>();
	public final List<String> actions = new ArrayList<>();

	public int getTickCount()
	{
		return tickCount;
	}

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	/** The regions of the 104 by 104 tile scene around the player. */
	public int[] getMapRegions()
	{
		WorldPoint p = localPlayer.getWorldLocation();
		return IntStream.rangeClosed((p.getX() - 52) >> 6, (p.getX() + 51) >> 6)
			.flatMap(rx -> IntStream.rangeClosed((p.getY() - 52) >> 6, (p.getY() + 51) >> 6).map(ry -> rx << 8 | ry))
			.toArray();
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	/**
	 * This method does not exist in RuneLite. Every acting call in the stubs records a line here
	 * instead of sending a menu action.
	 */
	public void act(String line)
	{
		actions.add(line);
	}
}
