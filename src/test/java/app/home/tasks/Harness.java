/*
 * Gives each test a fake world and a started plug-in. Helpers fetch injected objects and
 * registered tasks, change config, move the player, and check the action log the fake world
 * records.
 */
package app.home.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaradomin;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginRunner;

/**
 * Loads SquireSaradomin through the start into a fresh home world: the player on the home tile, the boss idle.
 */
public abstract class Harness {

    protected final Client world = PluginRunner.homeWorld();
    protected final PluginRunner<SquireSaradomin> runner;

    protected Harness() throws Exception {
        runner = new PluginRunner<>(world, SquireSaradomin.class);
        runner.plugin.startUp();
    }

    protected <T> T get(Class<T> type) {
        return runner.injector.getInstance(type);
    }

    protected <T extends Task> T task(Class<T> type) {
        // Picks the first registered task of the given type, and throws NoSuchElementException
        // when none is registered.
        return runner.plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    protected void set(String key, Object value) {
        runner.configManager.setConfiguration(key, value);
    }

    protected NPC boss() {
        // Relies on the home world listing the boss first, so a test that clears the NPCs cannot
        // use this.
        return world.npcs.get(0);
    }

    protected void moveTo(int x, int y, int plane) {
        world.localPlayer.location = new WorldPoint(x, y, plane);
    }

    protected boolean acted(String prefix) {
        // Matches on the prefix, so tests pass a trailing space, as in "item 385 ", to keep it
        // from matching 3850.
        return world.actions.stream().anyMatch(action -> action.startsWith(prefix));
    }
}
