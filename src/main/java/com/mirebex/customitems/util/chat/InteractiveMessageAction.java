/*
 * Lists the actions a segment can carry, each paired with the action name written into the JSON
 * event object; NONE writes no event.
 */
package com.mirebex.customitems.util.chat;

public enum InteractiveMessageAction {
    NONE("none"),
    RUN_COMMAND("run_command"),
    HOVER_EVENT("show_text"),
    SUGGEST_COMMAND("suggest_command"),
    OPEN_URL("open_url");

    private String name;

    InteractiveMessageAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
