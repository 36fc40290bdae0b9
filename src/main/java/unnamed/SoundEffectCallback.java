/*
 * Two-argument callback whose behaviour is chosen by kind. Kind 0 plays the focus-change sound for
 * a direction. Any other kind runs a composable lambda unless the composer can skip it.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

public final class SoundEffectCallback implements TwoArgFunction {
	public final int kind;
	public final Object target;

	public SoundEffectCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Unit callback = Unit.INSTANCE;
		switch (kind) {
			case 0: {
				AndroidComposeViewHolder self = (AndroidComposeViewHolder) target;
				boolean hasSoundOnFailedFocus = (boolean) (Boolean) p2;
				int direction = ((FocusDirection) p1).value;
				Integer directionCode = FocusDirectionUtil.toAndroidDirection(direction);
				// Directions with no Android equivalent give null and play nothing. From API 31
				// the failed-focus flag is also taken into account, while older versions choose
				// the sound by direction alone.
				if (directionCode != null) {
					int androidDirection = directionCode;
					int sdkVersion = Build.VERSION.SDK_INT;
					int soundEffect;
					if (sdkVersion >= 31) {
						FocusSoundApi31 instance = FocusSoundApi31.INSTANCE;
						soundEffect = instance.soundEffectFor(androidDirection, hasSoundOnFailedFocus);
					} else {
						soundEffect = SoundEffectConstants.getContantForFocusDirection(androidDirection);
					}

					self.playSoundEffect(soundEffect);
				}
				return callback;
			}
			default: {
				Composer composer = (Composer) p1;
				// Skips only when the low two bits of the changed flags equal 2 and the composer
				// is skipping. Example: flags 6 give 6 & 3 = 2, so a skipping composer jumps to
				// the group end, while flags 1 always run the lambda with 0.
				if ((((Number) p2).intValue() & 3) != 2 || !((ComposerRuntime) composer).isSkipping()) {
					ComposableLambda2 lambda = (ComposableLambda2) target;
					lambda.invoke(composer, Integer.valueOf(0));
				} else {
					((ComposerRuntime) composer).skipToGroupEnd();
				}
				return callback;
			}
		}
	}
}
