/*
 * Defines each plugin subcommand with its name, permission, usage text, minimum argument count,
 * handler and aliases, and dispatches typed commands to it. run compares the first argument,
 * ignoring case, against the name and then each alias. On a match it checks the permission, prints
 * usage when too few arguments follow, and otherwise passes the remaining arguments to the
 * handler. A null permission skips the check, and a null usage makes a short command do nothing.
 * getCommandsList joins the primary names into one string.
 */
package com.mirebex.customitems.command;

import com.mirebex.customitems.command.create.CreateItemGUI;

import java.util.Arrays;
import java.util.function.BiConsumer;

import org.bukkit.command.CommandSender;

public enum CommandType {
    PLUGIN("plugin", null, null, 0, CommandHandler::plugin,    "version", "ver", "pl"),
    LIST("list", "customitems.list", null, 0, CommandHandler::list, "items"),
    INFO("info", null, "info <item>", 1, CommandHandler::info),
    INSPECT("inspect", null, null, 0, CommandHandler::inspect),
    GET("get", "customitems.give", "get <item> [amount]", 1, CommandHandler::get, "i"),
    GIVE("give", "customitems.give", "give <player> <item> [amount]", 2, CommandHandler::give, "g"),
    TAKE("take", "customitems.take", "take <player> <item> [amount]", 2, CommandHandler::take),
    REPAIR("repair", "customitems.repair", "repair", 0, CommandHandler::repair),
    SETBLOCK("setblock", "customitems.setblock", "setblock <block ID> <world name> <x> <y> <z>", 5, CommandHandler::setBlock),
    DROP_ITEM("drop", "customitems.drop", "drop <item> <world> <x> <y> <z> [amount] [naturally]", 5, CommandHandler::dropItem),
    SCAN("scan", "customitems.scan", "scan", 0, CommandHandler::scanItem),
    RESOURCE_PACK("resourcepack", "customitems.resourcepack", "rp generate", 1, CommandHandler::resourcePack,  "rp", "pack"),
    RELOAD("reload", "customitems.reload", "reload", 0, CommandHandler::reload,  "rl"),
    EDIT("edit", "customitems.create", "edit <item name>", 1, CreateItemGUI::runEditCommand),
    CREATE("create", "customitems.create", "create <item name>", 1, CreateItemGUI::runCreateCommand),
    BLOCK_STORAGE("blockstorage", "customitems.blockstorage", "blockstorage <migrate/verify> [migrate from] [migrate to]", 1, CommandHandler::blockstorage);

    private String command;
    private String permission;
    private String usage;
    private int requiredArgs;
    private BiConsumer<CommandSender, String[]> function;
    /**
     * The constructor always replaces this null default. A constant with no aliases gets an empty
     * varargs array, so the alias loop in run does nothing.
     */
    private String[] aliases = null;

    CommandType (String command, String permission, String usage, int requiredArgs, BiConsumer<CommandSender, String[]> function, String... aliases){
        this.command = command;
        this.permission = permission;
        this.usage = usage;
        this.requiredArgs = requiredArgs;
        this.function = function;
        this.aliases = aliases;
    }
    public boolean run(String label, CommandSender sender, String[] args){
        if(run(label, sender, args, command)) return true;
        for(String alias : aliases){
            if(run(label, sender, args, alias)) return true;
        }
        return false;
    }
    private boolean run(String label, CommandSender sender, String[] args, String command){
        // Assumes args holds at least the subcommand name; an empty array throws here.
        if(args[0].equalsIgnoreCase(command)){
            if(permission == null || sender.hasPermission(replaceArgs(permission, args))){
                // requiredArgs counts only the arguments after the subcommand, hence the +1. For
                // GIVE (2), args {"give","Steve"} has length 2, which is less than 3, so only
                // usage is printed.
                if(args.length < this.requiredArgs +1){
                    if(usage != null) CommandHandler.sendMessage(sender, "Correct usage: /" + label + " " + usage);
                }else{
                    // Strips the subcommand so handlers see only their own arguments, e.g.
                    // {"Steve","sword"} for give.
                    function.accept(sender, Arrays.copyOfRange(args, 1, args.length));
                }
            }else{
                CommandHandler.noPermission(sender);
            }
            // Returns true on any name match, even when permission is denied or arguments are
            // missing, so the caller stops trying other types.
            return true;
        }else{
            return false;
        }
    }

    public static String getCommandsList(String delimiter){
        StringBuilder out = new StringBuilder();
        boolean first = true;
        for(CommandType type : CommandType.values()){
            // BLOCK_STORAGE is left out of the joined list.
            if(type == BLOCK_STORAGE) continue;
            if(first){
                first = false;
            }else{
                out.append(delimiter);
            }
            out.append(type.command);
        }
        return out.toString();
    }
    // Substitutes "{i}" placeholders in the permission with the given arguments
    private String replaceArgs(String string, String[] args){
        if(string == null || !string.contains("{")) return string;
        if(args != null && args.length > 0){
            for(int i = 0; i < args.length; i++){
                // Indexes count from args[0], which is the subcommand itself, so "{1}" takes the
                // first argument after it. With args {"give","Steve"}, "x.{1}" becomes "x.Steve".
                string = string.replace("{" + i + "}", args[i]);
            }
        }
        return string;
    }
}
