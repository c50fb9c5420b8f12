/*
 * Chooses the texture format once at startup, starts fallback handling on 1.9 and later, and
 * registers the item listener and an instance of itself.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.event.Listener;

public class CustomTextureHandler implements Listener{
    
    public static boolean NEW_TEXTURE_FORMAT = true;
    
    public static void setup(){
        // True when the version check passes for 1.14 or later and useOldResourcePackFormat is not
        // set; for example, 1.16 with the option unset gives true.
        NEW_TEXTURE_FORMAT = SafeVersion.MAJOR_VERSION >= 1 && SafeVersion.MINOR_VERSION >= 14 && !ConfigUtil.config.getBoolean("useOldResourcePackFormat", false);
        
        if(SafeVersion.greaterOrEqual(1, 9)){
            CustomTextureFallbackHandler.setup();
        }

        Main.that.getServer().getPluginManager().registerEvents(new CustomTexturedItem(), Main.that);
        Main.that.getServer().getPluginManager().registerEvents(new CustomTextureHandler(), Main.that);
    }
    
}
