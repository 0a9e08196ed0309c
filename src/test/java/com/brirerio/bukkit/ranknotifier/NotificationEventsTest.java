/*
 * Drives the stub server once per case and compares everything it prints: the login message, then
 * on ALLOWED the join and quit messages, one per line.
 */
package com.brirerio.bukkit.ranknotifier;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class NotificationEventsTest {
	private static String run(String result, String permission) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Arguments are name, display name, group, prefix, suffix, login result and the granted
		// permissions, so each case changes only the last two.
		Server.main(new String[] {"Steve", "&bSteve", "admin", "&c[Admin]", "&7", result, permission});
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	public void kickMessagesAreRewritten() throws Exception {
		assertEquals("\u00a7cServer full, Steve.\n", run("KICK_FULL", "ranknotifier.message"));
		assertEquals("\u00a7cNot whitelisted, Steve.\n", run("KICK_WHITELIST", "ranknotifier.message"));
	}

	@Test
	public void joinAndQuitMessagesAreRewritten() throws Exception {
		assertEquals("ALLOWED\n\u00a7c[Admin]\u00a7bSteve\u00a77 joined as \u00a7eadmin\n\u00a7bSteve left.\n", run("ALLOWED", "ranknotifier.message"));
	}

	@Test
	public void playerWithoutPermissionKeepsServerMessages() throws Exception {
		// An empty permission grants only "", so the player lacks ranknotifier.message and the
		// stub's default messages print unchanged.
		assertEquals("KICK_FULL\n", run("KICK_FULL", ""));
		assertEquals("ALLOWED\nSteve joined the game\nSteve left the game\n", run("ALLOWED", ""));
	}
}
