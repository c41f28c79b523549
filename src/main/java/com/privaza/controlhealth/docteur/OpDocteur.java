/*
 * Reads and writes doctor rows in the doctor table through a MaBase helper. A caller opens it,
 * runs inserrer, getAllDocteurs, updateDocteur or supprimer_docteur, then closes it; db is set
 * only by open. Update and delete match rows on the CNSS matricule column.
 */
package com.privaza.controlhealth.docteur;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpDocteur {
	
MaBase mb; 
SQLiteDatabase db;
	
	public OpDocteur(Context c , String nom , int version) {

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
	 * Also stores the patient CIN passed by AjoutDocActivity. Returns the new row id, or -1 when
	 * the insert fails.
	 */
	public long inserrer(String mat_cnss,String nom, String prenom,String tel,String mail,String specialite,String cin)
	{
		ContentValues values = new   ContentValues();
		values.put(MaBase.col_Matricule_cnss, mat_cnss);
		values.put(MaBase.col_Nom_docteur,nom);
		values.put(MaBase.col_Prenom_docteur,prenom);
		values.put(MaBase.col_Tel_docteur,tel);
		values.put(MaBase.col_Mail_docteur,mail);
		values.put(MaBase.col_Specialite_docteur,specialite);
		values.put(MaBase.col_Num_cin_pat_doct,cin);
		
		long a = db.insert(MaBase.tab_doct, null, values);
		return a ; 
		
		
	}
	
	public ArrayList<Docteur> getAllDocteurs() {
		ArrayList<Docteur> l = new ArrayList<Docteur>() ;
		
		// The CIN column is not selected, so each Docteur carries only the six doctor fields. An
		// empty table puts the cursor past the end at once and gives an empty list.
		Cursor c = db.query(MaBase.tab_doct,
				new String[]{MaBase.col_Matricule_cnss,
				MaBase.col_Nom_docteur,
				MaBase.col_Prenom_docteur,
				MaBase.col_Tel_docteur,
				MaBase.col_Mail_docteur ,
				MaBase.col_Specialite_docteur} , null , null, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			String  num_mat_doc =  c.getString(0) ;
			String nom_doct = c.getString(1) ; 
			String pre_doct =  c.getString(2) ;
			// The phone is read back as text, matching the text written by inserrer and
			// updateDocteur.
			String tel_doct = c.getString(3) ; 
			String mail_doct =  c.getString(4) ;
			String specialite_doct = c.getString(5) ;
			Docteur d = new Docteur(num_mat_doc, nom_doct, pre_doct, tel_doct, mail_doct, specialite_doct);
			l.add(d);
			c.moveToNext();
		}
		c.close();
		return l ;
	}
	
	public int supprimer_docteur(String mat) {
		
		// Returns the number of rows deleted: every row with this matricule goes, and 0 means none
		// matched.
		return db.delete(MaBase.tab_doct,
				MaBase.col_Matricule_cnss+"=?", new String[]{mat});
	}
	
	
	
	
	/**
	 * Parameters run mail before tel, the reverse of inserrer. The matricule is written back
	 * unchanged and also used in the WHERE clause, and the method returns the number of rows
	 * changed.
	 */
	public int updateDocteur(String matricule,String nom,String prenom,
			String mail,String tel,String specialite) {
		ContentValues values = new ContentValues ();
		
		values.put(MaBase.col_Matricule_cnss, matricule);
		values.put(MaBase.col_Nom_docteur, nom);
		values.put(MaBase.col_Prenom_docteur, prenom);
		values.put(MaBase.col_Mail_docteur, mail);
		values.put(MaBase.col_Tel_docteur, tel);
		values.put(MaBase.col_Specialite_docteur, specialite);
		
		
		
		String [] params =  {matricule} ;
		
		return db.update(MaBase.tab_doct, values,MaBase.col_Matricule_cnss+"=?",params);
		
	}

}
