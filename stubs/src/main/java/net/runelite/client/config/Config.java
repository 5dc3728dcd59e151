// Stand-in for the game client: the base of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config
{
}
