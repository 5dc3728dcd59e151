/*
 * Task, run with priority 10, that switches run on when it is off. It returns whether it acted,
 * and it leaves run off while the config asks for that, no target is animating and the remaining
 * tick count is above a threshold.
 */
package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.unethicalite.api.movement.Movement;

/**
 * Turns on run
 */
@TaskDesc(name = "Enabling run", priority = 10)
public class RunEnableTask extends Task {

    private final SquireSaraConfig config;
    private final PlayerState state;
    private static int[] constants;

    static {
        initConstants();
    }

    @Inject
    public RunEnableTask(SquireSaraConfig config, PlayerState state) {
        this.config = config;
        this.state = state;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = (0 ^ 6) & ~(0x3c ^ 0x3a);
        constants[1] = 0x67 ^ 0x4a ^ (0x7d ^ 0x5a);
        constants[2] = " ".length();
    }

    @Override
    public boolean run() {
        // Run is already on, so this task has nothing to do.
        if (isNonZero(Movement.isRunEnabled() ? 1 : 0))
            return constants[0] != 0;

        // All three conditions must hold to keep run off: the config option is set, no target is
        // animating, and more than constants[1] ticks remain.
        if (isNonZero(this.config.turnOffRun() ? 1 : 0) &&
                isZero(this.state.hasAnimatingTarget() ? 1 : 0) &&
                isGreater(this.state.getRemainingTicks(), constants[1]))
            return constants[0] != 0;

        // Enable run
        Movement.toggleRun();
        // Reports that the task acted this cycle.
        return constants[2] != 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }
}
