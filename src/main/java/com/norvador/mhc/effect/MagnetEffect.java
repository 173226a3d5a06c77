/*
 * On each m_6742_ call for a living holder, draws magnet particles around it for every player on a
 * server level. It then finds the nearest other magnetised entity in a cube reaching 10 blocks
 * each way and nudges the holder toward it or away from it. A boolean "Magnet" in persistent data
 * picks the holder's pole: true draws MAGNET_S particles and counts as S, false draws MAGNET_N.
 * findMagnetEntities supplies the candidates, and a player receives the push through an
 * SPushPacket while other entities have their motion changed directly.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Item.weapon.custom.Jishaku;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class MagnetEffect extends MobEffect {
    public MagnetEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        CapabilityRegistry.get(player);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // A holder that fails m_6084_ gets neither particles nor a push on this call.
        if (!entity.m_6084_()) return;
        LivingEntity target2 = null;
        double dis = 0F;

        CapabilityRegistry.get(entity);
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();

        if (entity.m_9236_() instanceof ServerLevel) {
            ServerLevel _level = (ServerLevel) entity.m_9236_();
            List<ServerPlayer> list = _level.m_6907_();

            // Makes one particle call per player in the level: ten particles at mid-height, spread
            // by 0.2 of the holder's width and height, with speed 0.
            for (ServerPlayer serverPlayer : list) {
                if (entity.getPersistentData().m_128471_("Magnet")) {
                    _level.m_8624_(serverPlayer, ModParticles.MAGNET_S.get(), true, x, y + (double) entity.m_20206_() / 2F, z, 10, entity.m_20205_() * 0.2, entity.m_20206_() * 0.2, entity.m_20205_() * 0.2, (double) 0);
                } else {
                    _level.m_8624_(serverPlayer, ModParticles.MAGNET_N.get(), true, x, y + (double) entity.m_20206_() / 2F, z, 10, entity.m_20205_() * 0.2, entity.m_20206_() * 0.2, entity.m_20205_() * 0.2, (double) 0);
                }
            }
        }

        {
            double size = 10F;
            Level level = entity.m_9236_();
            List<LivingEntity> targets = findMagnetEntities(entity, level, size);

            // isS is the holder's pole, and each target's pole is compared against it below to
            // choose between pull and push.
            boolean isS = entity.getPersistentData().m_128471_("Magnet");
            LivingEntity nearestSamePole = null;
            LivingEntity nearestOppositePole = null;
            double minSameDist = Double.MAX_VALUE;
            double minOppositeDist = Double.MAX_VALUE;

            // Each target other than the holder that passes m_6084_ is sorted by pole, keeping the
            // nearest of each kind by m_20280_. The holder sits inside its own box and may
            // qualify, so the target != entity check keeps it out.
            for (LivingEntity target : targets) {
                if (target != entity && target.m_6084_()) {
                    boolean targetIsS = target.getPersistentData().m_128471_("Magnet");
                    double dist = entity.m_20280_(target);

                    IEntityData props = CapabilityRegistry.get(target);
                    // A target using "magune_2" with a Jishaku in hand takes its pole from the
                    // held stack's "Magnet" tag instead of its own persistent data, so changing
                    // that tag flips its pole.
                    if (props.getNowSkill().equals("magune_2") && target.m_21205_().m_41720_() instanceof Jishaku) {
                        targetIsS = target.m_21205_().m_41784_().m_128471_("Magnet");
                    }

                    if (targetIsS != isS) { // 異なる極
                        if (dist < minOppositeDist) {
                            minOppositeDist = dist;
                            nearestOppositePole = target;
                        }
                    } else { // 同じ極
                        if (dist < minSameDist) {
                            minSameDist = dist;
                            nearestSamePole = target;
                        }
                    }
                }
            }

            // **両方がnullでない場合、近い方を選ぶ**
            target2 = null;
            dis = 0.2;

            // The opposite pole wins ties, so opposite at 9 and same at 9 pulls with 0.2. Opposite
            // at 16 and same at 4 pushes with -0.2. When only one kind exists, the other distance
            // stays Double.MAX_VALUE, so the kind that exists is chosen.
            if (nearestOppositePole != null && minOppositeDist <= minSameDist) {
                target2 = nearestOppositePole;
                dis = 0.2;
            } else if (nearestSamePole != null) {
                target2 = nearestSamePole;
                dis = -0.2;
            }

            if (target2 != null) {
                double _setval;
                double _setval2;
                double _setval3;

                SkillMath.getTargetPower(entity, target2, level);

                // Within distance 1 of the target the factor shrinks tenfold but keeps its sign,
                // so -0.2 becomes -0.02 and the holder moves gently at close range.
                if (entity.m_20270_(target2) <= 1) {
                    dis = 0.02 * Math.signum(dis);
                }

                // The push is the holder's x_power, y_power and z_power doubles, read just after
                // SkillMath.getTargetPower runs, times the signed factor. For example, x_power 3
                // with a factor of -0.2 gives -0.6.
                _setval = entity.getPersistentData().m_128459_("x_power") * dis;
                _setval2 = entity.getPersistentData().m_128459_("y_power") * dis;
                _setval3 = entity.getPersistentData().m_128459_("z_power") * dis;

                if (entity instanceof Player) {
                    double finalVal = _setval;
                    double finalVal2 = _setval2;
                    double finalVal3 = _setval3;
                    // A player's motion is not changed here; the values go to that player in an
                    // SPushPacket with the mode "add".
                    WyNetwork.sendTo(new SPushPacket(entity.m_19879_(), finalVal, finalVal2, finalVal3, "add"), ((Player) entity));
                } else {
                    // For non-players the push is added to the current motion, so repeated ticks
                    // toward the same target build up speed.
                    entity.m_20256_(entity.m_20184_().m_82520_(_setval, _setval2, _setval3));
                }
            }
        }
    }

    /**
     * Returns every LivingEntity in a cube reaching size blocks each way from the entity that
     * either carries ModEffects.MAGNET or holds a Jishaku while its current skill is "magune_2".
     * The entity itself is included when it qualifies. An empty list leaves the caller with no
     * target and no push.
     */
    public static List<LivingEntity> findMagnetEntities(LivingEntity entity, Level world, double size) {
        AABB box = new AABB(
                entity.m_20185_() - size, entity.m_20186_() - size, entity.m_20189_() - size,
                entity.m_20185_() + size, entity.m_20186_() + size, entity.m_20189_() + size
        );

        List<LivingEntity> foundEntities = new ArrayList<>();
        for (LivingEntity target : world.m_45976_(LivingEntity.class, box)) {
            IEntityData prop = CapabilityRegistry.get(target);
            if (target.m_21023_(ModEffects.MAGNET) || (target.m_21205_().m_41720_() instanceof Jishaku && prop.getNowSkill().equals("magune_2"))) {
                foundEntities.add(target);
            }
        }

        return foundEntities;
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        CapabilityRegistry.get(player);
        LivingEntity entity = player;
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new IClientMobEffectExtensions() {
            @Override
            public boolean isVisibleInInventory(MobEffectInstance effect) {
                return false;
            }

            @Override
            public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
                return false;
            }

            @Override
            public boolean isVisibleInGui(MobEffectInstance effect) {
                return false;
            }
        });
    }
}
