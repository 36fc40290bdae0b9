/*
 * An EditText whose getString returns its current text as a String.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.widget.EditText;

public class ZCEditText extends EditText{

	public ZCEditText(Context context) {
		super(context);
	}
	
	public String getString(){
		return getText().toString();
	}
}
