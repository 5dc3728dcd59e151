package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile", priority = 10)
public class StuckTileRecoveryTask extends Task
{
    private final PlayerState state;
    private final HomeLocations navigator;

    @Inject
    public StuckTileRecoveryTask(PlayerState state, HomeLocations navigator)
    {
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public boolean run()
    {
        if (!state.isPlayerInArea())
        {
            return 0 != 0;
        }

        if (!state.hasAnimatingTarget())
        {
            return 0 != 0;
        }

        if (navigator.getCurrentAltar() != null || Players.getLocal().isMoving())
        {
            return 0 != 0;
        }

        WorldPoint dest = navigator.getNextAltarTile();
        if (dest == null)
        {
            return 0 != 0;
        }

        Movement.walkTo(dest);
        return 1 != 0;
    }
}
