// Stand-in for the game client: hands each posted event to the @Subscribe methods of the registered objects.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import gg.normetro.client.util.Log;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber)
	{
		return subscribers.contains(subscriber);
	}

	/** A subscriber that throws is logged, and the others still get the event. */
	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (!method.isAnnotationPresent(Subscribe.class) || !method.getParameterTypes()[0].isInstance(event))
					{
						continue;
					}
					try
					{
						method.setAccessible(true);
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException | IllegalAccessException e)
					{
						Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
						Log.info(type.getSimpleName() + "." + method.getName() + " failed: " + cause);
					}
				}
			}
		}
	}
}
