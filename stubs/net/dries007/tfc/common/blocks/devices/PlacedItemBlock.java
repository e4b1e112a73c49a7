// Stand-in for TFC.
package net.dries007.tfc.common.blocks.devices;

import net.minecraft.world.level.block.Block;

public class PlacedItemBlock extends Block {}
