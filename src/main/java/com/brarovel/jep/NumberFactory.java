package com.brarovel.jep;

/** Interface for factories that generate objects from constants.
 */
public interface NumberFactory extends JepComponent {

	/** Create an object from a string.
	 * @param numberImage the string image representing the constant
	 * @return the parsed object 
	 * @throws ParseException 
	 */
	public Object createNumber(String numberImage) throws ParseException;
	
}
