package unnamed;

/**
 * A configuration property with nullable Integer accessors for minimum, maximum and step.
 */
public interface IntegerProperty extends ConfigProperty {

	void setMin(Integer value);

	void setMax(Integer value);

	void setStep(Integer value);

	Integer getStep();

	Integer getMin();

	Integer getMax();
}
