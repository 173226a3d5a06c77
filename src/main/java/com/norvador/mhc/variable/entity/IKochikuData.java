/*
 * Declares the Kochiku capability's flag and integer accessors, plus CompoundTag serialization
 * inherited from INBTSerializable.
 */
package com.norvador.mhc.variable.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IKochikuData extends INBTSerializable<CompoundTag> {
	
	boolean isKochikuJugu();
	void setKochikuJugu(boolean value);

	int getKinzoku();
	void setKinzoku(int value);
}
