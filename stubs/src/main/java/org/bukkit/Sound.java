// Stand-in for the Bukkit 1.12 server API: the sounds of config.yml, with the 1.8 names that MainTreasures writes.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_LAND, BLOCK_END_PORTAL_FRAME_FILL, BLOCK_NOTE_PLING, BLOCK_REDSTONE_TORCH_BURNOUT, ENTITY_BLAZE_DEATH,
	ANVIL_LAND, ARROW_HIT, BLAZE_DEATH, ENDERMAN_TELEPORT, LAVA_POP
}
