/*
 * Shows a loading and retry view, with a rounded background in the theme colour, inside a pager.
 * When retry is tapped and the host is DetailViewListActivity, it either restarts that activity's
 * list loading or, with no network, shows the spinner briefly and then brings the retry view back.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.ZCBaseUtil;

@SuppressLint("ValidFragment")
public class EmptyFragment extends Fragment{
private View v;
	
	public EmptyFragment(){
		
	}
	
	/**
	 * The flag is ignored, so this behaves the same as the no-argument constructor.
	 */
	public EmptyFragment(boolean b){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		v=null;
		v = inflater.inflate(R.layout.progressar_for_pager, container, false);
		LinearLayout retryLayout = (LinearLayout)v.findViewById(R.id.retryLinLayout);
		GradientDrawable background = new GradientDrawable();
		float cornerDip = 2; // Corner radius in dip
		// Converts 2 dip into pixels. For example, a density of 2.0 gives 4 pixels, which is then
		// truncated to an int.
		float cornerPx = cornerDip * getResources().getDisplayMetrics().density;
		background.setCornerRadius((int)cornerPx);
		background.setColor(ZCBaseUtil.getThemeColor(getActivity()));
		// setBackground exists only from Jelly Bean on, so older versions use the deprecated
		// setter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			retryLayout.setBackgroundDrawable(background);
		} else {
			retryLayout.setBackground(background);
		}
		v.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A tap does nothing unless the host activity is DetailViewListActivity.
				if(getActivity() instanceof DetailViewListActivity){
				if(((DetailViewListActivity)getActivity()).isNetworkAvailable()){
					Fragment fragment = ((DetailViewListActivity)getActivity()).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
					// The reload is restarted only when the fragment in fragment_place is a
					// DetailViewListFragment.
					if(fragment instanceof DetailViewListFragment){
					v.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.GONE);
					v.findViewById(R.id.networkerrormessage).setVisibility(View.GONE);
					v.findViewById(R.id.progressBarLBE).setVisibility(View.VISIBLE);
					((DetailViewListFragment)fragment).loadMoreTaskRestart();
					}
				}else{
					v.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.GONE);
					v.findViewById(R.id.networkerrormessage).setVisibility(View.GONE);
					v.findViewById(R.id.progressBarLBE).setVisibility(View.VISIBLE);
					// With no network the spinner is shown for 300 ms, and then the retry icon and
					// message come back.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							v.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.VISIBLE);
							v.findViewById(R.id.networkerrormessage).setVisibility(View.VISIBLE);
							v.findViewById(R.id.progressBarLBE).setVisibility(View.GONE);
						}
					}, 300);
					}
				}
			}
		});
		// Tags the root view so it can be told apart as the empty view.
		v.setTag("emptyview");
		return v;
	}
}
