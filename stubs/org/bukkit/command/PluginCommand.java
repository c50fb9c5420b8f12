// Stand-in for the Bukkit API: org.bukkit.command.PluginCommand (a plugin.yml command run by an executor).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
        this.executor = owner;
        setUsage("");
    }

    /** Hands the command to the executor; a false result sends the usage, if any. */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Bukkit throws here; this returns false and skips Bukkit's permission check.
        if (!owningPlugin.isEnabled()) return false;
        boolean ok;
        try {
            ok = executor.onCommand(sender, this, commandLabel, args);
        } catch (Throwable ex) {
            throw new CommandException(owningPlugin.getName() + " threw on /" + commandLabel, ex);
        }
        if (!ok && getUsage().length() > 0) for (String line : getUsage().replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
        return ok;
    }
}
