/*
 * Runs a server-side effect each tick: it increments a tick counter, stores its yaw, pitch and
 * position in persistent data, and emits a ring of dust clusters around that position, calling
 * DamageMath.DAMAGE at the centre and at every cluster point. The synced TYPE value sets the
 * per-tick parameters (cluster count, spread, reach, particle size and lifetime) and decides
 * whether m_6532_ removes the projectile. The persistent "cnt2" angle carries over between ticks,
 * so clusters keep rotating from one tick to the next. When isHorming is true and the owner is a
 * LivingEntity, the velocity is nudged each tick toward the stored X_POS/Y_POS/Z_POS values.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class HadoProjectile extends ModProjectile implements GeoEntity
{
	/**
	 * Synced integer that defaults to 0 in m_8097_ and is saved under "MHC_ProjectileType". Values
	 * 1, 3 and 4 change the tick settings; any other value uses the defaults.
	 */
	public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(HadoProjectile.class, EntityDataSerializers.f_135028_);

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public HadoProjectile(EntityType<? extends Projectile> type, Level world)
	{
		super(type, world);
	}

	@Override
	protected MovementEmission m_142319_() {
		return MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		return (super.m_5603_(entity));
	}

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult result) {
    	super.m_6532_(result);


    	//タイプ4以外は消す
    	if(getProjectileType()!=4) {
    		m_146870_();
    	}
    }
    @Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
    	// Runs on the server only. There, every type is removed after SkillMath.Break, whatever
    	// its TYPE.
    	if(!this.m_9236_().f_46443_) {
    	SkillMath.Break(this,this.m_9236_(),3,3,true,false,false);
    	m_146870_();
    	}
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	@Override
	public void m_8119_()
	{
		super.m_8119_();

		if(!this.m_9236_().f_46443_)
		{

			// The counter is bumped before the type formulas read it, so type 1 already sees tick
			// 1 on its first server tick.
			this.setTick(this.getTick()+1);

			// Without an owner m_146870_ is called, but the rest of this tick still runs.
			if(this.m_19749_()==null)
			{
				m_146870_();
			}


			double x_pos = 0;		//塊のX位置
			double y_pos = 0;		//塊のY位置
			double z_pos = 0;		//塊のZ位置
			double dis = 0;			//中心からの距離
			double rad = 0;			//傾き(角度)
			double rad_now=0; 		//ベース角度


			//ベース位置の保存
			this.getPersistentData().m_128347_("rad", -this.m_146908_());		//水平の角度
			// These values are rewritten every tick, so the ring is always centred on the current
			// position and oriented by the current yaw, negated and stored as "rad".
			this.getPersistentData().m_128347_("pitch", this.m_146909_());	//垂直の角度
			this.getPersistentData().m_128347_("x_pos", this.m_20185_());		//基準とするX軸平面の位置
			this.getPersistentData().m_128347_("y_pos", this.m_20186_());
			this.getPersistentData().m_128347_("z_pos", this.m_20189_());

			this.getPersistentData().m_128347_("cnt3", 0.5);
			// dis starts at 0.5 every tick; types 1, 3 and 4 overwrite it below.
			dis = this.getPersistentData().m_128459_("cnt3");

			int cnt  = 6;													//1tickで放たれる塊の数


			int pc=5;
			double range=3;

			int des = 60;													//このティック数でdiscard

			float radius=0.1f;												//dust
			// Type 1 grows with its age. At tick 10, radius is 0.05, dis is 1.3 and range is 4.3.
			// At tick 60, when it is removed, these are 0.3, 6.3 and about 10.8.
			if(this.getProjectileType()==1) {
			 radius = 0.005f*this.getTick();
			 dis=0.3+0.1*this.getTick();
			 range=3+0.13f*this.getTick();
			}


			// Type 3 uses fixed values: 5 particles per colour per cluster, a 1-block ring,
			// 5-block centre reach, 0.4 spread and a 90-tick life.
			if(this.getProjectileType()==3) {
				pc = 10;
				dis = 1;													//固定値
				range = 5;													//固定値
				des = 90;													//このティック数でdiscard
				radius = 0.4f;
			}
			// Type 4 fires 12 clusters per tick and lives 90 ticks. With pc = 1, the integer
			// division pc/2 passes a count of 0.
			if(this.getProjectileType()==4) {
				pc = 1;
				des = 90;
				dis=0.5;
				cnt=12;
			}


			// The centre hit uses the type-dependent range, while each cluster hit inside the loop
			// uses a fixed 3.
			DamageMath.DAMAGE(this,this.m_9236_(),this.m_20185_(),this.m_20186_(),this.m_20189_(),this.getDamage(),0.3,range,0,1);


			for(int i=0; i<cnt; i++) {


				//タグの取得
				rad_now = Math.toRadians(this.getPersistentData().m_128459_("rad"));	//角度を取得
				// cnt2 holds degrees and accumulates across ticks, 10 per cluster, so each cluster
				// sits 10 degrees further round the ring than the last.
				rad = Math.toRadians(this.getPersistentData().m_128459_("cnt2"));

				//位置の修正
				x_pos = this.getPersistentData().m_128459_("x_pos")+Math.cos(rad)*Math.cos(rad_now)*dis;
				// The three offsets place a point on a circle of radius dis, in the vertical plane
				// that contains direction rad_now. For example, with dis 0.5 and rad_now 0, cnt2 0
				// gives x+0.5, and cnt2 90 gives y+0.5 with no horizontal shift.
				y_pos = this.getPersistentData().m_128459_("y_pos")+Math.sin(rad)*dis;
				z_pos = this.getPersistentData().m_128459_("z_pos")+Math.cos(rad)*Math.sin(rad_now)*dis;


				if(this.m_9236_() instanceof ServerLevel serverLevel) {

					// Every player in the level is sent two bursts at the cluster point, one pale
					// yellow and one light blue, each with pc/2 particles spread by radius.
					List<ServerPlayer> players = new ArrayList<ServerPlayer>(serverLevel.m_6907_());
					for(ServerPlayer serverPlayer:players) {
						serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.9f,0.9f,0.7f), 1f ), true, x_pos, y_pos, z_pos, pc/2, radius,radius,radius, 0.0D);
						serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.5f,0.7f,1f), 1f ), true, x_pos, y_pos, z_pos, pc/2, radius,radius,radius, 0.0D);
					}
				}

				//タグ値の調節
				this.getPersistentData().m_128347_("cnt2", this.getPersistentData().m_128459_("cnt2")+10);


				//最後の塊で音を鳴らす
				if(i==cnt-1) {
					// Fires only for the last cluster, so the sound plays once per tick at the
					// projectile's centre rather than at the cluster.
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_215676_, SoundSource.PLAYERS, 2f, 1.5f+this.m_9236_().f_46441_.m_188501_()*0.5f);
				}
				//ダメージ処理
				DamageMath.DAMAGE(this,this.m_9236_(),x_pos,y_pos,z_pos,this.getDamage(),0.3,3,0,1);
			}

			//角度のリセット
			if(this.getPersistentData().m_128459_("cnt2")>=360) {
				// The wrap is checked only after the loop. Default types add 60 degrees per tick
				// and reach 360 after 6 ticks; type 4 adds 120 and reaches 360 after 3.
				this.getPersistentData().m_128347_("cnt2",0);
			}

			//塊飛ばし　指定ティックで消滅
			this.getPersistentData().m_128347_("cnt3", dis);
			// Lifetime is 60 ticks by default and 90 for types 3 and 4.
			if(this.getTick()>=des) {
				this.m_146870_();
			}
		}



		//追従処理
		if (this.isHorming() && this.m_19749_() instanceof LivingEntity) {

			//使う変数
			double pos_x=0,pos_y=0,pos_z=0,x=this.m_20185_(),y=this.m_20186_(),z=this.m_20189_();
			double distance=0;


			pos_x = this.m_19749_().m_20185_()-x;
			pos_y = this.m_19749_().m_20186_()-y;
			pos_z = this.m_19749_().m_20189_()-z;
			distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);
				pos_x = this.getPersistentData().m_128459_("X_POS")-x;
				pos_y = this.getPersistentData().m_128459_("Y_POS")-y;
				pos_z = this.getPersistentData().m_128459_("Z_POS")-z;
				distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);

			// The offset is scaled by its Manhattan length times 1.25. For example, an offset of
			// (3,0,-1) has length 4 and becomes (0.9375, 0, -0.3125).
			if(distance!=0) {
			pos_x = pos_x/distance*1.25;
			pos_y = pos_y/distance*1.25;
			pos_z = pos_z/distance*1.25;
			}else{
				pos_x = 0;
				pos_y = 0;
				pos_z = 0;
					}
				// Each axis of m_20184_ steps 0.1 toward the target component instead of jumping
				// to it. For example, a current 0.5 against a target 0.9375 becomes 0.6.
				if(this.m_20184_().m_7096_()>pos_x) {pos_x=this.m_20184_().m_7096_()-0.1;
				}else {pos_x=this.m_20184_().m_7096_()+0.1;}
				if(this.m_20184_().m_7098_()>pos_y) {pos_y=this.m_20184_().m_7098_()-0.1;
				}else {pos_y=this.m_20184_().m_7098_()+0.1;}
				if(this.m_20184_().m_7094_()>pos_z) {pos_z=this.m_20184_().m_7094_()-0.1;
				}else {pos_z=this.m_20184_().m_7094_()+0.1;}

			this.m_20256_(new Vec3(pos_x, pos_y, pos_z));

		}


	}





	/*獨自データ*/
	@Override
    protected void m_8097_() {
        super.m_8097_();
        // A default of 0 means default tick settings, and m_6532_ removes the projectile.
        this.f_19804_.m_135372_(TYPE, 0);
    }

	public int getProjectileType() {
		return this.f_19804_.m_135370_(TYPE);
	}

	public void setProjectileType(int value) {
		this.f_19804_.m_135381_(TYPE, value);
	}

    @Override
    protected void m_7380_(CompoundTag tag) {
    	super.m_7380_(tag);
    	// Written and read under the same key, so TYPE survives a save and reload.
    	tag.m_128405_("MHC_ProjectileType", getProjectileType());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    	super.m_7378_(tag);
    	setProjectileType(tag.m_128451_("MHC_ProjectileType"));
    }

}
