/*
 * Command with no state that, when executed, asks a ForcedReloadTileGenerator to produce
 * forced-reload information, so every execution makes the same single call.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ForcedReloadTileGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ForcedReloadTileCommandImpl implements Command
{

	public ForcedReloadTileCommandImpl(boolean isTileRequireForcedReload)
	{
	}

	/**
	 * The generator must be a ForcedReloadTileGenerator; any other ResponseGenerator makes the
	 * cast throw ClassCastException before generateForcedReloadInfo runs.
	 */
	@Override
	public void execute(ResponseGenerator generator)
	{
		
		((ForcedReloadTileGenerator) generator).generateForcedReloadInfo();
	}

}
