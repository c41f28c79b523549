/*
 * Saves and reads appointments in the MaBase.tab_rdv table of an SQLite database reached through a
 * MaBase helper. The database handle is only set by open(), so open() must come before inserrer or
 * getAllRendezVous, and close() shuts both the helper and the handle.
 */
package com.privaza.controlhealth.calendrier.rendezvous;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpRendezVous
{
	SQLiteDatabase db;
	MaBase mb;

	public OpRendezVous(Context c, String nom, int version) {
		mb = new MaBase(c, nom, null, version);
	}

	public void open() {
		db = mb.getWritableDatabase();
	}

	public void close() {
		mb.close();
		db.close();
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
	 */
	public long inserrer(String date_rdv, String heure_rdv, int id_affect, String note_rdv,
			String date_rappel, String heure_rappel)
	{
		ContentValues values = new ContentValues();
		values.put(MaBase.col_date_rdv, date_rdv);
		values.put(MaBase.col_heure_rdv, heure_rdv);
		values.put(MaBase.col_Id_affect_rdv, id_affect);
		values.put(MaBase.col_note_rdv, note_rdv);
		values.put(MaBase.col_date_rappel_rdv, date_rappel);
		values.put(MaBase.col_heure_rappel_rdv, heure_rappel);
		return db.insert(MaBase.tab_rdv, null, values);
	}

	public ArrayList<RendezVous> getAllRendezVous()
	{
		ArrayList<RendezVous> l = new ArrayList<RendezVous>();
		// Only date, hour and note are read back; the affected id and reminder columns written by
		// inserrer are left out.
		Cursor c = db.query(MaBase.tab_rdv, new String[] { MaBase.col_date_rdv,
				MaBase.col_heure_rdv, MaBase.col_note_rdv }, null, null, null, null, null);
		// On an empty table the cursor is already after the last row, so the loop is skipped and
		// an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Indexes follow the column array in the query: date, hour, note.
			l.add(new RendezVous(c.getString(0), c.getString(1), c.getString(2)));
			c.moveToNext();
		}
		return l;
	}
}
