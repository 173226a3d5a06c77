/*
 * Contract for returning one ModelPart picked with the given RandomSource.
 */
package com.norvador.mhc.api;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.RandomSource;

public interface IRandomModelPart
{
    ModelPart getRandomModelPart(RandomSource rand);
}
