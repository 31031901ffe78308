/*
 * Binds a row value to a view by the view's type and returns false for other views, so
 * SimpleAdapter falls back to its default binding.
 */
package com.dorlara.mobileframework.widget.grid;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public class SealineViewBinder implements SimpleAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		// CheckBox and Button both extend TextView, so their branches must come before the
		// TextView test.
		if (view instanceof RatingBar) {
			RatingBar ratingBar = (RatingBar) view;
			if (data instanceof Float) {
				ratingBar.setRating((Float) data);
			} else {
				// Data that is not a Float falls back to parsing the text, and unparseable text
				// resets the rating to 0.
				try {
					ratingBar.setRating(Float.parseFloat(textRepresentation));
				} catch (NumberFormatException nfe) {
					ratingBar.setRating(0);
				}
			}
		} else if (view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			if (data instanceof Boolean) {
				checkBox.setChecked((Boolean) data);
			} else {
				// Text counts as checked only for "true" in any case, "1" or the third listed
				// literal.
				boolean boldValue = (textRepresentation.equalsIgnoreCase("true") || textRepresentation.equals("1") || textRepresentation
						.equals("是"));
				checkBox.setChecked(boldValue);
			}
		} else if (view instanceof Button) {
			Button btn = (Button) view;
			btn.setText((String) textRepresentation);
		} else if (view instanceof TextView) {
			TextView txt = (TextView) view;
			txt.setText((String) textRepresentation);
		} else {
			return false;
		}
		return true;
	}

}
