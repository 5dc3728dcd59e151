// Stand-in for the game client: a line in the chat box.
package net.runelite.api.events;

public class ChatMessage
{
	private final String value;

	public ChatMessage(String value)
	{
		this.value = value;
	}

	public String getMessage()
	{
		return value;
	}
}
