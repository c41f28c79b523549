/*
 * Form screen that adds a medicine. On a button click it reads the name, code and selected type,
 * and checks the name and the code against their patterns, marking each field that fails. When
 * both pass, it parses the code, inserts the record through OpMedicament, and replaces this screen
 * with Information_med_activity. The database helper is opened in onCreate and opened and closed
 * again around each insert.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.privaza.controlhealthh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ajout_Medicament_activity extends Activity implements View.OnClickListener
{
	public OpMedicament op_medicament=new OpMedicament(this, "medicaments.db", 1);
	/**
	 * Letters, with at most one hyphen between two letter runs: "Doliprane" and "Anti-Douleur"
	 * match, while "Anti-Dou-leur", "A1" and an empty name do not.
	 */
	private static final String NAME_PATTERN="[a-zA-Z]+(\\-[a-zA-Z]+)?";
	/**
	 * Digits only: "0042" matches and parses to 42, while "" and "-5" fail.
	 */
	private static final String CODE_PATTERN="^[0-9]+$";

	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ajout_medicament);
		op_medicament.open();
		Button btn_valid_ajout=(Button)findViewById(R.id.Btn_valid_ajout_medicament);
		btn_valid_ajout.setOnClickListener(this);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.ajout__medicament_activity, menu);
		return true;
	}


	@Override
	public void onClick(View view) 
	{
	
		AutoCompleteTextView Edt_nom_med=(AutoCompleteTextView)findViewById(R.id.Edt_Nom_Med);
		EditText Edt_code_med=(EditText)findViewById(R.id.Edt_code_med);
		Spinner sp_type_medicament=(Spinner)findViewById(R.id.Spinner_medicaments);

		String nom_medicament=Edt_nom_med.getText().toString();
		String code_medicament=Edt_code_med.getText().toString();
		String type_medicament=sp_type_medicament.getSelectedItem().toString();
		try
		{

			Pattern pattern_name = Pattern.compile(NAME_PATTERN);
			Matcher matcher_name = pattern_name.matcher(nom_medicament);

			Pattern pattern_code = Pattern.compile(CODE_PATTERN);
			Matcher matcher_code = pattern_code.matcher(code_medicament);
			
			// The name and code checks run independently, so both fields can show an error after
			// the same click.
			if(!matcher_name.matches())
			{
				Edt_nom_med.setError("nom du médicament invalide");
			}
			if(!matcher_code.matches())
			{
				Edt_code_med.setError("code du médicament invalide");
			}
			if(matcher_name.matches() && matcher_code.matches())
			{

				// A digits-only code can still exceed int range, e.g. "9999999999"; parseInt then
				// throws, nothing is saved and the code field shows its error.
				int code_med=Integer.parseInt(code_medicament);
				op_medicament.open();
				op_medicament.inserrer(code_med,nom_medicament,type_medicament);
				op_medicament.close();
				Intent retour=new Intent(Ajout_Medicament_activity.this,Information_med_activity.class);
				// finish() only marks this form to close, so the next screen still starts, and
				// going back from it does not return to the form.
				finish();
				startActivity(retour);

			}

		}
		catch(Exception e)
		{
			Edt_code_med.setError("code du médicament invalide");
		}
	}





}
