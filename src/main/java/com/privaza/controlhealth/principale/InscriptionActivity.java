package com.privaza.controlhealth.principale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privaza.controlhealthh.R;

/**
 * First launch: the patient's form. Every field is required; the patient is stored through
 * BienvenueActivity.op_patient and the main screen opens.
 */
public class InscriptionActivity extends Activity implements View.OnClickListener {

	// same order as OpPatient.inserrer and updatePatient: cin, nom, prenom, date, mail, mdp
	static final int[] CHAMPS = { R.id.Edt_cin_pat, R.id.Edt_nom_pat, R.id.Edt_prenom_pat,
			R.id.Edt_date_naiss_pat, R.id.Edt_mail_pat, R.id.Edt_mdp_pat };
	EditText[] edt_champs = new EditText[CHAMPS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inscription);
		for (int i = 0; i < CHAMPS.length; i++)
			edt_champs[i] = (EditText) findViewById(CHAMPS[i]);
		Button btn_valid = (Button) findViewById(R.id.Btn_valid_inscription);
		btn_valid.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String[] valeurs = new String[CHAMPS.length];
		boolean complet = true;
		for (int i = 0; i < CHAMPS.length; i++) {
			valeurs[i] = edt_champs[i].getText().toString();
			if (valeurs[i].equals("")) {
				edt_champs[i].setError("champ obligatoire");
				complet = false;
			}
		}
		if (complet)
			enregistrer(valeurs);
	}

	void enregistrer(String[] v) {
		BienvenueActivity.op_patient.inserrer(v[0], v[1], v[2], v[3], v[4], v[5]);
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}
}
