package com.mirebex.customitems.util.chat;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ChatColorUtilTest {

    @Test
    void inventoryTitlesKeepDarkenedColoursAndDropFormats() {
        // Colours map to darker ones (§e to §8, §c to §4) and the §l format is removed.
        assertEquals("§8Item name§4!", ChatColorUtil.darkenChatColorsForInventoryName("§eItem §lname§c!"));
        assertEquals("Plain", ChatColorUtil.darkenChatColorsForInventoryName("Plain"));
    }

    @Test
    void chatColoursDarkenAfterPlainTextAndUnknownCodes() {
        // The unknown code §z still becomes §8.
        assertEquals("Hi §4red§8x", ChatColorUtil.darkenChatColors("Hi §cred§zx"));
    }

    @Test
    void anInteractiveMessageTakesASeparatorOfSpaces() {
        assertDoesNotThrow(() -> new InteractiveMessage().withIgnoredString("   "));
    }
}
