/*
 * Drives the plugin end to end through the server stub: run optionally writes config.yml under a
 * fresh temporary folder, and start gives the server a buffer to print into, registers Protection
 * and feeds the server console lines. Tests check the printed lines and, through written, the
 * config.yml the plugin saves. One test sets minecraft.version and clears it in finally, so the
 * rest see the default.
 */
package me.branotor.StoneTreasures;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server, which loads the plugin from plugin.yml, and types console lines into it
class StoneTreasuresTest {
	/**
	 * Gives legendary a 100 percent chance and leaves every other setting to the plugin's
	 * defaults, so the tests expect a STONE break to drop the default legendary item.
	 */
	static final String LEGENDARY = "legendary-treasure:\n  percent-chance: 100\n";
	static final String STONE_BREAKER = "1 DIAMOND_PICKAXE \"Stone Breaker\" lore [Found in the stone] {DIG_SPEED=5, DURABILITY=3}";

	/**
	 * JUnit injects a fresh empty directory for each test method, so a config.yml never carries
	 * over between tests.
	 */
	@TempDir
	Path folder;

	// Another plugin's protection: Visitor's breaks are cancelled
	public static class Protection implements Listener {
		@EventHandler
		public void onBreak(BlockBreakEvent e) {
			e.setCancelled(e.getPlayer().getDisplayName().equals("Visitor"));
		}
	}

	// Runs the lines over a config.yml of the test's own, if one is given, and gives back what the server printed
	private String run(String config, String... lines) throws Exception {
		// With a null config nothing is written, so the plugin finds no config.yml and writes its
		// defaults, as enablingWritesTheDefaultConfig checks.
		if (config != null) write(config);
		return start(new BufferedReader(new StringReader(String.join("\n", lines))));
	}

	private String start(BufferedReader console) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8 on both sides let out.toString give back each printed line as
		// written; the constructor also makes this the server that Bukkit.getServer returns.
		Server server = new Server(folder.toFile(), new PrintStream(out, true, "UTF-8"));
		server.getPluginManager().registerEvents(new Protection(), null);
		server.run(console);
		return out.toString("UTF-8");
	}

	private Path config() {
		return folder.resolve("plugins/StoneTreasures/config.yml");
	}

	// What the server wrote into config.yml
	private String written() throws IOException {
		return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
	}

	private void write(String config) throws IOException {
		Files.createDirectories(config().getParent());
		Files.write(config(), config.getBytes(StandardCharsets.UTF_8));
	}

	private static void assertHas(String out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line), "no '" + line + "' in:\n" + out);
		}
	}

	@Test
	void enablingWritesTheDefaultConfig() throws Exception {
		// With minecraft.version unset the stub reports 1.12.2, which the plugin is expected to
		// show as 1.12.
		assertHas(run(null), "StoneTreasures v1.0 running on Minecraft 1.12");
		assertHas(written(), "allowed-blocks:\n  - STONE", "sound: BLOCK_END_PORTAL_FRAME_FILL", "item: DIAMOND_PICKAXE", "- DURABILITY:3");
	}

	@Test
	void aTreasureDropsAtTheBlock() throws Exception {
		// Breaks happen at 1, 64, 0, so the drop lands at the block; Alex gets the broadcast, and
		// Steve gets his own message instead, as the assertFalse checks.
		String out = run(LEGENDARY, "join Steve", "join Alex", "break Steve STONE");
		assertHas(out, "Steve hears BLOCK_END_PORTAL_FRAME_FILL at volume 1.0", "Alex: Steve found the Stone Breaker!",
				"dropped " + STONE_BREAKER + " at 1.0, 64.0, 0.0", "Steve: You found a legendary treasure: Stone Breaker!");
		assertFalse(out.contains("Steve: Steve found"), out);
		// An added item without an amount gives one, and a sound this server lacks plays nothing
		String config = "legendary-treasure:\n  percent-chance: 0\nepic-treasure:\n  percent-chance: 0\nrare-treasure:\n  percent-chance: 0\n"
				+ "uncommon-treasure:\n  percent-chance: 100\n  playsound:\n    sound: NOTE_PLING\n  items:\n    2:\n      item: GOLD_INGOT\n";
		String[] lines = new String[21];
		Arrays.fill(lines, "break Steve STONE");
		lines[0] = "join Steve";
		out = run(config, lines);
		assertHas(out, "dropped 1 GOLD_INGOT", "Steve: You found 1 GOLD_INGOT!");
		assertFalse(out.contains(" 0 GOLD_INGOT") || out.contains("hears"), out);
	}

	@Test
	void dropToInventoryFillsItThenDropsAboveThePlayer() throws Exception {
		String config = "options:\n  drop-to-inventory: true\nlegendary-treasure:\n  percent-chance: 0\n"
				+ "epic-treasure:\n  percent-chance: 100\n  items:\n    1:\n      item: UNKNOWN\n";
		// Thirty-five stacks fill slots 0 to 34 of the 36, so the first treasure takes slot 35 and
		// the second, with no room, drops at 0, 65.8, 0, above the player's 0, 64, 0; UNKNOWN is
		// expected to become APPLE with the default name.
		String out = run(config, "join Steve", "give Steve STONE 35", "break Steve STONE", "inv Steve", "break Steve STONE");
		assertHas(out, "Steve: You found an epic treasure: Shiny Diamond!", "35: 1 APPLE \"Shiny Diamond\"",
				"dropped 1 APPLE \"Shiny Diamond\" at 0.0, 65.8, 0.0", "Steve: Your inventory is full: Shiny Diamond dropped above you.");
	}

	@Test
	void onlyTheFinderPicksUpATreasure() throws Exception {
		// Both players break STONE, so two items lie on the ground: Alex is refused Steve's and
		// takes his own, then Steve takes his into slot 0.
		String out = run(LEGENDARY, "join Steve", "join Alex", "break Steve STONE", "break Alex STONE", "pickup Alex", "pickup Steve", "inv Steve");
		assertHas(out, "Alex cannot pick up " + STONE_BREAKER, "Alex picked up " + STONE_BREAKER, "Steve picked up " + STONE_BREAKER, "0: " + STONE_BREAKER);
	}

	@Test
	void aOneDotEightServerGetsOneDotEightSoundsAndPickups() throws Exception {
		// Set before the server starts, so Bukkit.getVersion reports 1.8.8 while the plugin
		// enables; the finally clears it for later tests in this JVM.
		System.setProperty("minecraft.version", "1.8.8");
		try {
			String config = "legendary-treasure:\n  percent-chance: 0\nrare-treasure:\n  percent-chance: 100\n";
			// Protection cancels Visitor's break, and no output may mention Visitor, so the plugin
			// must skip a cancelled break.
			String out = run(config, "join Steve", "join Alex", "break Steve STONE", "pickup Alex", "pickup Steve", "join Visitor", "break Visitor STONE");
			assertHas(out, "running on Minecraft 1.8", "Steve hears BLAZE_DEATH at volume 1.0", "dropped 2 GOLD_INGOT",
					"Steve: You found a rare treasure: 2 GOLD_INGOT!", "Alex cannot pick up 2 GOLD_INGOT", "Steve picked up 2 GOLD_INGOT");
			assertFalse(out.contains("Visitor"), out);
			assertHas(written(), "sound: LAVA_POP", "sound: ARROW_HIT", "sound: BLAZE_DEATH\n", "sound: ENDERMAN_TELEPORT");
		} finally {
			System.clearProperty("minecraft.version");
		}
	}

	@Test
	void noTreasureForOtherBlocksMissingPermissionsOrCreative() throws Exception {
		// One case each: a block not allowed, creative mode, a removed use permission, a removed
		// legendary permission and a break that Protection cancels; join gives each player every
		// permission that plugin.yml declares, so deny is what takes one away.
		String out = run(LEGENDARY, "join Steve", "break Steve COBBLESTONE", "join Builder creative", "break Builder STONE",
				"join Guest", "deny Guest stonetreasures.use", "break Guest STONE",
				"join Alex", "deny Alex stonetreasures.legendary", "break Alex STONE", "join Visitor", "break Visitor STONE");
		assertFalse(out.contains("dropped") || out.contains("hears") || out.contains("found"), out);
	}

	@Test
	void theMainGuiOpensOptionsAndCloses() throws Exception {
		// The main GUI's listing shows slot 0 still empty, so the plugin must cancel the click
		// that would put STONE there.
		String out = run(null, "cmd console stonetreasures", "join Steve", "cmd Steve stonetreasures", "click Steve 4",
				"click Steve 0 STONE", "inv Steve", "click Steve 1", "inv Steve", "click Steve 22", "click Steve 7", "inv Steve");
		assertHas(out, "CONSOLE: Only a player can open the StoneTreasures GUI.", "Steve: This feature is a work in progress :(",
				"Steve has open: StoneTreasures\n  1: 1 REDSTONE_COMPARATOR \"Options\"\n  4: 1 COMPASS \"Edit treasures\"\n  7: 1 WOOD_DOOR \"Close GUI\"\n",
				"Steve has open: Options", "Steve has open: nothing");
	}

	@Test
	void optionsFlipSaveAndTakeEffect() throws Exception {
		// Options slot 16 turns on drop to inventory and slot 10 turns off survival only; the
		// break then lands in Steve's own slot 0 with no drop, and both flips are saved.
		String out = run(LEGENDARY, "join Steve", "cmd Steve stonetreasures", "click Steve 1", "click Steve 16", "click Steve 10",
				"inv Steve", "break Steve STONE", "inv Steve");
		assertHas(out, "Steve: GUI > Enabled Drop to Inventory!", "Steve: GUI > Disabled Survival Only!",
				"10: 1 STAINED_GLASS:14 \"Survival Only\" lore [DISABLED]", "16: 1 STAINED_GLASS:13 \"Drop items to inventory\" lore [ENABLED]",
				"Steve's own Inventory\n  0: " + STONE_BREAKER);
		assertFalse(out.contains("dropped"), out);
		assertHas(written(), "survival-only: false", "drop-to-inventory: true");
	}

	@Test
	void allowedBlocksAreEditedAndSaved() throws Exception {
		// Slot 30 is a pane and stays. Save at 40 keeps the COBBLESTONE placed in slot 1, which
		// reopens in slot 0, and Cancel at 37 loses the STONE placed at 2. Save and quit at 43
		// keeps the STONE placed at 1, so the file lists COBBLESTONE then STONE and a COBBLESTONE
		// break gives the treasure.
		String out = run(LEGENDARY, "join Steve", "cmd Steve stonetreasures", "click Steve 1", "click Steve 4", "click Steve 30", "inv Steve",
				"click Steve 0", "click Steve 1 COBBLESTONE", "click Steve 40", "click Steve 2 STONE", "click Steve 37",
				"click Steve 4", "inv Steve", "click Steve 1 STONE", "click Steve 43", "inv Steve", "break Steve COBBLESTONE");
		String pane = "1 STAINED_GLASS_PANE:14 \" \"";
		assertHas(out, "Steve has open: Allowed Blocks\n  0: 1 STONE\n  27: " + pane, "29: " + pane + "\n  30: " + pane,
				"37: 1 WOOD_DOOR \"Cancel\"", "40: 1 PAPER \"Save\"", "43: 1 CHEST \"Save and quit\"",
				"Steve has open: Allowed Blocks\n  0: 1 COBBLESTONE\n  27: ", "Steve has open: Options",
				"Steve: You found a legendary treasure: Stone Breaker!");
		assertHas(written(), "allowed-blocks:\n  - COBBLESTONE\n  - STONE\n");
	}

	@Test
	void reloadReadsTheEditedConfigAndClosesInventories() throws Exception {
		// The override writes the new config just as the reload line is read, after enabling has
		// written the defaults, so the reload must pick up this edit; the message line sits under
		// legendary-treasure.
		BufferedReader console = new BufferedReader(new StringReader("join Steve\ncmd Steve stonetreasures\ncmd Steve stonetreasures reload\ninv Steve\nbreak Steve STONE")) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				// The admin edits config.yml before reloading
				if ("cmd Steve stonetreasures reload".equals(line)) write(LEGENDARY + "  message: '&6Reloaded: %name%'\n");
				return line;
			}
		};
		// Reloaded: Stone Breaker without '&6' shows the new message was read and its colour code
		// translated, since log strips only '§' codes.
		assertHas(start(console), "Steve: StoneTreasures config reloaded!", "Steve has open: nothing", "Steve: Reloaded: Stone Breaker");
	}
}
