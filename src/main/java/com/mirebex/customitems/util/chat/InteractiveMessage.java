/*
 * Builds a chat line from text segments, each of which may carry one click, hover or insertion
 * action, and sends it to a player as a JSON chat component. The builder methods colorize each
 * segment and append it to the messages list in call order, together with its event-to-action map.
 * send turns that list into one JSON object: its top-level text is the initial ignored string and
 * its extra array holds the segments. The JSON is built in a task given to Util.async, and a
 * Bukkit main-thread task then passes it to SafeChatPacket.
 */
package com.mirebex.customitems.util.chat;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class InteractiveMessage {
    private String initialIgnored;
    /**
     * One entry per segment, in display order: the colorized text and a map from an event to a
     * single action and its value.
     */
    private List<DoubleTuple<String, Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>>>> messages;

    public InteractiveMessage() {
        this("");
    }

    public InteractiveMessage(String initialIgnored) {
        this.messages = new ArrayList<>();
        this.initialIgnored = initialIgnored;
    }

    public InteractiveMessage withIgnoredString(String s) {
        Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>> map = new HashMap<>();
        Map<InteractiveMessageAction, String> subMap = new HashMap<>();
        // With an empty action map, the sender treats the action as NONE and writes the segment as
        // plain text.
        map.put(InteractiveMessageEvent.NONE, subMap);
        messages.add(new DoubleTuple<String, Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>>>(colorize(s), map));
        return this;
    }

    public InteractiveMessage withString(String s, InteractiveMessageEvent event, InteractiveMessageAction action, String message) {
        Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>> map = new HashMap<>();
        Map<InteractiveMessageAction, String> subMap = new HashMap<>();
        // The sender reads only the first key of this map, so each segment keeps one action.
        subMap.put(action, message);
        map.put(event, subMap);
        messages.add(new DoubleTuple<String, Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>>>(colorize(s), map));
        return this;
    }

    // Carries the last active color code over to every following word
    private static String colorize(String template) {
        StringBuilder result = new StringBuilder();
        String lastColors = "";
        // The -1 limit keeps trailing empty pieces, so spaces at the end survive. Example:
        // "§aHello big world" gives "§a§aHello §abig §aworld", since the first word's own code is
        // also prepended.
        for (String part : template.split(" ", -1)) {
            String word = part;
            if (ChatColor.getLastColors(word).length() > 0) lastColors = ChatColor.getLastColors(word);
            result.append(lastColors).append(word).append(" ");
        }
        // Removes the trailing space. Every space keeps the empty words around it, and even an
        // empty template splits into one empty word, so there is always a space to delete.
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    public void send(Player player) {
        sendInteractiveText(player, initialIgnored, messages);
    }

    public static void sendInteractiveText(final Player player, final String ignored, final List<DoubleTuple<String, Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>>>> messages) {
        Util.async(new Runnable() {
            @Override
            public void run() {
                // The initial ignored string becomes the top-level text and each segment an
                // element of the extra array; every string goes through Util.g.toJson before it is
                // inserted.
                String message = "{\"text\":" + Util.g.toJson(ignored) + ",\"extra\":[";
                int i = 0;
                for (DoubleTuple<String, Map<InteractiveMessageEvent, Map<InteractiveMessageAction, String>>> msg : messages) {
                    String text = msg.val1();
                    if (i > 0) message += ",";
                    message += "{\"text\":" + Util.g.toJson(text);
                    for (InteractiveMessageEvent eventType : msg.val2().keySet()) {
                        // Takes the first action key of the event's map, or NONE when the map is
                        // empty, as it is for ignored segments.
                        InteractiveMessageAction action = msg.val2().get(eventType).keySet().size() == 0 ? InteractiveMessageAction.NONE : (InteractiveMessageAction) msg.val2().get(eventType).keySet().toArray()[0];
                        String value = msg.val2().get(eventType).get(action);
                        // NONE adds no event object. For RUN_COMMAND a slash is prepended, so
                        // withString with CLICK_EVENT, RUN_COMMAND and "spawn" yields a clickEvent
                        // with action run_command and value "/spawn".
                        if (!action.equals(InteractiveMessageAction.NONE))
                            message += ",\"" + eventType.getName() + "\":{\"action\":\"" + action.getName() + "\",\"value\":" + Util.g.toJson((action.equals(InteractiveMessageAction.RUN_COMMAND) ? "/" : "") + value) + "}";
                    }
                    message += "}";
                    i++;
                }
                message += "]}";
                final String fmessage = message;
                // runTask runs the send on the server's main thread. The player is checked again
                // there because they may have left while the JSON was being built.
                Main.that.getServer().getScheduler().runTask(Main.that, new Runnable() {
                    @Override
                    public void run() {
                        if (player.isOnline()) {
                            new SafeChatPacket(fmessage).send(player);
                        }
                    }
                });
            }
        });
    }
}
