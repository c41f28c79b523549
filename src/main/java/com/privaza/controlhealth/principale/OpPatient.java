/*
 * Reads and writes the patient table of an SQLite database through a helper built from a context,
 * database name and version. open() takes the helper's writable database into db, and the insert,
 * list and update methods all use that handle, so open() must run before them and close() after
 * them. Each patient row is handled as six text columns, and updatePatient picks its row by the
 * cin column.
 */
package com.privaza.controlhealth.principale;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpPatient {
    SQLiteDatabase db;
    MaBase maBase;

    public  OpPatient(Context context , String name , int version){
        maBase = new MaBase( context  , name , null , version );
    }

    public void open(){
        // Every other method dereferences db, so calling one before open() fails with a
        // NullPointerException.
        db = maBase.getWritableDatabase();
    }

    public void close(){
        maBase.close();
        db.close();
    }

    public long inserrer(String cin , String nom , String prenom , String date_naiss , String mail , String mdp)
    {
        ContentValues values = new ContentValues();
        values.put( maBase.col_Num_cin_pat , cin);
        values.put( maBase.col_Nom_pat , nom);
        values.put( maBase.col_Prenom_pat , prenom );
        values.put( maBase.col_Date_naissance_pat, date_naiss );
        values.put( maBase.col_Mail_pat, mail);
        values.put( maBase.col_Mot_de_pass_pat , mdp );
        // insert returns the new row id, or -1 when the row could not be inserted, and that value
        // reaches the caller unchanged.
        long id = db.insert( maBase.table_patient, null , values );
        return  id ;
    }

    public ArrayList<Patient> getAllPatients(){
        ArrayList<Patient> patients = new ArrayList<>();
        Cursor cursor = db.query(maBase.table_patient,
                new String[] { maBase.col_Num_cin_pat , maBase.col_Nom_pat , maBase.col_Prenom_pat, maBase.col_Date_naissance_pat , maBase.col_Mail_pat , maBase.col_Mot_de_pass_pat},
                null,
                null,
                null,
                null,
                null);

        // On an empty result, moveToFirst leaves the cursor past the end, so the loop never runs
        // and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            // Indexes 0 to 5 follow the order of the projection array above, not the table's
            // column order.
            String num_cin_pat = cursor.getString(0);
            String nom_pat = cursor.getString( 1);
            String pre_pat = cursor.getString( 2);
            String date_naiss_pat = cursor.getString( 3 );
            String mail_pat = cursor.getString( 4 );
            String mdp_pat = cursor.getString( 5 );


            Patient patient = new Patient(num_cin_pat ,nom_pat ,   pre_pat , date_naiss_pat , mail_pat, mdp_pat );
            patients.add( patient );
            cursor.moveToNext();
        }
        cursor.close();
        return patients;
    }

    public int updatePatient(String cin , String nom , String prenom , String date_naiss, String mail, String mdp){
        ContentValues values = new ContentValues();
        values.put( maBase.col_Num_cin_pat , cin);
        values.put( maBase.col_Nom_pat , nom);
        values.put( maBase.col_Prenom_pat , prenom );
        values.put( maBase.col_Date_naissance_pat, date_naiss );
        values.put( maBase.col_Mail_pat, mail);
        values.put( maBase.col_Mot_de_pass_pat , mdp );
        String[] args = {String.valueOf(cin)};
        // The same cin is both written and used as the match, so this method cannot change a row's
        // cin. It returns the number of rows changed, which is 0 when no row has that cin.
        int i = db.update(maBase.table_patient,values,maBase.col_Num_cin_pat+"=?",args);
        return  i;
    }


}
