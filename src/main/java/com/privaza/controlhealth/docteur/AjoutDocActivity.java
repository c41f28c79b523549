/*
 * Form screen that adds a doctor. On the validate button it reads the CNSS matricule, names, mail,
 * phone and specialty, checks the text fields against regular expressions and flags each bad field
 * on its own. When all five pass, it writes a doctor row to docteurs.db and an affectation row to
 * Affectation.db, both tied to the first patient returned by the patient store. It then finishes
 * and opens MainActivity, and any exception on that path ends in an "erreur" toast.
 */
package com.privaza.controlhealth.docteur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealth.principale.Patient;
import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AjoutDocActivity extends Activity {
	/**
	 * Both helpers are built with the activity object and are opened and closed around each save.
	 */
	public	OpDocteur opdocteurs = new OpDocteur(this, "docteurs.db", 1);
	public OpAffectationDoctPat opAffect = new OpAffectationDoctPat(this, "Affectation.db", 1);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ajout_doc);
		Button btn_valid_ajout = (Button) findViewById(R.id.Btn_valid_ajout_doct);
		btn_valid_ajout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText edt_mat_cnss = (EditText) findViewById(R.id.Edt_Mat_CNSS);
				EditText edt_nom_doct = (EditText) findViewById(R.id.Edt_nom_doct);
				EditText edt_pre_doct = (EditText) findViewById(R.id.Edt_pre_doct);
				EditText edt_mail_doct = (EditText) findViewById(R.id.Edt_mail_doct);
				EditText edt_tel_doct = (EditText) findViewById(R.id.Edt_tel_doct);
				Spinner sp_specialite_doct = (Spinner) findViewById(R.id.Spinner_spec_doct);
				 
				 String mat_cnss = edt_mat_cnss.getText().toString();
				 String nom_doct=edt_nom_doct.getText().toString();
				 String pre_doct=edt_pre_doct.getText().toString();
				 String mail_doct=edt_mail_doct.getText().toString();
				 String tel_doct=edt_tel_doct.getText().toString();
				 String specialite_doct= sp_specialite_doct.getSelectedItem().toString();
				 
				 try {
						 
					 	Pattern pattern ;
					 	Pattern pattern_name ;
					 	Pattern pattern_prenom ;
					 	Pattern pattern_matricule ;
					 	Pattern pattern_tel ;
				 
				 Matcher matcher;
				 Matcher matcher_name; 
				 Matcher matcher_prenom;
				 Matcher matcher_matricule;
				 Matcher matcher_tel ;
				 
				 // Patterns are compiled on every click. matches() must cover the whole input, so
				 // an empty field fails every pattern because each one needs at least one
				 // character.
				 pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
				 pattern_name = Pattern.compile(NAME_PATTERN);
				 pattern_prenom = Pattern.compile(PRENOM_PATTERN);
				 pattern_matricule = Pattern.compile(CODE_PATTERN);
				 pattern_tel = Pattern.compile(CODE_PATTERN);
				 
				 matcher = pattern.matcher(mail_doct);
				 matcher_name = pattern_name.matcher(nom_doct);
				 matcher_prenom = pattern_prenom.matcher(pre_doct);
				 matcher_matricule = pattern_matricule.matcher(mat_cnss);
				 matcher_tel = pattern_tel.matcher(tel_doct);
				 
				 
				 
				 // The checks run independently, so several invalid fields show their errors at
				 // the same time instead of stopping at the first.
				 if (!matcher_name.matches()) {
						
					 edt_nom_doct.setError("nom invalide");
				}
				 if (!matcher_tel.matches()) {
					 edt_tel_doct.setError("telephone invalide");
				}
				 if (!matcher_matricule.matches()) {
					 edt_mat_cnss.setError("matricule invalide");
				}
				 if (!matcher_prenom.matches()) {
						
					 edt_pre_doct.setError("prenom invalide");
				}
				 if (!matcher.matches()) {
						
					 edt_mail_doct.setError("mail invalide");
				}
				 
				 // Saving needs all five to match; calling matches() again gives the same result
				 // as the checks above.
				 if (matcher.matches() && matcher_name.matches() && matcher_prenom.matches() && matcher_matricule.matches() && matcher_tel.matches() ) {
					 // CODE_PATTERN accepts any number of digits. The phone is kept as text, so a
					 // leading zero and a long number stay as typed.
					 String tel = tel_doct;
					 ArrayList<Patient> pat = BienvenueActivity.op_patient.getAllPatients();
					 // The doctor is tied to the patient at index 0. An empty patient table throws
					 // here, before the databases are opened; nothing is saved and the catch says so.
					 String cin = pat.get(0).getCin_pat();
					 opdocteurs.open();
					 opAffect.open();
					 // mat and mat_cnss hold the same text, so the doctor row and the affectation
					 // row get the same matricule.
					 String mat = String.valueOf(mat_cnss);
					 
					 opdocteurs.inserrer(mat,nom_doct,pre_doct,tel,mail_doct,specialite_doct,cin);
					 opAffect.inserrer(mat_cnss, cin);
					 opdocteurs.close();
					 opAffect.close();
					 // finish() drops this form from the back stack before MainActivity starts, so
					 // Back from there does not return to the filled form.
					 finish();
					 Intent intent_parent = new Intent(AjoutDocActivity.this,MainActivity.class);
					 startActivity(intent_parent);
					 
				}
				 }
				 catch (Exception e) {
					 Toast.makeText(AjoutDocActivity.this, "erreur", Toast.LENGTH_LONG).show();
				}
				 
			}
		});
		
	}

	private static final String EMAIL_PATTERN = 
			  "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@" 
			  + "(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$";
	/**
	 * Letters only, with at most one hyphen joining two letter runs: "abc-def" passes, while "abc
	 * def", "abc--def" and accented letters fail.
	 */
	private static final String NAME_PATTERN = "[a-zA-Z]+(\\-[a-zA-Z]+)?";
	private static final String PRENOM_PATTERN = "[a-zA-Z]+(\\-[a-zA-Z]+)?";
	private static final String CODE_PATTERN = "^[0-9]+$";
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ajout_doc, menu);
		return true;
	}

}
