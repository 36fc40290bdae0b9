/*
 * Copies Filament lights. createLight reads every property of an existing light from the shared
 * light manager and feeds them into a new builder. buildLight then makes a fresh entity and builds
 * the light on the shared engine. Each getter looks up the entity's light instance and copies
 * three floats out into a vector.
 */
package unnamed;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.LightManager;
import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.Float4;

import java.util.Objects;

public abstract class LightUtils {
    public static final int buildLight(LightManager.Builder builder) {
        builder.getClass();
        Engine engine = FilamentHolder.engine;
        EntityManager em = EntityManager.get();
        em.getClass();
        int entity = em.create();
        // The created entity id is returned, so the copy is a separate entity from the source.
        builder.build(FilamentHolder.engine, entity);
        return entity;
    }

    public static final int createLight(int sunLightEntity) {
        // The type passes through requireNonNull, so a source without a light type throws a
        // NullPointerException; only the first three color components are used, and the instance
        // is looked up again for each property.
        LightManager.Builder builder = new LightManager.Builder(Objects.requireNonNull(FilamentHolder.getLightManager().getType(getLightInstance(sunLightEntity)))).castShadows(FilamentHolder.getLightManager().isShadowCaster(getLightInstance(sunLightEntity))).position(getLightPosition(sunLightEntity).getX(), getLightPosition(sunLightEntity).getY(), getLightPosition(sunLightEntity).getZ()).direction(getLightDirection(sunLightEntity).getX(), getLightDirection(sunLightEntity).getY(), getLightDirection(sunLightEntity).getZ()).intensity(FilamentHolder.getLightManager().getIntensity(getLightInstance(sunLightEntity))).color(getLightColor(sunLightEntity).getX(), getLightColor(sunLightEntity).getY(), getLightColor(sunLightEntity).getZ()).falloff(FilamentHolder.getLightManager().getFalloff(getLightInstance(sunLightEntity))).sunHaloFalloff(FilamentHolder.getLightManager().getSunHaloFalloff(getLightInstance(sunLightEntity))).sunHaloSize(FilamentHolder.getLightManager().getSunHaloSize(getLightInstance(sunLightEntity))).sunAngularRadius(FilamentHolder.getLightManager().getSunAngularRadius(getLightInstance(sunLightEntity))).spotLightCone(FilamentHolder.getLightManager().getInnerConeAngle(getLightInstance(sunLightEntity)), FilamentHolder.getLightManager().getOuterConeAngle(getLightInstance(sunLightEntity)));
        builder.getClass();
        return buildLight(builder);
    }

    public static final Float4 getLightColor(int sunLightEntity) {
        float[] cOut = new float[3];
        FilamentHolder.getLightManager().getColor(getLightInstance(sunLightEntity), cOut);
        // The light manager fills only red, green and blue, so alpha is fixed at 1.
        return new Float4(cOut[0], cOut[1], cOut[2], 1.0f);
    }

    public static final Float3 getLightDirection(int sunLightEntity) {
        float[] delCout = new float[3];
        // Direction and position are each copied out as three floats, x then y then z.
        FilamentHolder.getLightManager().getDirection(getLightInstance(sunLightEntity), delCout);
        float f = delCout[0];
        float f2 = delCout[1];
        float f3 = delCout[2];
        return new Float3(f, f2, f3);
    }

    public static final int getLightInstance(int sunLightEntity) {
        // Maps the entity to its component instance in the light manager; every getter goes
        // through this.
        return FilamentHolder.getLightManager().getInstance(sunLightEntity);
    }

    public static final Float3 getLightPosition(int sunLightEntity) {
        float[] posOut = new float[3];
        FilamentHolder.getLightManager().getPosition(getLightInstance(sunLightEntity), posOut);
        float f = posOut[0];
        float f2 = posOut[1];
        float f3 = posOut[2];
        return new Float3(f, f2, f3);
    }
}
