/*
 * Shared, lazily created source of argument highlight colors, their paired contrast colors and the
 * box corner radius and stroke width, all loaded from resources by the Context of the first
 * getInstance call. getColor hands out colors in turn, and reset starts that sequence over.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

import android.content.Context;

import com.zoho.sheet.android.integration.R;

import java.util.HashMap;

public class ColorGeneratorPreview{
	
	int[] colors;
	int[] contrast;
	HashMap<Integer,Integer> colormap;
	int counter;
	float cornerRadius, strokeWidth;

	static ColorGeneratorPreview instance ;
	
	private ColorGeneratorPreview(Context c) {
		colors = c.getResources().getIntArray(R.array.arg_color_list);
		contrast = c.getResources().getIntArray(R.array.arg_contrast_list);
		colormap = new HashMap<Integer,Integer>();
		this.counter = 0;
		cornerRadius = c.getResources().getDimension(R.dimen.arg_corner_radius);
		strokeWidth = c.getResources().getDimension(R.dimen.arg_stroke_width);
		// Pairs colors[i] with contrast[i], so the contrast array needs at least as many entries
		// as the color array.
		for(int i=0;i<colors.length;i++)
			colormap.put(colors[i], contrast[i]);	
	}

	public static ColorGeneratorPreview getInstance(Context c){
		if(instance == null){
			instance = new ColorGeneratorPreview(c);
		}
		return instance;
	}

	public int getColor() {
		// The index wraps after 20 colors: the twentieth call returns colors[19] and the next
		// returns colors[0].
		if(counter >= 20)
			counter = 0;
		return colors[counter++];
	}
	
	public int getComplimentaryColor(int color){
		return colormap.get(color);
	}
	
	public int getStrokeWidth(){
		return (int)strokeWidth;
	}
	
	public int getCornderRadius(){
		return (int)cornerRadius;
	}
	
	/**
	 * Resets the color counter.
	 */
	public void reset(){
		this.counter = 0;
	}
}
