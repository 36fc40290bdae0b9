/*
 * Base fragment that exposes its view through getFragmentView and keeps two flags, both false
 * until set, that say whether to finish or refresh after printing.
 */
package com.zoho.creator.a;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class ZCFragment extends Fragment{

	abstract View getFragmentView();
	private boolean finishAfterPrint=false;
	private boolean refreshAfterPrint=false;
	
	public void setFinishAfterPrint(boolean value){
		finishAfterPrint=value;
	}
	
	public boolean getFinishAfterPrint(){
		return finishAfterPrint;
	}
	
	public void setRefreshAfterPrint(boolean value){
		refreshAfterPrint=value;
	}
	
	public boolean getRefreshAfterPrint(){
		return refreshAfterPrint;
	}
}
