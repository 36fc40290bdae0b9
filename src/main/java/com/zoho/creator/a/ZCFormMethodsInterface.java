/*
 * Callbacks a form screen offers to its widgets. ZCButtonLayout's touch listener calls keyboard,
 * then on finger-up calls setButtonClickDone(true) and setZCButton, and calls doButtonClick only
 * when isOnUserInputRunning is false.
 */
package com.zoho.creator.a;

import android.graphics.Bitmap;

import com.zoho.creator.jframework.ZCButton;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;

import java.util.HashMap;
import java.util.List;

public interface ZCFormMethodsInterface {

	public boolean isRemoveLayoutDone();
	public void requestFocusToParent();
	public void checkAndCallOnUserInput(ZCField field);
	public void doButtonClick(ZCButton button);
	public void keyboard();
	public boolean isbuttonClickDone();
	public void setButtonClickDone(boolean value);
	public boolean isOnUserInputRunning();
	public void setOnUserInputRunning(boolean running);
	public void setTempChoices(List<ZCChoice> tempChoices);
	public void setZCButton(ZCButton button);
	public void reBuildUI();
	public void setFieldValues();
	public HashMap<String,Bitmap> getBitMapHashMap();
}
