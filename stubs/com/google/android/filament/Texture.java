// Stand-in for the Filament renderer's texture handle (not served by any registry here): a handle that its
// engine knows until the texture is destroyed.
package com.google.android.filament;

public class Texture {
    public Texture(Engine engine) {
        engine.register(this);
    }
}
