package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Returning back to starting tile",
	blocking = true
)
public class ReturnToStartTileTask extends Task
{
	private final HomeLocations locations;
	private final ItemPicker itemPicker;
	private final PlayerState playerState;

	@Inject
	public ReturnToStartTileTask(PlayerState playerState, HomeLocations locations, ItemPicker itemPicker)
	{
		this.playerState = playerState;
		this.locations = locations;
		this.itemPicker = itemPicker;
	}

	@Override
	public boolean run()
	{
		if (!playerState.isPlayerInArea()) {
			return false;
		}
		TrackedNpc target = playerState.getTarget();
		if (target != null && target.isDeadOrIdle()) {
			return false;
		}
		if (playerState.hasAnimatingTarget()) {
			return false;
		}
		if (playerState.getRemainingTicks() > 10 && (playerState.hasNearbyLiveNpc() || itemPicker
				.getBestTileItem().isPresent())) {
			return false;
		}
		WorldPoint point = locations.getHomeTile();
		if (!Movement.shouldWalk() || point.equals(Players.getLocal().getWorldLocation())) {
			// no walk needed right now, or already standing on the tile
			return true;
		}
		Movement.walk(point);
		return true;
	}
}
