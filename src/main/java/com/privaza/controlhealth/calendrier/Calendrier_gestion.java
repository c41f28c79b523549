/*
 * Acts as a menu for one chosen day: it takes the "date" extra it was started with and forwards it
 * to the screen picked through one of four buttons. The date is kept in the static field d, so it
 * is shared by every instance and holds whichever day was opened last.
 */
package com.privaza.controlhealth.calendrier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.privaza.controlhealth.calendrier.dossierperso.ListDossierPersoActivity;
import com.privaza.controlhealth.calendrier.douleurs.Info_douleur;
import com.privaza.controlhealth.calendrier.medicaments.Information_med_activity;
import com.privaza.controlhealth.calendrier.medicaments.OpMedicament;
import com.privaza.controlhealth.calendrier.medicaments.OpPrescription;
import com.privaza.controlhealth.calendrier.rendezvous.ListRdvActivity;
import com.privaza.controlhealthh.R;

public class Calendrier_gestion  extends Activity implements View.OnClickListener{
	public static String d;
	Button btn_dossier_perso;
	Button btn_rdv;
	Button btn_medics;
	Button btn_douleur;
	final Context context = this;
	public OpMedicament op_medicament = new OpMedicament(this,"medicaments.db",1);
	public OpPrescription op_prescription = new OpPrescription(this,"prescription.db",1);

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 setContentView(R.layout.calendrier_gestion);

		 Intent i=getIntent();
		 // Requires the starting intent to carry a "date" extra; CalendarViewSampleActivity sends
		 // it as a dd/MM/yyyy string.
		 d=(String) i.getExtras().get("date");
		 Toast.makeText(this, "date"+d, 3000).show();
		 this.btn_dossier_perso=(Button)findViewById(R.id.Btn_gestion_Dossier_Perso);
		 this.btn_rdv=(Button)findViewById(R.id.Btn_Gestion_rdv);
		 this.btn_douleur=(Button)findViewById(R.id.Btn_gestion_Douleurs);
		 this.btn_medics=(Button)findViewById(R.id.Btn_gestion_Medics);


		 // All four buttons share this activity's onClick, which tells them apart by comparing the
		 // clicked view with each stored button.
		 btn_dossier_perso.setOnClickListener(this);
		 btn_rdv.setOnClickListener(this);
		 btn_douleur.setOnClickListener(this);
		 btn_medics.setOnClickListener(this);

     }




	@Override
	public void onClick(View arg0) {

          // The personal file, pain and appointment branches each forward d under the same "date"
          // key, so those screens receive the day chosen on the calendar.
          if (arg0==btn_dossier_perso){
            Toast.makeText(this, "dossier perso , date"+d, 3000).show();
            Intent i=new Intent(this,ListDossierPersoActivity.class);
            i.putExtra("date", d);
            startActivity(i);		}
		if (arg0==btn_douleur){
			Toast.makeText(this, "douleur", 3000).show();
			Intent j=new Intent(this,Info_douleur.class);
			j.putExtra("date", d);
			startActivity(j);		}

		if (arg0==btn_medics){ //affiche les informations des médicaments
				// Unlike the other three targets, the medication screen is started without the
				// date.
				Intent afficher_med = new Intent(this,Information_med_activity.class);
			startActivity(afficher_med);
		}
		if (arg0==btn_rdv){
			Toast.makeText(this, "Rendez-vous ", 3000).show();
			Intent j=new Intent(this,ListRdvActivity.class);
			j.putExtra("date", d);
			startActivity(j);	}	

}
}
