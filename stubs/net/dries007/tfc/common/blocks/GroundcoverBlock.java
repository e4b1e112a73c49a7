// Stand-in for TFC.
package net.dries007.tfc.common.blocks;

import net.minecraft.world.level.block.Block;

public class GroundcoverBlock extends Block {}
