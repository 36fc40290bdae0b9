package unnamed;

	/**
	 * Kinds of token a JSON reader can report. END_DOCUMENT marks the end of input and is not a
	 * value.
	 */
	public enum JsonToken {
		  /**
		   * The start of an array.
		   */
		  BEGIN_ARRAY,

		  /**
		   * The end of an array.
		   */
		  END_ARRAY,

		  /**
		   * The start of an object.
		   */
		  BEGIN_OBJECT,

		  /**
		   * The end of an object.
		   */
		  END_OBJECT,

		  /**
		   * An object key.
		   */
		  NAME,

		  /**
		   * A string value. 
		   */
		  STRING,

		  /**
		   * A number value.
		   */
		  NUMBER,

		  /**
		   * A boolean value.
		   */
		  BOOLEAN,

		  /**
		   * The null literal.
		   */
		  NULL,

		  /**
		   * The end of the document.
		   */
		  END_DOCUMENT;
	}
