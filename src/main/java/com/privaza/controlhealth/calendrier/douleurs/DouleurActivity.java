/*
 * Shows a two-tab body picker in which each radio button opens a dialog of sub-locations for that
 * body area, then passes the chosen name on to IntensiteDouleurActivity. A click maps the pressed
 * button to a parent id and a title, and asks the shared
 * BienvenueActivity.remplissage_localisation lookup for the names stored under that parent.
 * Picking one starts the intensity screen with the name in the "nom_doul" extra, and this activity
 * then finishes.
 */
package com.privaza.controlhealth.calendrier.douleurs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealthh.R;

public class DouleurActivity extends Activity implements View.OnClickListener {

	/**
	 * There is one button per body area. All of them share this activity as their click listener,
	 * so onClick tells them apart by reference.
	 */
	RadioButton rd_tete, rd_apdomen, rd_poitrine, rd_main_droite,
			rd_main_gauche, rd_bas, rd_jambe_droite, rd_jambe_gauche, rd_cou,
			rd_dos, rd_fesses;
	 
	OpLocalisation op_localisation = new OpLocalisation(this,"Localisation.db", 1);



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_douleur);
		
		TabHost MonTabHost = (TabHost)findViewById(R.id.tabDoul);
		
		// setup() must run before addTab when the TabHost is found with findViewById rather than
		// supplied by a TabActivity.
		MonTabHost.setup();
		
		TabHost.TabSpec ts1=MonTabHost.newTabSpec("tab_corps_dev");
		TabHost.TabSpec ts2=MonTabHost.newTabSpec("tab_corps_arr");
		
		ts1.setIndicator("Devant");
        // Each tab shows an existing child view of the layout by id, so switching tabs only swaps
        // which body view is visible.
        ts1.setContent(R.id.arg1);
        
        ts2.setIndicator("Arrière");
        ts2.setContent(R.id.arg2);
        
        MonTabHost.addTab(ts1);
        MonTabHost.addTab(ts2);
        
		rd_tete = (RadioButton) findViewById(R.id.Rd_Doul_Tete);
		rd_tete.setOnClickListener(this);
		rd_tete.setSelected(true);

		rd_apdomen = (RadioButton) findViewById(R.id.Rd_Doul_Apdomen);
		rd_apdomen.setOnClickListener(this);
		rd_apdomen.setSelected(true);

		rd_poitrine = (RadioButton) findViewById(R.id.Rd_Doul_poitrine);
		rd_poitrine.setOnClickListener(this);
		rd_poitrine.setSelected(true);

		rd_main_droite = (RadioButton) findViewById(R.id.Rd_Doul_main_droite);
		rd_main_droite.setOnClickListener(this);
		rd_main_droite.setSelected(true);

		rd_main_gauche = (RadioButton) findViewById(R.id.Rd_Doul_main_gauche);
		rd_main_gauche.setOnClickListener(this);
		rd_main_gauche.setSelected(true);

		rd_bas = (RadioButton) findViewById(R.id.Rd_doul_down);
		rd_bas.setOnClickListener(this);
		rd_bas.setSelected(true);

		rd_jambe_droite = (RadioButton) findViewById(R.id.Rd_Doul_Jambe_Droite);
		rd_jambe_droite.setOnClickListener(this);
		rd_jambe_droite.setSelected(true);

		rd_jambe_gauche = (RadioButton) findViewById(R.id.Rd_Doul_Jambe_Gauche);
		rd_jambe_gauche.setOnClickListener(this);
		rd_jambe_gauche.setSelected(true);

		rd_cou = (RadioButton) findViewById(R.id.Rd_Doul_Cou);
		rd_cou.setOnClickListener(this);
		rd_cou.setSelected(true);

		rd_dos = (RadioButton) findViewById(R.id.Rd_Doul_Dos);
		rd_dos.setOnClickListener(this);
		rd_dos.setSelected(true);

		rd_fesses = (RadioButton) findViewById(R.id.Rd_Doul_fesses);
		rd_fesses.setSelected(true);
		rd_fesses.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
        
		getMenuInflater().inflate(R.menu.douleur, menu);
        return true;
    }

	@Override
	public void onClick(View v) {
		String titre = null;
		// These defaults remain when the clicked view matches no button: parent id 0 and a null
		// title, so the dialog would list whatever rows have parent 0.
		int valeur_base = 0;
		// Each test compares references, so only the pressed button matches. The number it assigns
		// is the parent id that recherche filters on; the neck button, for example, gives 4 and
		// lists the names stored with parent 4.
		if (rd_tete == v) {
			valeur_base = 11;
			titre = "Tête";
		}

		if (rd_poitrine == v) {
			valeur_base = 9;
			titre = "Poitrine";
		}
		if (rd_apdomen == v) {
			valeur_base = 1;
			titre = "Apdomen";
		}
		if (rd_main_droite == v) {
			valeur_base = 2;
			titre = "Main droite";
		}

		if (rd_main_gauche == v) {
			valeur_base = 3;
			titre = "Main gauche";
		}
		if (rd_bas == v) {
			valeur_base = 10;
			titre = "Région pelvienne";
		}

		if (rd_jambe_droite == v) {
			valeur_base = 7;
			titre = "Jambe droite";
		}

		if (rd_jambe_gauche == v) {
			valeur_base = 8;
			titre = "Jambe gauche";
		}

		if (rd_cou == v) {
			valeur_base = 4;
			titre = "Cou";
		}

		if (rd_dos == v) {
			valeur_base = 5;
			titre = "Dos";
		}
		if (rd_fesses == v) {
			valeur_base = 6;
			titre = "Fesses";
		}

		// recherche builds a String[], which is why IntensiteDouleurActivity can cast the extra
		// back to String. An empty result shows a titled dialog with no items.
		final CharSequence[] list_choix = BienvenueActivity.remplissage_localisation
				.recherche(valeur_base);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titre);

		builder.setItems(list_choix, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Toast toast = Toast.makeText(getApplicationContext(),list_choix[item],Toast.LENGTH_SHORT);
				toast.show();

				// The picked name travels in the "nom_doul" extra. Finishing here keeps this
				// picker off the back stack.
				Intent i = new Intent(DouleurActivity.this,IntensiteDouleurActivity.class);
				i.putExtra("nom_doul", list_choix[item]);
				startActivity(i);
				finish();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}
}
