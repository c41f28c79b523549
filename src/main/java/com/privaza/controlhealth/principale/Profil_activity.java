package com.privaza.controlhealth.principale;

import android.os.Bundle;
import android.widget.Toast;

/**
 * The registration form filled with the stored patient. The CIN is the row's key, so it is shown
 * but not edited; the other fields are saved with OpPatient.updatePatient.
 */
public class Profil_activity extends InscriptionActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Patient p = BienvenueActivity.op_patient.getAllPatients().get(0);
		String[] valeurs = { p.getCin_pat(), p.getNom_pat(), p.getPrenom_pat(),
				p.getDate_naiss_pat(), p.getMail_pat(), p.getMdp_pat() };
		for (int i = 0; i < valeurs.length; i++)
			edt_champs[i].setText(valeurs[i]);
		edt_champs[0].setEnabled(false);
	}

	@Override
	void enregistrer(String[] v) {
		BienvenueActivity.op_patient.updatePatient(v[0], v[1], v[2], v[3], v[4], v[5]);
		Toast.makeText(this, "Profil mis à jour", Toast.LENGTH_SHORT).show();
		finish();
	}
}
