package com.brarovel.jep;

import java.io.Serializable;

/** Components of Jep.<br>
 * When a component is used in a Jep class then
 * init() is called to initialise it and make it ready for use.
 */
public interface JepComponent extends Serializable  {

	/** Initialise the component.
	 * Its main use is to copy references to other components
	 * and resolve any dependencies on them.
	 * @param j the Jep instance that the component will be used with
	 */
	void init(Jep j);
}
