// Stand-in for TFC.
package net.dries007.tfc.common.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;

public abstract class RecipeSerializerImpl<R> implements RecipeSerializer<R> {}
