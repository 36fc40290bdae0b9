// Stand-in for the Filament renderer's camera (not served by any registry here): holds the exposure settings.
package com.google.android.filament;

public class Camera {
    private float aperture = 16f;
    private float shutterSpeed = 1f / 125f;
    private float sensitivity = 100f;

    public void setExposure(float aperture, float shutterSpeed, float sensitivity) {
        this.aperture = aperture;
        this.shutterSpeed = shutterSpeed;
        this.sensitivity = sensitivity;
    }

    public float getAperture() {
        return aperture;
    }

    public float getShutterSpeed() {
        return shutterSpeed;
    }

    public float getSensitivity() {
        return sensitivity;
    }
}
