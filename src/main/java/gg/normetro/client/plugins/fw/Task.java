package gg.normetro.client.plugins.fw;

// One stage of the bot's work, run by the plug-in on every game tick
public abstract class Task
{
	public abstract boolean run();
}
