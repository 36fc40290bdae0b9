/*
 * A plain CheckBox that carries the ZCField it was created for, so handlers can read the field
 * back from the view.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCField;

public class ZCDecisionCheckBox extends CheckBox{

		private ZCField zcField;

		public ZCDecisionCheckBox(Context context, ZCField field) {
			super(context);
			this.zcField = field;
		}

		public ZCField getZCField(){
			return this.zcField;
		}
	}
