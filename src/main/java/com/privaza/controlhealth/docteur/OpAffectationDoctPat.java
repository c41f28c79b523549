/*
 * Stores links between a doctor's matricule and a patient's CIN in the affectation table. open
 * must run before inserrer, chercher_affect or close, because db is set only there.
 */
package com.privaza.controlhealth.docteur;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

public class OpAffectationDoctPat {
	
	MaBase mb; 
	SQLiteDatabase db;
	
	public OpAffectationDoctPat(Context c , String nom , int version) {

		mb = new MaBase(c, nom, null , version);
	
	}
	
	public void open() {
		
		db = mb.getWritableDatabase();
	}
	
	public void close() {
		mb.close();
		db.close();
		
	}
	
	/**
	 * Returns the new row id, or -1 when SQLite reports a failed insert.
	 */
	public long inserrer(String mat_cnss,String num_cin) {
		
		ContentValues values = new   ContentValues();
		values.put(MaBase.col_num_mat_doc_affect,mat_cnss );
		values.put(MaBase.col_num_cin_affect, num_cin);
		
		long a = db.insert(MaBase.tab_Affect, null, values);
		return a ; 
	}
	
	/**
	 * Walks every row with this matricule and keeps the id from the last one the cursor yields,
	 * returning 0 when none match. Rows with ids 3 then 7 give 7.
	 */
	public int chercher_affect(String mat_cnss) {
		int code_Affect = 0;
	    
	     String[] param = {String.valueOf(mat_cnss)};         
	        
	     Cursor c = db.query(MaBase.tab_Affect, new String[]{MaBase.col_Id_affect}, MaBase.col_num_mat_doc_affect + "=?",
	                    param, null, null, null);
	     
	     c.moveToFirst();
	        while (!c.isAfterLast()) {
	        	  code_Affect = c.getInt(0);
	           c.moveToNext();
	            }
	    c.close();
		
		return code_Affect ;
	}

}
