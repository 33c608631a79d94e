/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids), which Maven Central does not serve:
 * only the members this app calls (the splash screen's smoke), written from its callers. It emits nothing:
 * every call is accepted and oneShot shows no particles, so the splash goes on as without the effect.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long milliseconds, Interpolator interpolator) {
        return this;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        return this;
    }

    /** Would emit numParticles particles once from the emitter view; emits none. */
    public void oneShot(View emitter, int numParticles) {
    }
}
