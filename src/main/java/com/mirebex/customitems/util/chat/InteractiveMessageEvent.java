/*
 * Lists the events a segment can carry, each paired with the JSON key its action object goes
 * under; ignored segments use NONE.
 */
package com.mirebex.customitems.util.chat;

public enum InteractiveMessageEvent {
    NONE(""),
    CLICK_EVENT("clickEvent"),
    HOVER_EVENT("hoverEvent"),
    INSERTION("insertion");

    private String name;

    InteractiveMessageEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
