/*
 * Command that holds a map from string keys to sets of strings describing newly created styles
 * and, when executed, forwards the map to a NewlyCreatedStylesGenerator to write them into the
 * response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.NewlyCreatedStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.HashMap;
import java.util.Set;

public class NewlyCreatedStylesCommandImpl implements Command {

	/**
	 * Each key maps to a set of strings, so a key's entries cannot repeat; the map is the caller's
	 * own instance, not a copy.
	 */
	HashMap<String, Set<String>> newlyCreatedstylesKeyInfo;

	/**
	 * Takes HashMap specifically, so callers holding only a Map must build a HashMap first.
	 */
	public NewlyCreatedStylesCommandImpl(
	        HashMap<String, Set<String>> newlyCreatedstylesKeyInfo) {
		this.newlyCreatedstylesKeyInfo = newlyCreatedstylesKeyInfo;
	}

	/**
	 * The generator must be a NewlyCreatedStylesGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((NewlyCreatedStylesGenerator) generator)
		        .generateNewlyCreatedStyles(newlyCreatedstylesKeyInfo);
	}

	@Override
    public String toString() {
    	return "NewlyCreatedStylesCommand" ;
    }
}
