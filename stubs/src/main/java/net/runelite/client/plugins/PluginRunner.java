// Stand-in for the game client: the start. It loads a plug-in into a world as the client does and posts the world's game ticks.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.PanelEntry;
import net.unethicalite.client.Static;

public class PluginRunner<T extends Plugin>
{
	public final Client client;
	public final T plugin;
	public final Injector injector;
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();

	/** The client's bindings, then the plug-in's own injector, which binds its instance (filling its members) and installs it as a module. */
	public PluginRunner(Client client, Class<T> type) throws ReflectiveOperationException
	{
		this.client = client;
		Static.setClient(client);
		Injector clientInjector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		plugin = type.getDeclaredConstructor().newInstance();
		injector = clientInjector.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin);
		plugin.injector = injector;
	}

	/** A world with the player on the home tile of Zilyana's room, the boss standing idle. */
	public static Client homeWorld()
	{
		Client client = new Client();
		client.localPlayer = new Player("Player", new WorldPoint(2907, 5272, 0));
		client.npcs.add(new NPC(2205, "", new WorldPoint(2898, 5265, 0)));
		client.npcs.get(0).animation = 6968;
		for (Skill skill : Skill.values())
		{
			client.levels.put(skill, 99);
		}
		for (Prayer prayer : Prayer.values())
		{
			client.shownWidgets.add(prayer.getWidgetInfo().getId());
		}
		client.inventory.add(new Item(385, "Shark", 1));
		client.worlds.add(new World(302, true, true));
		return client;
	}

	/** Posts one game tick and returns the actions taken in it. */
	public List<String> tick()
	{
		int before = client.actions.size();
		client.tickCount++;
		eventBus.post(new GameTick());
		return new ArrayList<>(client.actions.subList(before, client.actions.size()));
	}

	/** Draws each overlay afresh and returns the text of its lines. */
	public List<String> overlayLines()
	{
		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		List<String> lines = new ArrayList<>();
		for (Overlay overlay : overlayManager.getOverlays())
		{
			if (overlay instanceof OverlayPanel)
			{
				((OverlayPanel) overlay).getPanelComponent().getChildren().clear();
			}
			overlay.render(graphics);
			if (overlay instanceof OverlayPanel)
			{
				((OverlayPanel) overlay).getPanelComponent().getChildren().stream().map(PanelEntry::getText).forEach(lines::add);
			}
		}
		return lines;
	}

	/** Starts the plug-in named by the first argument in the home world and prints a few ticks. */
	public static void main(String[] args) throws Exception
	{
		PluginRunner<? extends Plugin> runner = new PluginRunner<>(homeWorld(), Class.forName(args[0]).asSubclass(Plugin.class));
		runner.plugin.startUp();
		System.out.println("started " + args[0] + ", overlays " + runner.overlayManager.getOverlays().stream().map(o -> o.getClass().getSimpleName()).toList());
		if (runner.plugin instanceof SquirePlugin)
		{
			System.out.println("tasks built: " + ((SquirePlugin) runner.plugin).getManager().getTasks().size());
		}
		for (int tick = 1; tick <= 6; tick++)
		{
			System.out.println("tick " + tick + " actions " + runner.tick());
			System.out.println("tick " + tick + " overlay " + runner.overlayLines());
		}
		runner.plugin.shutDown();
		System.out.println("stopped");
	}
}
