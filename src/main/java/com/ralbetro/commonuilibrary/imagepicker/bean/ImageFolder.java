package com.ralbetro.commonuilibrary.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
	public String name;      //The name of the current directory
	public String path;      //A picture path in the current directory
	public ImageItem cover;  //Cover image of the directory
	public ArrayList<ImageItem> images;  //All images in the directory

	/**
	 * Two folders are equal when both path and name match, ignoring case; a non-folder argument
	 * falls back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			ImageFolder other = (ImageFolder) o;
			return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}
}
