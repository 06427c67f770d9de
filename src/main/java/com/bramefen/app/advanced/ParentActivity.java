package com.bramefen.app.advanced;

import android.support.v4.app.FragmentActivity;

import net.tsz.afinal.FinalDb;

import java.util.List;

/**
 * Base of the fragment host screens; gives them the local database.
 */
public class ParentActivity extends FragmentActivity {
	private FinalDb db;

	private FinalDb getDb() {
		if (db == null) {
			db = FinalDb.create(this);
		}
		return db;
	}

	/** Every stored row of the given bean class. */
	public <T> List<T> dbFindAll(Class<T> clazz) {
		return getDb().findAll(clazz);
	}
}
