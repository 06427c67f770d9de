/*
 * Single-method callback for switching fragments, selected by an int item value.
 */
package com.bramefen.app.advanced;

public interface IChangeFragment {
	void changeFragment(int topItem);
}
