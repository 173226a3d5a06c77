/*
 * Holds one built instance of each extra player model part, filled in by onLoadModels from the
 * client's entity model set and read back through the getters. Each model is created from the
 * layer registered in Client under the matching location, so the two classes must agree on those
 * constants. Until an AddLayers event reaches onLoadModels, every getter returns null.
 */
package com.norvador.mhc.PlayerModel;

import com.norvador.mhc.PlayerModel.models.AllForOneModel;
import com.norvador.mhc.PlayerModel.models.BaseModel.BodyModels;
import com.norvador.mhc.PlayerModel.models.BaseModel.EarModels;
import com.norvador.mhc.PlayerModel.models.BaseModel.RightArmModels;
import com.norvador.mhc.PlayerModel.models.BaseModel.RightLegModels;
import com.norvador.mhc.PlayerModel.models.ChickenLegModel;
import com.norvador.mhc.PlayerModel.models.ClamModel;
import com.norvador.mhc.PlayerModel.models.MuscleModel;
import com.norvador.mhc.PlayerModel.models.Rabbit_EarModel;
import com.norvador.mhc.PlayerModel.models.RifleModel;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ModelInstances {
    /**
     * Typed by body-slot base class rather than concrete model, so three different arm models
     * share the RightArmModels type.
     */
    private EarModels rabbit;
    private RightArmModels muscle;
    private RightArmModels rifle;
    private RightLegModels chicken;
    private BodyModels clam;
    private RightArmModels allforone;

    @SubscribeEvent
    public void onLoadModels(EntityRenderersEvent.AddLayers event) {
        // Each event rebuilds all six models from the current set, replacing any earlier
        // instances.
        EntityModelSet models = event.getEntityModels();
        rabbit = new Rabbit_EarModel<>(models.m_171103_(Client.RABBIT_EAR));
        muscle = new MuscleModel<>(models.m_171103_(Client.MUSCLE_ARM));
        allforone = new AllForOneModel<>(models.m_171103_(Client.ALLFORONE_ARM));
        chicken = new ChickenLegModel<>(models.m_171103_(Client.CHICKEN_LEG));
        rifle = new RifleModel<>(models.m_171103_(Client.RIFLE_ARM));
        clam = new ClamModel<>(models.m_171103_(Client.CLAM));
    }

    public EarModels getRabbit() {
        return rabbit;
    }

    public RightArmModels getMuscle() {
        return muscle;
    }

    public RightArmModels getRifle() {
        return rifle;
    }

    public RightLegModels getChicken() {
        return chicken;
    }

    public BodyModels getClam() {
        return clam;
    }

    public RightArmModels getAllForOne() {
        return allforone;
    }
}
