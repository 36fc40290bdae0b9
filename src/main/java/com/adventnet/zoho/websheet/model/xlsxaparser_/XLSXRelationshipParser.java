/*
 * Reads the Relationship entries of one XML part and adds each to the repository held by that
 * part. beforeParse must run before any node is parsed, because it fetches the repository that
 * parseRelationshipNode writes to.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.logging.Level;

class XLSXRelationshipParser extends XMLFileParser implements XMLParser{
	
	XLSXRelationshipRepo xLSXRelationshipRepo;
	private final XMLFileAgent  xmlfa;
	
	XLSXRelationshipParser(XMLFile xmlfile, XMLFileAgent xmlfa, XMLPullParserWrapper xpp, List<XLSXException> exceptions) {
		super(xmlfile, xpp, exceptions);
		this.xmlfa =xmlfa;
	}
	
	@Override
	public void beforeParse() throws XLSXException {
		xLSXRelationshipRepo = (XLSXRelationshipRepo) xmlFile.getXlsxRepo();
	}
	
	@Override
	public void afterParse() {
		
	}
	
	@Override
	public void parseNode(String name) throws XLSXException {
		switch (xpp.getEventType()) {
		case 2: // start tag
			switch (name) {
			case "Relationship":
				parseRelationshipNode();
				break;
			}
			break;
		}
	}

	private void parseRelationshipNode() {
		String id = xpp.getAttribute("Id");
		String target = xpp.getAttribute("Target");
		xpp.getAttribute("Type");
		String targetMode = xpp.getAttribute("TargetMode");
		boolean isExternal = XLSXMLDefaults.External.equals(targetMode);
		XMLFile targetFile = null;
		if(!isExternal) {
			try {
				// The target is resolved against this part's own path, so that the agent can look
				// up the file it points to.
				String absPath = XLSXFileUtility.getAbsolutePath(xmlFile.getFilePath(),target);
				targetFile = xmlfa.getXLSXFile(absPath);
			} catch (XLSXException ex) {
				xlsxException.add(ex);
				ex.log(logger, Level.WARNING);
			}
		}
		Relationship relationship = new Relationship(id, targetFile, target, isExternal);
		xLSXRelationshipRepo.addRel(relationship);
	}
}
