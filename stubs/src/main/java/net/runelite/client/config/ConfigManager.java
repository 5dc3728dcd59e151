// Stand-in for the game client: keeps the values set for the settings and answers a settings interface with them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String keyName, Object value)
	{
		values.put(keyName, value);
	}

	/** Each item answers with the value set under its key name, else with its default. */
	public <T extends Config> T getConfig(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item != null && values.containsKey(item.keyName()))
			{
				return values.get(item.keyName());
			}
			return InvocationHandler.invokeDefault(proxy, method, args);
		}));
	}
}
