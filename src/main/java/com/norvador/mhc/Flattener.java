/*
 * Adjusts a PoseStack for a living entity whose FREEZE attribute instance exists and whose
 * m_22115_ value is at least 100. Two rotations about Axis.f_252436_ wrap an m_85841_ call with
 * 0.02, 1, 1.
 */
package com.norvador.mhc;

import com.norvador.mhc.init.ModAttributes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Flattener {
	
	public static void prepareFlatRendering(float partialTicks, double x, double z, PoseStack matrixStackIn,Entity entityIn) {
		if(entityIn instanceof  LivingEntity entity) {
			if(entity.m_21051_(ModAttributes.FREEZE.get())!=null && entity.m_21051_(ModAttributes.FREEZE.get()).m_22115_() >=100) {
				double d1 = Math.atan2(z, x);
				d1 = d1 / Math.PI * 180.0D;
				// d1 is atan2(z, x) in degrees, and d2 snaps (partialTicks - d1) down to a
				// multiple of 45. For example, x 0, z 1 and partialTicks 0.5 give d1 = 90 and d2 =
				// floor(-1.99) * 45 = -90.
				double d2 = Math.floor((partialTicks - d1) / 45);
				d2 *= 45;
				CameraType view = Minecraft.m_91087_().f_91066_.m_92176_();
				boolean isself = (entityIn == Minecraft.m_91087_().f_91074_);
				float head = 0;
				if(isself )head = Mth.m_14177_(entity.f_20885_ - entity.f_20886_);
				// For the local client entity, both angles are replaced based on camera mode and
				// the wrapped head difference, with d2 always minus d1, so the second rotation
				// undoes the first.
				if(isself )if(view == CameraType.FIRST_PERSON || view == CameraType.THIRD_PERSON_BACK)d1 = -90 - head* 1.0F;
				if(isself ) if(view == CameraType.THIRD_PERSON_FRONT)d1 = 90 + head* 1.0F;
				matrixStackIn.m_252781_(Axis.f_252436_.m_252977_((float)d1));
				matrixStackIn.m_85841_(0.02F, 1, 1);
				if(isself ) if(view == CameraType.FIRST_PERSON || view == CameraType.THIRD_PERSON_BACK)d2 = 90 + head* 1.0F;
				if(isself ) if(view == CameraType.THIRD_PERSON_FRONT)d2 = -90 - head* 1.0F;
				matrixStackIn.m_252781_(Axis.f_252436_.m_252977_((float)d2));
				
		}
	}
}

}
