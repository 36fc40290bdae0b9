/*
 * Declares the component that turns text read from a Reader into a parse tree.
 */
package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

import java.io.Reader;

public interface Parser extends JepComponent {
   public Node parse(Reader reader) throws ParseException;
   @Override
   public void init(Jep jep);
}
