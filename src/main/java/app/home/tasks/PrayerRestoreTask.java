package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

@TaskDesc(name = "Restoring Prayer at Altar", priority = 30)
public class PrayerRestoreTask extends Task {

	private final PlayerState state;
	private final SquireSaraConfig config;

	@Inject
	public PrayerRestoreTask(SquireSaraConfig config, PlayerState state) {
		this.config = config;
		this.state = state;
	}

	@Override
	public boolean run() {
		return false;
	}

}
