/*
 * Hooks into Drupi by calling DrupiUtil.setup repeatedly through the Bukkit scheduler until it
 * succeeds or a retry budget runs out. hasDrupi becomes true only once the Drupi plugin is present
 * and setup returned SUCCESS.
 */
package com.mirebex.customitems.util.dependency.drupi;

import com.mirebex.customitems.Main;

import java.util.logging.Level;

import org.bukkit.Bukkit;

/**
 * Handles Drupi enabling stuff
 */
public class DrupiEnabler {

	public static boolean hasDrupi = false;

	public static void enable() {
		tryEnabling();
	}

	private static int tries = 0;
	private static int exceptionTries = 0;
	private static void tryEnabling() {
		tries++;
		if (hasDrupi || tries > 5 || exceptionTries > 5) return;

		boolean found = Bukkit.getPluginManager().getPlugin("Drupi") != null;
		DrupiUtil.DrupiSetupResult result = DrupiUtil.setup();
		if(found && result == DrupiUtil.DrupiSetupResult.SUCCESS) {
			Main.that.getLogger().log(Level.INFO, "Successfully hooked into Drupi");
			hasDrupi = true;
			return;
		}
		// Ordinary failures back off by attempt: tries 1 to 5 wait 10, 20, 40, 100 and 200 ticks,
		// and the sixth call stops at the guard above.
		long delay = tries == 1? 10l : (tries == 2? 20 : (tries == 3 ? 40 : (tries == 4? 100 : 200)));

		// An exception rolls tries back, so it does not use up an ordinary attempt, and draws on
		// its own budget with delays of 5, 20, 100, 200 and 600 ticks.
		if(result == DrupiUtil.DrupiSetupResult.EXCEPTION) {
			tries--;
			exceptionTries++;
			delay = exceptionTries == 1? 5l : (exceptionTries == 2? 20 : (exceptionTries == 3 ? 100 : (exceptionTries == 4? 200 : 600)));
		}

		Main.that.getServer().getScheduler().runTaskLater(Main.that, DrupiEnabler::tryEnabling, delay);
	}



}
