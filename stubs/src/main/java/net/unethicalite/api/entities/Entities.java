// Stand-in for the game client: picks the entity nearest to the local player, and matches by name or id.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import net.runelite.api.Locatable;

public final class Entities
{
	static <T extends Locatable> T nearest(Collection<T> entities, Predicate<? super T> filter)
	{
		return entities.stream()
			.filter(filter)
			.min(Comparator.comparingInt(entity -> entity.distanceTo(Players.getLocal())))
			.orElse(null);
	}

	public static <T> Predicate<T> named(Function<T, String> name, String... names)
	{
		return entity -> Arrays.stream(names).anyMatch(n -> Objects.equals(n, name.apply(entity)));
	}

	public static <T> Predicate<T> withId(Function<T, Integer> id, int... ids)
	{
		return entity -> Arrays.stream(ids).anyMatch(i -> i == id.apply(entity));
	}
}
