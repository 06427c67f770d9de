/*
 * Fixes AbstractSpinerAdapter's item type to String and passes the context up.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

	public NormalSpinerAdapter(Context context) {
		super(context);
	}
}
