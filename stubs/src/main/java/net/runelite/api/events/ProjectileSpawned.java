// Stand-in for the game client: a projectile was fired.
package net.runelite.api.events;

import net.runelite.api.Projectile;

public class ProjectileSpawned
{
	private final Projectile value;

	public ProjectileSpawned(Projectile value)
	{
		this.value = value;
	}

	public Projectile getProjectile()
	{
		return value;
	}
}
