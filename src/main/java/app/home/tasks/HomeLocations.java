/*
 * Builds a fixed set of region tiles once, when the class loads: a home tile, a front tile, a
 * secondary home tile and a route of 17 altar tiles, each altar flagged in a map as an attack tile
 * or not. Every lookup goes through nearestLocalTile, which maps a region point to its copies in
 * the current instance and picks the copy nearest the local player. The position checks compare
 * the player's exact location with these resolved tiles. The altar methods step along the route
 * list, wrapping from the last entry back to the first.
 */
package app.home.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Fixed region tiles and the ordered route of altar tiles, resolved against the current instance.
 */
public class HomeLocations {

    private static final RegionPoint homeTile;
    /**
     * Filled by initConstants before any other static field is set, so the static block must call
     * it first; every coordinate, region and plane below is read from it.
     */
    private static int[] constants;
    private static final List<RegionPoint> altars;
    public static final int defaultPlane;
    private static final RegionPoint secondaryHome;
    /**
     * Records, for each altar in the route, whether it is an attack tile; isOnAttackTile reads it.
     */
    private static final HashMap<RegionPoint, Boolean> attackTiles;
    private static final RegionPoint frontTile;

    static {
        initConstants();
        defaultPlane = constants[1];

        homeTile = new RegionPoint(constants[4], constants[5], constants[0], constants[1]);
        frontTile = new RegionPoint(constants[4], constants[6], constants[0], constants[1]);
        secondaryHome = new RegionPoint(constants[4], constants[7], constants[0], constants[1]);

        // The map and the list must exist before the first addAltar call, which writes to both.
        attackTiles = new HashMap<>();

        // Insertion order is the route order that getNextAltar and getDestinationAltar walk.
        altars = new ArrayList<>();
        addAltar(constants[8], constants[9], constants[3] != 0);
        addAltar(constants[8], constants[6], constants[0] != 0);
        addAltar(constants[8], constants[10], constants[3] != 0);
        addAltar(constants[8], constants[11], constants[0] != 0);
        addAltar(constants[8], constants[12], constants[3] != 0);
        addAltar(constants[13], constants[12], constants[3] != 0);
        addAltar(constants[14], constants[12], constants[0] != 0);
        addAltar(constants[15], constants[12], constants[3] != 0);
        addAltar(constants[16], constants[12], constants[0] != 0);
        addAltar(constants[17], constants[10], constants[3] != 0);
        addAltar(constants[18], constants[14], constants[3] != 0);
        addAltar(constants[18], constants[5], constants[3] != 0);
        addAltar(constants[17], constants[8], constants[0] != 0);
        addAltar(constants[16], constants[4], constants[3] != 0);
        addAltar(constants[13], constants[8], constants[3] != 0);
        addAltar(constants[7], constants[8], constants[0] != 0);
        addAltar(constants[5], constants[5], constants[3] != 0);
    }

    public WorldPoint getFrontTile() {
        return nearestLocalTile(frontTile);
    }

    public WorldPoint getFirstAltar() {
        return nearestLocalTile(altars.get(constants[0]));
    }

    /**
     * Expands the region point into every matching tile in the loaded instance. Tiles on the
     * client's current plane are kept; tiles on other planes are kept only if constants[0] is
     * nonzero. The remaining tile closest to the local player wins, and null comes back when no
     * tile remains.
     */
    public static WorldPoint nearestLocalTile(RegionPoint regionPoint) {
        Client client = Static.getClient();
        Collection<WorldPoint> localDest = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
        return localDest.stream()
                .filter(tile -> isEqual(tile.getPlane(), client.getPlane()) ? constants[3] != 0 : constants[0] != 0)
                .min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public boolean isAtFrontTile() {
        return Players.getLocal().getWorldLocation().equals(nearestLocalTile(frontTile));
    }

    /**
     * Scans the route in order and returns the first altar whose resolved tile is exactly the
     * player's tile. If none matches it falls back to homeTile, and to null when the player is on
     * neither. Each step resolves the tile again against the instance.
     */
    public RegionPoint getCurrentAltar() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        for (RegionPoint altar : altars)
            if (isNonZero(playerLocation.equals(nearestLocalTile(altar)) ? 1 : 0))
                return altar;
        return isNonZero(playerLocation.equals(nearestLocalTile(homeTile)) ? 1 : 0) ? homeTile : null;
    }

    /**
     * Picks the route altar with the smallest region distance to the player. Because the
     * comparison is strict, a tie keeps the earlier entry. The result is then advanced one step
     * along the route and resolved to an instance tile.
     */
    public WorldPoint getNextAltarTile() {
        RegionPoint curTile = RegionPoint.fromWorld(Players.getLocal().getWorldLocation());
        double minDist = Double.MAX_VALUE;
        RegionPoint closest = null;

        for (RegionPoint altarTile : altars) {
            double dist = altarTile.distanceTo(curTile);
            if (isNegative(compareDoubles(dist, minDist))) {
                minDist = dist;
                closest = altarTile;
            }
        }
        return nearestLocalTile(getNextAltar(closest));
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * indexOf gives -1 for a point that is not in the route, such as homeTile or null, and that
     * case returns null. Otherwise the index moves forward by one, wrapping around: with 17
     * altars, index 16 gives (16 + 1) % 17 = 0, the first altar.
     */
    public RegionPoint getNextAltar(RegionPoint currentAltar) {
        int index = altars.indexOf(currentAltar);
        if (isEqual(index, constants[2]))
            return null;
        return altars.get((index + constants[3]) % altars.size());
    }

    public WorldPoint getHomeTile() {
        return nearestLocalTile(homeTile);
    }

    public boolean isAtSecondaryHome() {
        return Players.getLocal().getWorldLocation().equals(nearestLocalTile(secondaryHome));
    }

    /**
     * Every altar is placed in region constants[0] on plane constants[1], the same region and
     * plane as the fixed tiles.
     */
    private static void addAltar(int x, int y, boolean attack) {
        RegionPoint altar = new RegionPoint(x, y, constants[0], constants[1]);
        altars.add(altar);
        attackTiles.put(altar, attack);
    }

    /**
     * From the home tile, the route starts at the entry getFirstAltar resolves. Anywhere else,
     * this steps from the current altar the same way getNextAltar does, and returns null when the
     * player is not on a route tile.
     */
    public RegionPoint getDestinationAltar() {
        if (isNonZero(isAtHomeTile() ? 1 : 0)) {
            return altars.get(constants[0]);
        }
        RegionPoint currentAltar = getCurrentAltar();
        int currentAltarIndex = altars.indexOf(currentAltar);
        if (isEqual(currentAltarIndex, constants[2]))
            return null;
        return altars.get((currentAltarIndex + constants[3]) % altars.size());
    }

    /**
     * Returns -1, 0 or 1. A NaN argument falls through both tests and yields 1.
     */
    private static int compareDoubles(double d1, double d2) {
        return d1 < d2 ? -1 : (d1 == d2 ? 0 : 1);
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static void initConstants() {
        constants = new int[19];
        constants[0] = (0xbf ^ 0xa0) & ~(0xbb ^ 0xa4);
        constants[1] = -(0x7f ^ 0x52) & (~0x4280 & 0x6ffe);
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = 0x80 ^ 0x9b;
        constants[5] = 0x75 ^ 0x4e ^ (0xa6 ^ 0x85);
        constants[6] = 0x26 ^ 0x5d ^ (0x54 ^ 0x3e);
        constants[7] = 0x40 ^ 0x6b ^ (0x1c ^ 0x22);
        constants[8] = 0x1b ^ 1;
        constants[9] = 0xd4 ^ 0xc6;
        constants[10] = 0x41 ^ 0x4f;
        constants[11] = 0xb3 ^ 0xc7 ^ (0x38 ^ 0x41);
        constants[12] = 0xac ^ 0xa6;
        constants[13] = 78 + 23 - 84 + 111 ^ 62 + 89 - 137 + 134;
        constants[14] = 0x54 ^ 0x47;
        constants[15] = 0x62 ^ 0x72;
        constants[16] = 0x3f ^ 0x30;
        constants[17] = 108 + 28 - 135 + 129 ^ 131 + 63 - 107 + 50;
        constants[18] = 0x1c ^ 0x15;
    }

    /**
     * Standing on the home tile counts as an attack tile. When the player is on no route tile,
     * getCurrentAltar returns null, and the lookup then yields the default constants[0] != 0.
     */
    public boolean isOnAttackTile() {
        if (isNonZero(isAtHomeTile() ? 1 : 0))
            return constants[3] != 0;
        return attackTiles.getOrDefault(getCurrentAltar(), constants[0] != 0);
    }

    public static boolean isAtHomeTile() {
        return Players.getLocal().getWorldLocation().equals(nearestLocalTile(homeTile));
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

}
