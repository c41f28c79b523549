/*
 * onCreate loads the doctors from docteurs.db into list and shows them through an
 * Adapter_List_Docteurs built on that same list, so a tapped position indexes list directly. A tap
 * builds a plain-text send intent with that doctor's mail and the chosen extraction attached, then
 * opens a chooser.
 */
package com.privaza.controlhealth.graphes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privaza.controlhealth.docteur.Adapter_List_Docteurs;
import com.privaza.controlhealth.docteur.Docteur;
import com.privaza.controlhealth.docteur.OpDocteur;
import com.privaza.controlhealthh.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the doctors; a tap mails them the extraction chosen by the int extra "fichier": 1
 * temperature, 2 tension, 3 heart rate, 4 weight.
 */
public class List_doc_pdf extends Activity implements AdapterView.OnItemClickListener {

	OpDocteur opdocteurs = new OpDocteur(this, "docteurs.db", 1);
	ArrayList<Docteur> list = new ArrayList<Docteur>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_doc_pdf);
		opdocteurs.open();
		list = opdocteurs.getAllDocteurs();
		ListView lv = (ListView) findViewById(R.id.Lv_doc_pdf);
		lv.setAdapter(new Adapter_List_Docteurs(list, this));
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The array follows the extra's numbering minus one: 3 gives index 2, the heart rate file.
		// With no extra, the default 1 picks temperature.
		String[] fichiers = { Date_graphe_activity.FILETemp, Date_graphe_activity.FILETension,
				Date_graphe_activity.FILERythme, Date_graphe_activity.FILEPoids };
		File file = new File(fichiers[getIntent().getIntExtra("fichier", 1) - 1]);

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { list.get(position).getMail_doct() });
		i.putExtra(Intent.EXTRA_SUBJECT, "Extraction MedCare");
		i.putExtra(Intent.EXTRA_TEXT, "ci joint vous trouverez mes mesures du mois");
		// The attachment is a file-scheme URI built on the absolute path of the extraction file.
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
		}
	}
}
