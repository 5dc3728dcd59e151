package gg.normetro.saradomin;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.home.tasks.CastBonesToPeaches;
import app.home.tasks.ConsumePeaches;
import app.home.tasks.HighAlchemy;
import app.home.tasks.LootingTask;
import app.home.tasks.MinionKillTask;
import app.home.tasks.ReturnToStartTileTask;
import app.home.tasks.DrinkRangePotionTask;
import app.home.tasks.EquipBowfaTask;
import app.home.tasks.PrayerTracker;
import app.home.tasks.PlayerState;
import app.home.tasks.RunEnableTask;
import app.home.tasks.TeleportOutTask;
import app.home.tasks.WalkToGodwarsTask;
import app.home.tasks.WithdrawItemsTask;
import app.home.tasks.DrinkStaminaTask;
import app.home.tasks.EatFoodTask;
import app.home.tasks.AttackZilyanaTask;
import app.home.tasks.FlickPrayersTask;
import app.home.tasks.StuckTileRecoveryTask;
import app.home.tasks.NextTileTask;
import app.home.tasks.EnterRoomTask;
import app.home.tasks.KillcountTask;
import app.home.tasks.KcPrayerTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Saradomin", enabledByDefault = false)
public class SquireSaradomin extends SquirePlugin {

    private boolean banking;

    @Inject private SaraInfoBox infoBox;
    @Inject private OverlayManager overlayManager;
    @Inject private EventBus eventBus;
    @Inject private PrayerTracker prayerTracker;
    @Inject private PlayerState playerState;

    public SquireSaradomin() {
        this.banking = true;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                ReturnToStartTileTask.class,
                RunEnableTask.class,
                EquipBowfaTask.class,
                DrinkRangePotionTask.class,
                NextTileTask.class,
                AttackZilyanaTask.class,
                FlickPrayersTask.class,
                MinionKillTask.class,
                EatFoodTask.class,
                DrinkStaminaTask.class,

                KillcountTask.class,
                KcPrayerTask.class,
                CastBonesToPeaches.class,
                ConsumePeaches.class,
                HighAlchemy.class,
                LootingTask.class,


                TeleportOutTask.class,
                StuckTileRecoveryTask.class,
                WithdrawItemsTask.class,
                WalkToGodwarsTask.class,
                EnterRoomTask.class
        };
    }

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        eventBus.register(playerState);
        eventBus.register(prayerTracker);

        banking = false;
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(playerState);
        eventBus.unregister(prayerTracker);
    }

    public boolean isBanking() {
        return banking;
    }

    public void setBanking(boolean banking) {
        this.banking = banking;
    }

    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSaraConfig.class);
    }
}
