/*
 * Plays the platform click sound on the wrapped view, since sound-effect constant 0 is
 * SoundEffectConstants.CLICK.
 */
package unnamed;

import android.view.View;

public final class ViewSoundEffectPlayer implements ClickSoundPlayer {

    public final View view;

    public ViewSoundEffectPlayer(View view) {
        this.view = view;
    }

    @Override
    public final void playClickSound() {
        this.view.playSoundEffect(0);
    }
}
