/*
 * Mutable settings object behind ConfigurableStateSpec. The spec methods read and write the
 * enabled flag, the state holder and the two callbacks, and each setter simply replaces the
 * previous value. The ReportListFragmentHelper fields and level are plain public fields, and none
 * of the shown methods touch them.
 */
package unnamed;

public final class ConfigurableState implements ConfigurableStateSpec {
	public static final int level = 0;
	public StateHolder state;
	public boolean enabled;
	public UnaryFunction primaryCallback;
	public ReportListFragmentHelper onCreate;
	public ReportListFragmentHelper onStart;
	public ReportListFragmentHelper onResume;
	public ReportListFragmentHelper onPause;
	public ReportListFragmentHelper onStop;
	public ReportListFragmentHelper onDestroy;
	public UnaryFunction secondaryCallback; 
	public ReportListFragmentHelper onSave;
	public ReportListFragmentHelper onRestore;

	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public final void setState(StateHolder state) {
		this.state = state;
	}

	@Override
	public final void setPrimaryCallback(StateCallback callback) {
		this.primaryCallback = callback;
	}

	@Override
	public final void setSecondaryCallback(StateCallback callback) {
		this.secondaryCallback = callback;
	}
}
