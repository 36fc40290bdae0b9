/*
 * Collects the parts of a document-level response into one DocumentResponseHolder and hands them
 * back through a DocumentJsonResponseCreator. Each generate method does one of two things: it
 * stores the bean or wrapper it is given in the holder, or it only raises a boolean on the holder
 * that asks for a whole category, such as cell styles or header definitions. Two methods read the
 * workbook themselves: generateFaultySheets for its sheet names and isDocumentContainsOleObjects
 * for its OLE check. The constructor builds the creator with the same holder instance, so the
 * holder is the state shared between the generate calls and generateResponse, and the generate
 * calls belong before generateResponse.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.creator.impl.DocumentJsonResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ActionIdentifierGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CellStyleGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ColumnStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DocSettingsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DocumentMetaGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FaultySheetsGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ForcedReloadTileGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FormSheetsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ImportInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.IsContainsOleObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.NamedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.NewlyCreatedStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.PivotResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RevertVersionGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetResponseGenerators;
import com.adventnet.zoho.websheet.model.response.generators.UserMetaInfoGenerators;
import com.adventnet.zoho.websheet.model.response.generators.VersionInfoGenerator;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.DocumentResponseHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONObject;

public class DocumentResponseGeneratorImpl implements ActionIdentifierGenerator, DocSettingsGenerator, NamedRangeGenerator, RowStylesGenerator, ColumnStylesGenerator, DocumentMetaGenerators, UserMetaInfoGenerators, CellStyleGenerator, SheetResponseGenerators, NewlyCreatedStylesGenerator, ActiveInfoGenerator, ResponseGenerator, FaultySheetsGenerators, FormSheetsGenerator, PivotResponseGenerator, RevertVersionGenerator, IsContainsOleObjGenerator, ImportInfoGenerator, VersionInfoGenerator, ForcedReloadTileGenerator{

	/**
	 * Source of the associated sheet names in generateFaultySheets and of the OLE check; it is
	 * also passed to the creator.
	 */
	Workbook workbook;
	/**
	 * One holder per generator; every generate method writes into it, and the creator was given
	 * this same instance.
	 */
	DocumentResponseHolder responseHolder;
	ResponseCreator responseCreator;

	/**
	 * The holder and creator are made together here, so each generator starts with its own fresh
	 * holder bound to the given workbook.
	 */
	public DocumentResponseGeneratorImpl(Workbook workbook) {
		new JSONObject();
		this.workbook = workbook;
		this.responseHolder = new DocumentResponseHolder();
		this.responseCreator = new DocumentJsonResponseCreator(workbook,responseHolder);
	}

	/**
	 * Only raises the row header definitions flag; nothing is computed here, and calling it twice
	 * has the same effect as calling it once.
	 */
	@Override
	public void generateRowStyles() {
		this.responseHolder.setRowHeaderDefinitions(true);
	}

	@Override
	public void generateColumnStyles() {
		this.responseHolder.setColHeaderDefinitions(true);
	}

	@Override
	public void generateDocumentMeta(DocumentMetaBean dmb) {
		responseHolder.setDocumentMeta(dmb);
	}

	@Override
	public void generateUserMetaInfo() {
		this.responseHolder.setUserMeta(true);
	}

	@Override
	public void generateCellStyles() {
		this.responseHolder.setCellStylesDefinitions(true);
	}

	@Override
	public void generateActionIdentifier(ActionIdentifierBean ab) {
		responseHolder.setActiveIdentifierBean(ab);
	}

	@Override
	public void generateNewlyCreatedStyles(HashMap<String, Set<String>> CSSMap) {
		responseHolder.setNewlyCreatedStyles(CSSMap);
	}


	/**
	 * Copies the given list into a new ArrayList so that later adds or removes on the caller's
	 * list do not change what the holder keeps; the SheetWrapper objects themselves are shared. A
	 * null list throws NullPointerException in the loop, and an empty one stores an empty list.
	 */
	@Override
	public void generateSheetResponse(List<SheetWrapper> names) {
		List<SheetWrapper> sNames = new ArrayList<>();
		for(SheetWrapper name : names) {
			sNames.add(name);
		}
		responseHolder.setSheetWrapper(sNames);
	}

	/**
	 * Delegates to the creator that shares this generator's holder; call it after the generate
	 * methods that fill that holder.
	 */
	@Override
	public Object generateResponse() {
		return this.responseCreator.getCreatedResponse();
	}

	@Override
	public void generateActiveInfo(ActiveInfoBean ab) {
		responseHolder.setActiveInfoBean(ab);
	}

	/**
	 * When b is true, the passed set is ignored and replaced by every associated sheet name of the
	 * workbook, so names a and b give the set {a, b} with any duplicate collapsed. When b is
	 * false, the passed set is stored as it is, even if it is null.
	 */
	@Override
	public void generateFaultySheets(HashSet<String> sheetNames, boolean b) {
		if(b) {
			String sheetName[] = workbook.getAssociatedSheetNames();
			sheetNames = new HashSet<>(Arrays.asList(sheetName));
		}
		responseHolder.setFaultySheets(sheetNames);
	}

	@Override
	public void generateFormSheets(FormBean associatedName) {
		responseHolder.setFormBean(associatedName);
	}

	@Override
	public void generateImportInfo(List<ImportBean> bean) {
		responseHolder.setImportBeans(bean);
	}

	@Override
	public void generatePivotResponse(PivotBean pivotBean) {
		responseHolder.setPivotBean(pivotBean);
	}

	@Override
	public void generateRevertVersionInfo() {
		responseHolder.setRevertVesion(true);
	}

	@Override
	public void generateForcedReloadInfo() {
		responseHolder.setReloadTile(true);
	}

	/**
	 * Checks the workbook for OLE objects at call time and stores the result; later changes to the
	 * workbook are not seen unless this is called again.
	 */
	@Override
	public void isDocumentContainsOleObjects() {
		boolean isOle = ResponseUtils.isCointainsOle(workbook);
		responseHolder.setOleObj(isOle);
	}

	@Override
	public void generateNamedRangeResponse(NamedRangeWrapper namedRangeWrapper) {
		responseHolder.setNamedRangeWrapper(namedRangeWrapper);		
	}

	@Override
	public void generateDocSettingsInfo(DocumentSettingsWrapper settingsWrapper) {
		responseHolder.setDocumentSettingsWrapper(settingsWrapper);
	}

	@Override
	public void generateVersionInfo(VersionInfoBean bean) {
		responseHolder.setVersionInfoBean(bean);
	}
}
