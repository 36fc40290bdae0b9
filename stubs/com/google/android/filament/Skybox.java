// Stand-in for the Filament renderer's skybox (not served by any registry here).
package com.google.android.filament;

public class Skybox {
}
