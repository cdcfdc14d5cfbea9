/*
 * A lazily created singleton that holds shared interface strings. Each string is translated once,
 * from a catalog named after this class, when the instance is first built. getInstance is
 * synchronized, so concurrent first calls still build only one instance. Later calls return the
 * same object, and the final fields never change.
 */
package org.lanbenex.pelvadex.ui;

import org.lanbenex.pelvadex.tools.MessageCatalog;

public class UIConstants {
	/**
	 * Stays null until the first call to getInstance.
	 */
	private static UIConstants instance;
	
	public final String attentionString;
	public final String closingString;
	public final String confirmString;
	public final String documentString;
	public final String editString;
	public final String errorString;
	public final String errorOccurredString;
	public final String fileNotFoundString;
	public final String illegalOperationString;
	public final String imageNotFoundString;
	public final String informationString;
	public final String internalErrorString;
	public final String invalidFormatString;
	public final String invalidNameString;
	public final String invalidNumberString;
	public final String ioErrorString;
	public final String loadingImpossibleString;
	public final String notHandledString;
	public final String newString;
	public final String openString;
	public final String operationSuccessfullyString;
	public final String operationCancelledString;
	public final String saveString;
	public final String saveAsString;
	public final String savingImpossibleString;
	public final String toolsString;
	public final String warningString;
	
	/**
	 * The constructor is private, so getInstance is the only way to obtain the strings.
	 */
	private UIConstants() {			
		MessageCatalog catalog = new MessageCatalog();
		// Catalog keys do not always match the field names. documentString reads "file" and
		// closingString reads "closingMessage", so renaming a field does not change its key.
		catalog.loadCatalog(this.getClass().getName());
		attentionString = catalog.translate("attention");
		closingString = catalog.translate("closingMessage");
		confirmString = catalog.translate("confirm");
		documentString = catalog.translate("file");
		editString = catalog.translate("edit");
		errorString = catalog.translate("error");
		errorOccurredString = catalog.translate("errorOccurred");
		fileNotFoundString = catalog.translate("fileNotFound");
		illegalOperationString = catalog.translate("illegalOperation");
		imageNotFoundString = catalog.translate("imageNotFound");
		informationString = catalog.translate("information");
		internalErrorString = catalog.translate("internalError");
		invalidFormatString = catalog.translate("invalidFormat");
		invalidNameString = catalog.translate("invalidName");
		invalidNumberString = catalog.translate("invalidNumber");
		ioErrorString = catalog.translate("ioError");
		loadingImpossibleString = catalog.translate("loadingImpossible");
		notHandledString = catalog.translate("notHandled");
		newString = catalog.translate("new");
		openString = catalog.translate("open");
		operationSuccessfullyString = catalog.translate("operationSuccessfully");
		operationCancelledString = catalog.translate("operationCancelled");
		saveString = catalog.translate("save");
		saveAsString = catalog.translate("saveAs");
		savingImpossibleString = catalog.translate("savingImpossible");
		toolsString = catalog.translate("tools");
		warningString = catalog.translate("warning");
	}
	
	/**
	 * Every call takes the class lock, including calls after the instance exists.
	 */
	public synchronized static UIConstants getInstance() {
		if (instance == null) {
			instance = new UIConstants();
		}
		return instance;
	}	
}
