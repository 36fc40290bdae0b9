// Stand-in for the Filament renderer's image-based light (not served by any registry here).
package com.google.android.filament;

public class IndirectLight {
}
