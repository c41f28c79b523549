/*
 * Lists the stored doctors and lets the user act on them. The list is loaded once in onCreate from
 * docteurs.db, which stays open until onDestroy. A tap opens a details dialog with call and mail
 * buttons. A long press opens the add-doctor form inside a dialog whose Modifier and supprimer
 * buttons update or delete the row. After either change the activity finishes and restarts from
 * its own intent so the list reloads, and a call-state listener registered in onCreate and removed
 * in onDestroy logs phone state changes.
 */
package com.privaza.controlhealth.docteur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.Arrays;

public class Docteur_gestion extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener, DialogInterface.OnClickListener ,AdapterView.OnItemLongClickListener{
	
	 OpDocteur opdocteurs = new OpDocteur(this, "docteurs.db", 1);
	 EditText edt_mat_cnss ;
	 EditText edt_nom_doct ;
	 EditText edt_pre_doct  ;
	 EditText edt_mail_doct  ;
	 EditText edt_tel_doct ; 
	 Spinner sp_specialite_doct ;  
	 /**
	  * Doctors shown in the ListView, in the order the query returned them; positions from the
	  * list callbacks index into it.
	  */
	 ArrayList<Docteur> list = new ArrayList<Docteur>() ; 
	 ArrayList<Docteur> list_a_modifier= new ArrayList<Docteur>() ;
	 Adapter_List_Docteurs adapt_doc ;
	 ListView lv ;
	 TextView txt_nom_doc,txt_pre_doc,txt_mail_doc,txt_tel_doc,txt_spec_doc ;
	 Button btn_ajout,btn_appel,btn_sms,btn_mail ;
	 AlertDialog.Builder bd = null;
	 /**
	  * Phone text of the doctor last opened in the details dialog; the call button dials it.
	  */
	 String global_txt_tel_doc;
	 /**
	  * Matricule of the doctor last long-pressed; the supprimer button deletes by this value.
	  */
	 String global_mat_doc ;
	 AlertDialog.Builder bd_modif_supprim = null ;
	 /**
	  * Position of the doctor in the open details dialog, read when its mail button is pressed.
	  */
	 int nbre ;
	 PhoneCallListener phoneListener ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.docteur_gestion);
		
		btn_ajout= (Button) findViewById(R.id.Btn_gest_doc_ajout);
		btn_ajout.setOnClickListener(this);
		
		lv = (ListView) findViewById(R.id.Lv_list_docts);
		
		// The database stays open for this activity's lifetime, and updateDocteur and
		// supprimer_docteur below rely on it being open. onDestroy closes it.
		opdocteurs.open();
		list = opdocteurs.getAllDocteurs(); 
		Adapter_List_Docteurs adapt_doc = new Adapter_List_Docteurs(list, this);
		lv.setAdapter(adapt_doc);
		lv.invalidateViews();
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
		
		// TelephonyManager sends call-state changes to phoneListener until onDestroy passes
		// LISTEN_NONE.
		phoneListener = new PhoneCallListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		
		
	}
	
	@Override
	public void onClick(View view) {
	
	//docteur gestion && details docteur	
	 if (view == btn_ajout) {
		// Adding a doctor happens in AjoutDocActivity. This screen finishes first, and
		// AjoutDocActivity opens MainActivity once it saves.
		Intent i = new Intent(this, AjoutDocActivity.class);
		finish();
		startActivity(i);
}
		 
		 if (view == btn_appel) {
			 // ACTION_CALL places the call directly, without a dialer confirmation step, which
			 // Android allows only with the CALL_PHONE permission.
			 Intent callIntent = new Intent(Intent.ACTION_CALL);
			    callIntent.setData(Uri.parse("tel:" + global_txt_tel_doc));
				startActivity(callIntent);
		
	}
	
	
	}
	
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	
		 // A fresh details layout is inflated on each tap and shown in a new dialog. btn_appel and
		 // btn_mail are overwritten each time, so they point at the latest dialog.
		 LinearLayout l = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.frag_details_docteur,null);
		 
		TextView txt_nom_doc = (TextView) l.findViewById(R.id.Txt_nom_doct_adapter_doc);
		TextView txt_pre_doc = (TextView) l.findViewById(R.id.Txt_pre_doct_adapter_doc);
		TextView txt_mail_doc = (TextView) l.findViewById(R.id.Txt_mail_doc_Frag_detail_doc);
		TextView txt_tel_doc = (TextView) l.findViewById(R.id.Txt_spec_doct_adapter_doc);
		TextView txt_spec_doc = (TextView)l.findViewById(R.id.Txt_specialite_doc_Frag_detail_doc);
		
		btn_appel = (Button) l.findViewById(R.id.Btn_appel_doc);
		btn_mail = (Button) l.findViewById(R.id.Btn_e_mail_doc);
		
		
		 AlertDialog.Builder bd = new AlertDialog.Builder(this);
		 bd.setTitle(" Docteur ");
		 // The only button is neutral; it reaches onClick(DialogInterface, int), which just shows
		 // a toast.
		 bd.setNeutralButton("Ok",this);
		
		
		 txt_nom_doc.setText(list.get(position).getNom_doct()); 
	    txt_pre_doc.setText(list.get(position).getPre_doct()); 
	    txt_mail_doc.setText(list.get(position).getMail_doct());
  	    // The phone text is shown with a trailing " ", so "0612 " is the text that later goes
  	    // into the tel: URI.
  	    txt_tel_doc.setText(list.get(position).getTel_doct() +" ");
  	    txt_spec_doc.setText(list.get(position).getSpecialite_doct());
  	   txt_tel_doc.setOnClickListener(this);
		   
		   nbre = position ;
		   
		  bd.setView(l);		
		  bd.show();
		 
		  btn_appel.setOnClickListener(this);
		  // The mail listener looks up list.get(nbre) when pressed, using the position stored
		  // above. With no mail app, the chooser's ActivityNotFoundException is caught and nothing
		  // happens.
		  btn_mail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_SEND);
				 i.setType("text/plain");
				 i.putExtra(Intent.EXTRA_EMAIL, new String[] {list.get(nbre).getMail_doct()});
				 i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
				 i.putExtra(Intent.EXTRA_TEXT, "body of email");
				 try {
				    startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
				   
				}
				
			}
		});
		  // Read after setText, so the stored phone text matches what the dialog shows.
		  global_txt_tel_doc = txt_tel_doc.getText().toString();
		 
	}





	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The edit fields are set only by the long-press dialog, which supplies the positive and
		// negative buttons.
		if (which==DialogInterface.BUTTON_POSITIVE) {
			finish();
			 Toast.makeText(this, "positif", Toast.LENGTH_LONG).show();
			 // The values come from the long-press dialog's fields. Mail and phone are passed to
			 // updateDocteur in its mail-then-phone order.
			 String matricule_cnss = edt_mat_cnss.getText().toString();
			 String nom_doct = edt_nom_doct.getText().toString();
			 String pre_doct = edt_pre_doct.getText().toString();
			 String mail_doct = edt_mail_doct.getText().toString();
			 // The phone is kept as text, as typed.
			 String tel_doct = edt_tel_doct.getText().toString() ;
			 String spec_doct = sp_specialite_doct.getSelectedItem().toString();
			 
			 Toast.makeText(this, "mat= "+matricule_cnss, 5000).show();
			 
			 // The row is matched by the matricule in the edit field, which the edit form does not
			 // let the user change.
			 opdocteurs.updateDocteur(matricule_cnss,nom_doct,pre_doct,mail_doct,tel_doct,spec_doct);
			 restart_appli();
			 
			 
		} 
		if(which==DialogInterface.BUTTON_NEGATIVE){
			finish();
			 Toast.makeText(this, "negative", Toast.LENGTH_LONG).show();
			// The delete is keyed on global_mat_doc, set by the long press that opened this
			// dialog. x is the number of rows removed, 0 if none matched.
			int x =  opdocteurs.supprimer_docteur(global_mat_doc);
			 Toast.makeText(this, "supprim\u00e9"+x, Toast.LENGTH_LONG).show();
			 restart_appli();
		}
		if(which==DialogInterface.BUTTON_NEUTRAL){
			 Toast.makeText(this, "neutre", Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		Toast.makeText(this, "element "+position, Toast.LENGTH_LONG).show() ;
		// The long-press dialog reuses the add-doctor layout. Its validate button and title are
		// hidden below, so saving goes through the dialog's positive button instead of
		// AjoutDocActivity's listener.
		LinearLayout lay_ajout_doc = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_ajout_doc,null);
	    edt_mat_cnss = (EditText) lay_ajout_doc.findViewById(R.id.Edt_Mat_CNSS);
	    // The matricule is the key of the update, so it is shown but cannot be edited.
	    edt_mat_cnss.setEnabled(false);
		edt_nom_doct = (EditText) lay_ajout_doc.findViewById(R.id.Edt_nom_doct);
		edt_pre_doct = (EditText) lay_ajout_doc.findViewById(R.id.Edt_pre_doct);
		edt_mail_doct = (EditText) lay_ajout_doc.findViewById(R.id.Edt_mail_doct);
		edt_tel_doct = (EditText) lay_ajout_doc.findViewById(R.id.Edt_tel_doct);
		sp_specialite_doct = (Spinner) lay_ajout_doc.findViewById(R.id.Spinner_spec_doct);
		 Button btn_ajout = (Button) lay_ajout_doc.findViewById(R.id.Btn_valid_ajout_doct);
		 TextView txt_ajouter= (TextView) lay_ajout_doc.findViewById(R.id.Txt_Ajout_Doc);
		 
		 // Each field starts from the doctor at position, so submitting without changes writes the
		 // same values back.
		 edt_mat_cnss.setText(list.get(position).getNum_mat_doc().toString());
		 edt_nom_doct.setText(list.get(position).getNom_doct().toString()) ;
		 edt_pre_doct.setText(list.get(position).getPre_doct().toString());
		 edt_mail_doct.setText(list.get(position).getMail_doct().toString());
		 edt_tel_doct.setText(list.get(position).getTel_doct()+"");
		 // The spinner starts at the stored specialty.
		 sp_specialite_doct.setSelection(Arrays.asList(getResources().getStringArray(R.array.specialites_docteur)).indexOf(list.get(position).getSpecialite_doct()));
		 global_mat_doc = list.get(position).getNum_mat_doc().toString();
		 
		 //boutton & texview
		 btn_ajout.setVisibility(View.GONE);
		txt_ajouter.setVisibility(View.GONE);
		
		 //AlertDIalog
		 
		 AlertDialog.Builder bd_modif_supprim = new AlertDialog.Builder(this);
		 bd_modif_supprim.setTitle(" Operations Docteur ");
		 bd_modif_supprim.setPositiveButton("Modifier", this);
		 bd_modif_supprim.setNegativeButton("supprimer", this);
		 bd_modif_supprim.setView(lay_ajout_doc);
		 bd_modif_supprim.show();
		 
		 
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}
	
	
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		opdocteurs.close();
		super.onDestroy();
	}
	
	/**
	 * Finishing and then starting the activity's own intent builds a new instance, whose onCreate
	 * reloads the list from the database.
	 */
	public void restart_appli() {
		
		finish();
		Intent restart_act = getIntent();
		startActivity(restart_act);
		
	}
	
	
	/**
	 * Tracks whether a call went off-hook, so the return to idle after a call can be told apart
	 * from the idle state reported at registration. Both are only logged.
	 */
	private class PhoneCallListener extends PhoneStateListener {

	    private boolean isPhoneCalling = false;

	    String LOG_TAG = "LOGGING 123";

	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {

	        if (TelephonyManager.CALL_STATE_RINGING == state) {
	            // phone ringing
	            Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
	        }

	        if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
	            // active
	            Log.i(LOG_TAG, "OFFHOOK");

	            // Set here and cleared on the next IDLE, so "restart app" is logged once per call.
	            isPhoneCalling = true;
	        }

	        if (TelephonyManager.CALL_STATE_IDLE == state) {
	            // run when class initial and phone call ended, 
	            // need detect flag from CALL_STATE_OFFHOOK
	            Log.i(LOG_TAG, "IDLE");

	            if (isPhoneCalling) {

	                Log.i(LOG_TAG, "restart app");

	                isPhoneCalling = false;
	            }

	        }
	    }
	}

}
