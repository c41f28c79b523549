/*
 * Records a medical appointment with a doctor and schedules a reminder alarm for it. onCreate
 * fills an autocomplete field with doctor names from the doctor database, lets the user add a
 * doctor inline or pick one from a list, and opens one shared picker dialog for the appointment
 * hour and the custom reminder date and hour. The next button parses the date and hour, derives
 * the reminder from the spinner choice, stores the appointment row, arms an AlarmManager broadcast
 * to AlarmReceiver and moves to ListRdvActivity. The fields mat_cnss_doct and lay carry state
 * between listeners. A separate fixed-hour alarm is planned at creation, and an inner receiver
 * posts a notification.
 */
package com.privaza.controlhealth.calendrier.rendezvous;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alarm.Alarm;
import com.alarm.AlarmReceiver;
import com.privaza.controlhealth.docteur.Adapter_List_Docteurs;
import com.privaza.controlhealth.docteur.Docteur;
import com.privaza.controlhealth.docteur.OpAffectationDoctPat;
import com.privaza.controlhealth.docteur.OpDocteur;
import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealth.principale.Patient;
import com.privaza.controlhealthh.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The activity is its own listener for the form buttons, the reminder spinner, the picker dialog's
 * positive button, the doctor list and the time set callback, so each interface method must tell
 * its sources apart itself.
 */
public class RendezVousActivity extends Activity implements OnTimeSetListener, OnClickListener, OnItemSelectedListener, DialogInterface.OnClickListener, OnItemClickListener{
	/**
	 * The three panels share the switcher's second view and are shown one at a time. Each entry
	 * point hides the other two before showing its own.
	 */
	LinearLayout lay_ajout_doct, lay_Affich_Doc, lay_personnaliser;
	ViewSwitcher switcher;
	Button btn_suivant, btn_prec, Btn_valid_ajout_doct;
	ImageButton btn_ajout_doc, btn_rech_doct;
	EditText datee, heure, edt_rdv_date_rappel, edt_rdv_heure_rappel;
	Spinner sp_choix_rappel;
	AutoCompleteTextView Edt_nom_prenom_doct;
	/**
	 * Matricule of the chosen doctor, passed to chercher_affect to find the affectation code. It
	 * stays null until a doctor is chosen.
	 */
	String mat_cnss_doct;
	NotificationManager notificationManager;
	AlarmManager alarms;
	/**
	 * One builder is reused for every picker dialog. Its positive button is routed to
	 * onClick(DialogInterface, int).
	 */
	AlertDialog.Builder bd;
	LayoutInflater inf;
	/**
	 * Layout most recently inflated by a focus listener. The dialog's positive button reads its
	 * pickers.
	 */
	LinearLayout lay;
	TimePicker date;
	/**
	 * The helpers are built when the instance is created, each with its database file name and
	 * version 1. The doctor and affectation helpers are opened in onCreate and closed in
	 * onDestroy.
	 */
	OpDocteur opdocteurs = new OpDocteur(RendezVousActivity.this, "docteurs.db", 1);
	ArrayList<Docteur> list = new ArrayList<Docteur>();
	OpAffectationDoctPat opAffect = new OpAffectationDoctPat(RendezVousActivity.this, "Affectation.db", 1);
	OpRendezVous opRdv = new OpRendezVous(RendezVousActivity.this, "RendezVous.db", 1);
	NotificationManager notificationManagerreveil;
	/**
	 * Request code for planifierAlarm's pending intent. Cancelling and setting again with the same
	 * code and intent replaces the earlier alarm.
	 */
	static final int ALARM_ID = 1234;
	int rightNow;
	/**
	 * Static, so one Alarm is shared by every instance of this screen. charger loads it and sauver
	 * writes it.
	 */
	static Alarm alarm;
	Receiver receiver;
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rendez_vous);
		// Runs before any hour has been chosen, so alarm is usually still null here and the 16:33
		// default applies.
		planifierAlarm();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);           
		notificationManager.cancelAll(); // Delete all notifications
		
		// Registered for the whole life of the activity and unregistered in onDestroy. It only
		// catches broadcasts with the plain "ALARM_ACTION" action.
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter("ALARM_ACTION");
		registerReceiver(receiver, filter);
		alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		lay_ajout_doct = (LinearLayout)findViewById(R.id.Lay_Rdv_Ajout_Doc);
		lay_Affich_Doc = (LinearLayout)findViewById(R.id.Lay_Rdv_Affich_Doc);
		lay_personnaliser = (LinearLayout)findViewById(R.id.Lay_Rdv_Choix_Personnalise);
		switcher = (ViewSwitcher)findViewById(R.id.vincentSwitcher);
		btn_suivant = (Button)findViewById(R.id.btnfirstview);
		btn_prec = (Button)findViewById(R.id.btnsecondview);
		btn_ajout_doc = (ImageButton)findViewById(R.id.Btn_Rdv_ajout_doc);
		btn_rech_doct = (ImageButton)findViewById(R.id.Btn_Rdv_cherch_doc);
		datee = (EditText)findViewById(R.id.Edt_date_rdv);
		heure = (EditText)findViewById(R.id.Edt_heure_rdv);
		sp_choix_rappel = (Spinner)findViewById(R.id.Sp_rappel_rdv);
		Edt_nom_prenom_doct = (AutoCompleteTextView)findViewById(R.id.Edt_Rdv_NomPreDoc_Auto_Comp);
		edt_rdv_date_rappel = (EditText)findViewById(R.id.Edt_rdv_date_rappel);
		edt_rdv_heure_rappel = (EditText)findViewById(R.id.Edt_rdv_heure_rappel);
		 // Start : upload of openHelper for docteur 
		
		lay_ajout_doct.setVisibility(LinearLayout.GONE);
		// All panels start hidden until the add or search button, or the custom reminder choice,
		// shows one.
		lay_Affich_Doc.setVisibility(LinearLayout.GONE);
		lay_personnaliser.setVisibility(LinearLayout.GONE);
		
		Intent recup = getIntent();
		// The launching intent must carry a "date" extra. It is later parsed as dd/MM/yyyy
		// together with the hour.
		String date_rdv = recup.getExtras().getString("date");
		datee.setText(date_rdv);
		opdocteurs.open();
		opAffect.open();
		
		list = opdocteurs.getAllDocteurs();
		// Index i of this array and position i of list describe the same doctor, which the item
		// click listener below relies on.
		String [] nom_pre_doct= new String [list.size()];
		
		Toast.makeText(this, " element "+ list.size(), 5000).show();
		for (int i = 0; i < list.size(); i++) {
			String res=list.get(i).getNom_doct() + " "+ list.get(i).getPre_doct() ;
			Toast.makeText(this, " element "+ res, 5000).show();
			
			nom_pre_doct[i]=res;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, nom_pre_doct);
		 Edt_nom_prenom_doct.setAdapter(adapter);
		 // The suggestions hold only the names that match the typed text, so the chosen name is
		 // found in the full array, whose positions are those of list.
		 Edt_nom_prenom_doct.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// indexOf returns the first equal entry, so when two doctors share a full name the
				// first one's matricule is taken.
				mat_cnss_doct=list.get(Arrays.asList(nom_pre_doct).indexOf(arg0.getItemAtPosition(arg2))).getNum_mat_doc();
			}
		});
		//FIN : upload of openHelper for docteur 
		
		

		btn_suivant.setOnClickListener(this);
		btn_prec.setOnClickListener(this);
		
		   final TextWatcher yourTextWatcher = new TextWatcher() {
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		        public void onTextChanged(CharSequence s, int start, int before, int count) {}
		        public void afterTextChanged(Editable s) {
		        	
		        }
		    }; 
		    
		    // Every picker dialog gets the same "Enregistrer" button. Its handler writes back
		    // whichever picker the inflating listener left visible.
		    bd = new AlertDialog.Builder(this);
		    bd.setPositiveButton("Enregistrer",this);
			inf = LayoutInflater.from(this);
			
			// AJOUT du DOCTEUR 
			final LinearLayout ajout_d = (LinearLayout)lay_ajout_doct.findViewById(R.id.lay_ajout_doct);
			Toast.makeText(this, "ajout_d"+ ajout_d.getId(), 5000).show();
			Button valid_aj = (Button)ajout_d.findViewById(R.id.Btn_valid_ajout_doct);
			valid_aj.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Toast.makeText(RendezVousActivity.this, "ajout :D", 5000).show();
					EditText edt_mat_cnss = (EditText)ajout_d.findViewById(R.id.Edt_Mat_CNSS);
					EditText edt_nom_doct = (EditText)ajout_d.findViewById(R.id.Edt_nom_doct);
					EditText edt_pre_doct = (EditText)ajout_d.findViewById(R.id.Edt_pre_doct);
					EditText edt_mail_doct = (EditText)ajout_d.findViewById(R.id.Edt_mail_doct);
					EditText edt_tel_doct =(EditText)ajout_d.findViewById(R.id.Edt_tel_doct);
					Spinner sp_specialite_doct =(Spinner)ajout_d.findViewById(R.id.Spinner_spec_doct);
					
					
					String mat_cnss = edt_mat_cnss.getText().toString();
					String nom_doct = edt_nom_doct.getText().toString();
					String pre_doct =edt_pre_doct.getText().toString();
					String mail_doct =edt_mail_doct.getText().toString();
					// The phone is kept as text, as typed.
					String tel_doct = edt_tel_doct.getText().toString();
					String specialite_doct = sp_specialite_doct.getSelectedItem().toString();
					
					
					Edt_nom_prenom_doct.setText(nom_doct+" "+pre_doct);
					opdocteurs.open();
					// The new doctor is tied to the CIN of the first patient in the list, so at
					// least one patient must already exist.
					ArrayList<Patient> pat = BienvenueActivity.op_patient.getAllPatients();
					String cin=pat.get(0).getCin_pat();
					opdocteurs.inserrer(mat_cnss, nom_doct, pre_doct, tel_doct, mail_doct, specialite_doct,cin);
					// This affectation row links the doctor's matricule to the patient's CIN and
					// is what chercher_affect finds when the appointment is saved.
					opAffect.inserrer(mat_cnss, cin);
					mat_cnss_doct=mat_cnss;
					opdocteurs.close();
					// A ViewSwitcher holds at most two children, so showNext from the panel view
					// wraps back to the form view.
					switcher.setAnimation(AnimationUtils.makeInAnimation(RendezVousActivity.this, true));
		    		switcher.showNext();
					edt_mat_cnss.setText("");
					edt_nom_doct.setText("");
					edt_pre_doct.setText("");
					edt_mail_doct.setText("");
					edt_tel_doct.setText("");
					
					
				}
			});
			
			
			
			
			
			// Focus on the hour field opens the dialog with only the appointment hour picker
			// visible.
			heure.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				

				@Override
				public void onFocusChange(View v, boolean arg1) {
					datee.removeTextChangedListener(yourTextWatcher);
					if(v.isFocused()){
						Toast.makeText(RendezVousActivity.this, "heure", 5000).show();
						
						// Each focus change inflates a fresh layout into lay and shows a new
						// dialog built from it, so the positive button always reads the latest
						// one.
						lay = (LinearLayout)inf.inflate(R.layout.lay_rdv_dialog_date_heure_picker, null);
						DatePicker dp = (DatePicker)lay.findViewById(R.id.date_pick_rdv);
						TimePicker time_pick_rappel = (TimePicker) lay.findViewById(R.id.heure_pick_rdv_rappel);
					
						// Only the appointment hour picker stays visible in this dialog.
						dp.setVisibility(View.GONE);
						time_pick_rappel.setVisibility(View.GONE);
						bd.setView(lay);
						bd.show();
					}
				}
			});
			
			
			// This listener only removes the watcher and opens no dialog; the date arrives from
			// the launching intent.
			datee.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				

				@Override
				public void onFocusChange(View v, boolean arg1) {
					heure.removeTextChangedListener(yourTextWatcher);
					if(v.isFocused()){
					}
				}
				});
		
			
			
			
			// Focus on the reminder date field leaves only the DatePicker visible, so the positive
			// button writes only edt_rdv_date_rappel.
			edt_rdv_date_rappel.setOnFocusChangeListener(new OnFocusChangeListener() {
				

				@Override
				public void onFocusChange(View v, boolean arg1) {
					heure.removeTextChangedListener(yourTextWatcher);
					if(v.isFocused()){
						lay = (LinearLayout)inf.inflate(R.layout.lay_rdv_dialog_date_heure_picker, null);
						TimePicker tp = (TimePicker) lay.findViewById(R.id.heure_pick_rdv);
						TimePicker time_pick_rappel = (TimePicker) lay.findViewById(R.id.heure_pick_rdv_rappel);
						time_pick_rappel.setVisibility(View.GONE);
						tp.setVisibility(View.GONE);
						bd.setView(lay);
						bd.show();
						
					}
				}
			});
			
			
			// Focus on the reminder hour field leaves only the reminder TimePicker visible, so the
			// positive button writes only edt_rdv_heure_rappel.
			edt_rdv_heure_rappel.setOnFocusChangeListener(new OnFocusChangeListener() {


				@Override
				public void onFocusChange(View v, boolean arg1) {
					heure.removeTextChangedListener(yourTextWatcher);
					if(v.isFocused()){
						lay = (LinearLayout)inf.inflate(R.layout.lay_rdv_dialog_date_heure_picker, null);
						DatePicker dp = (DatePicker)lay.findViewById(R.id.date_pick_rdv);
						TimePicker tp = (TimePicker) lay.findViewById(R.id.heure_pick_rdv);
						tp.setVisibility(View.GONE);
						dp.setVisibility(View.GONE);
						bd.setView(lay);
						bd.show();
					}
				}
			});
			
		
			
			// Shows the add-doctor panel on the switcher's second view.
			btn_ajout_doc.setOnClickListener(new OnClickListener() {
				

				@Override
				public void onClick(View v) {
					lay_ajout_doct.setVisibility(LinearLayout.VISIBLE);
		    		lay_Affich_Doc.setVisibility(LinearLayout.GONE);
		    		lay_personnaliser.setVisibility(LinearLayout.GONE);
					switcher.setAnimation(AnimationUtils.makeInAnimation(RendezVousActivity.this, true));
		    		switcher.showNext();
				}
			});
			
			// Reloads the doctors from the database each time, so a doctor just added shows in the
			// list. A click on an item goes to onItemClick.
			btn_rech_doct.setOnClickListener(new OnClickListener() {
				

				@Override
				public void onClick(View v) {
					// show the search list to choose the doctor
					lay_ajout_doct.setVisibility(LinearLayout.GONE);
		    		lay_Affich_Doc.setVisibility(LinearLayout.VISIBLE);
		    		lay_personnaliser.setVisibility(LinearLayout.GONE);
		    		btn_prec.setVisibility(LinearLayout.GONE);
		    		
		    		ListView lv = (ListView) findViewById(R.id.Lv_Rdv_List_Doct);
		   
		   		 	opdocteurs.open();
		   		 	list = opdocteurs.getAllDocteurs();
		   		 	Adapter_List_Docteurs adapt_doc = new Adapter_List_Docteurs(list,RendezVousActivity.this);
		   		 
		   		 	lv.setAdapter(adapt_doc);
		   		 	lv.setOnItemClickListener(RendezVousActivity.this);
		   		 	
					switcher.setAnimation(AnimationUtils.makeInAnimation(RendezVousActivity.this, true));
		    		switcher.showNext();
				}
			});
			
			sp_choix_rappel.setOnItemSelectedListener(this);
			
		
	}
	/**
	 * Posts a notification with the custom "note" layout and a red light blinking 100 ms on and 25
	 * ms off. Tapping it opens ListRdvActivity. The fixed id -1 makes each new call replace the
	 * notification still shown.
	 */
	void not(){
		
		long x=System.currentTimeMillis();
		 Notification nf=new Notification(android.R.drawable.ic_lock_idle_alarm,"Rappel",x);
		 Toast zz=Toast.makeText(getApplicationContext(), "Rappel", Toast.LENGTH_LONG);
		 zz.show();
		
			nf.contentView=new RemoteViews(getPackageName(),R.layout.note);
			nf.ledOffMS=25;
			nf.ledOnMS=100;
			nf.ledARGB=Color.RED;
			nf. flags |= Notification.FLAG_SHOW_LIGHTS;
		 	Intent activity=new Intent(this ,ListRdvActivity.class );
		 	PendingIntent pendingintent =PendingIntent.getActivity(this, 0, activity, 0);nf.contentIntent=pendingintent;
 			notificationManager.notify(-1, nf);
}
	/**
	 * Handles the back and next buttons. The next button saves the appointment and arms its
	 * reminder.
	 */
	@Override
	public void onClick(View arg0) {
		
		// Back returns to the form and hides every panel, so the next panel shown starts from a
		// clean state.
		if(arg0== btn_prec){
    		switcher.setAnimation(AnimationUtils.makeInAnimation(this, true));
    		switcher.showPrevious();
    		lay_ajout_doct.setVisibility(LinearLayout.GONE);
    		lay_Affich_Doc.setVisibility(LinearLayout.GONE);
    		lay_personnaliser.setVisibility(LinearLayout.GONE);
		}
		if (arg0== btn_suivant){
			
			String heure_rdv=heure.getText().toString();
			// The hour text must look like "H:M". Text without ':' fails the parse below and is
			// refused there.
			String[] str = heure_rdv.split(":");
			String s_h=str[0]; String s_m=str.length>1 ? str[1] : "";
			// Pads single digits so the stored hour is always two by two, e.g. "9:5" becomes
			// "09:05".
			if(s_h.length()==1)
				s_h="0"+s_h;
			
			if(s_m.length()==1)
				s_m="0"+s_m;
			
			String date_rdv_bd=datee.getText().toString();
			String heure_rdv_bd=s_h+":"+s_m;
			
			Toast.makeText(this, "Date RDV : "+date_rdv_bd+"HEURE RDV : "+heure_rdv_bd, Toast.LENGTH_LONG).show();
			Toast.makeText(this, " matricule cnss"+mat_cnss_doct, 5000).show();
			// Looked up with the doctor's matricule; a doctor never chosen leaves mat_cnss_doct
			// null for this call.
			int code_affect=opAffect.chercher_affect(mat_cnss_doct);
			Toast.makeText(this, " code"+code_affect, 5000).show();
			// Built from the unpadded hour text. SimpleDateFormat's default lenient parsing still
			// reads "9:5" against HH:mm.
			String str_date =datee.getText().toString()+","+heure_rdv;
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy,HH:mm");
			Date date_rappel = null ;
			try {
			   date_rappel = format.parse(str_date);
			} catch (ParseException e) {
			    Toast.makeText(this, "erreur", Toast.LENGTH_LONG).show();
			    e.printStackTrace();
			    return;
			}

			Date curDate = date_rappel; 
			
			long curMillis = curDate.getTime(); 
			
			Toast.makeText(this, "date rappel :"+date_rappel+"long = "+curMillis, Toast.LENGTH_LONG).show();
				
			// Spinner positions 0 to 6 put the reminder 7 to 1 days before the appointment
			// (position 2 gives 5 days). Position 7 takes the two custom reminder fields.
			int ch = sp_choix_rappel.getSelectedItemPosition();
			String Date_rappel_rdv_bd;
			String Heure_rappel_rdv_bd;
			int jours_a_decrementer=0;
			switch(ch){
			case 0 : {
				 jours_a_decrementer=-7;
				 break;
			}
			case 1 : {
				jours_a_decrementer=-6;
				 break;
			}
			case 2: {
				jours_a_decrementer=-5;
				 break;
			}
			case 3:{
				jours_a_decrementer=-4;
				 break;
			}
			case 4:{
				jours_a_decrementer=-3;
				 break;
			}
			case 5: {
				jours_a_decrementer=-2;
				 break;
			}
			case 6: {
				jours_a_decrementer=-1;
				 break;
			}
			}
			// Any position other than 7 shifts the appointment by the days above. A position past
			// 7 keeps the shift at 0, so the reminder falls at the appointment time itself.
			if(ch!=7){
				
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date_rappel);
			// Adding days through Calendar crosses month and year ends correctly. An appointment
			// at 14:30 with position 6 gives a reminder one day earlier, still at 14:30.
			calendar.add(Calendar.DAY_OF_YEAR, jours_a_decrementer);
			Date date_rappel_bd=calendar.getTime();
			
			SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy,HH:mm");
			String date_heure_rappel= dateformat.format(date_rappel_bd);
			// Formatting with the same pattern and splitting on the comma gives the date part and
			// the zero-padded hour part stored separately.
			String [] str_date_heure_rappel= date_heure_rappel.split(",");
		 Date_rappel_rdv_bd=str_date_heure_rappel[0];
		 Heure_rappel_rdv_bd=str_date_heure_rappel[1];
			} else {
			Date_rappel_rdv_bd=edt_rdv_date_rappel.getText().toString();
			Heure_rappel_rdv_bd=edt_rdv_heure_rappel.getText().toString();
			// The custom reminder is refused like the appointment date if it does not match.
			try {
			   // The parse only checks that the two texts fit the pattern; the fields are stored
			   // as the user typed them.
			   format.parse(Date_rappel_rdv_bd+","+Heure_rappel_rdv_bd);
			} catch (ParseException e) {
			    Toast.makeText(this, "erreur", Toast.LENGTH_LONG).show();
			    return;
			}
			}
			Toast.makeText(this, "DATE RAPPEL : "+Date_rappel_rdv_bd+" HEURE RAPPEL : "+Heure_rappel_rdv_bd, Toast.LENGTH_LONG).show();
			String comment_rdv = ((EditText)findViewById(R.id.Edt_comment_rdv)).getText().toString();
			Toast.makeText(this, "commentaire "+comment_rdv, Toast.LENGTH_LONG).show();
			opRdv.open();
			// The inserted row id is kept because it becomes the alarm's request code below.
			long id_rdv = opRdv.inserrer(date_rdv_bd, heure_rdv_bd, code_affect, comment_rdv, Date_rappel_rdv_bd, Heure_rappel_rdv_bd);
			opRdv.close();
			
			int d;
			int m;
			int a;
			int h;
			int mi;
			
			// dd/MM/yyyy, or d/M/yyyy from the picker, gives day, month counted from 1, and year,
			// in that order.
			String[] tabDate = Date_rappel_rdv_bd.split("/");
			d= Integer.parseInt(tabDate[0]);
			m =Integer.parseInt(tabDate[1]);
			a =Integer.parseInt(tabDate[2]);
			
			
			 // Hours and minutes read back either the padded form from the Calendar branch or the
			 // unpadded one from the dialog, since parseInt accepts both "09" and "9".
			 tabDate = Heure_rappel_rdv_bd.split(":");
			 h= Integer.parseInt(tabDate[0]);
			mi =Integer.parseInt(tabDate[1]);
			
			System.out.println("");
			// GregorianCalendar months start at 0, so month 3 read from the text becomes index 2,
			// the third month.
			Calendar rappel = new GregorianCalendar(a, m - 1, d, h, mi);
			// The explicit AlarmReceiver component means this broadcast reaches only that class
			// and not the inner Receiver.
			Intent intent = new Intent("ALARM_ACTION", null, this, AlarmReceiver.class);
			intent.putExtra("param", "Bonjour depuis l'activité");
			// The row id is the request code, so each appointment keeps its own alarm. The
			// broadcast goes to AlarmReceiver, which is still there once this form has finished.
			PendingIntent operation = PendingIntent.getBroadcast(this, (int) id_rdv, intent, 0);
			// RTC_WAKEUP uses wall-clock milliseconds and wakes the device when the reminder time
			// comes.
			alarms.set(AlarmManager.RTC_WAKEUP, rappel.getTimeInMillis(), operation);
			
			Intent retour = new Intent(RendezVousActivity.this, ListRdvActivity.class);
			
			
			// The form is closed before the list screen starts, so back from the list does not
			// return to a form that has already been saved.
			finish();
			startActivity(retour);
		}
		
	}
	/**
	 * Matches the custom choice by its label, while onClick matches it by position 7, so that
	 * label must stay at position 7 of the spinner.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (sp_choix_rappel.getSelectedItem().toString().equals("Personnaliser")) {
    		switcher.setAnimation(AnimationUtils.makeInAnimation(RendezVousActivity.this, true));
    		switcher.showNext();
    		lay_ajout_doct.setVisibility(LinearLayout.GONE);
    		lay_Affich_Doc.setVisibility(LinearLayout.GONE);
    		lay_personnaliser.setVisibility(LinearLayout.VISIBLE);
		}
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}
	@Override
	public void onClick(DialogInterface arg0, int which) {
		 if (which == DialogInterface.BUTTON_POSITIVE){
			 // Every positive click reads lay, the layout last inflated by a focus listener, and
			 // writes only the field whose picker that listener left visible. A picker hidden with
			 // View.GONE still reports its current value, so the others are left as they are.
			 TimePicker tp_rappel = (TimePicker)lay.findViewById(R.id.heure_pick_rdv_rappel);
			 tp_rappel.clearFocus();
			 int h = tp_rappel.getCurrentHour();
			 int m = tp_rappel.getCurrentMinute();
			 // Values are not zero-padded, so hour 9 and minute 5 give "9:5". The save step pads
			 // the appointment hour and reads the reminder hour with parseInt.
			 String result = h+":"+m;
			 if (tp_rappel.getVisibility() == View.VISIBLE)
			 edt_rdv_heure_rappel.setText(result);
			 
			
			 DatePicker dat_pick =(DatePicker) lay.findViewById(R.id.date_pick_rdv);
			 int annee = dat_pick.getYear();
			 // DatePicker months are zero-based
			 int mois = dat_pick.getMonth() + 1;
			 int jour = dat_pick.getDayOfMonth();
			 // Day 5 with DatePicker month 2 gives "5/3/" followed by the year, which the save
			 // step splits on '/'.
			 String res_dat =jour+"/"+mois+"/"+annee;
			 if (dat_pick.getVisibility() == View.VISIBLE)
			 edt_rdv_date_rappel.setText(res_dat);
			 TimePicker tp_rdv = (TimePicker)lay.findViewById(R.id.heure_pick_rdv);
			 h = tp_rdv.getCurrentHour();
			 m = tp_rdv.getCurrentMinute();
			result = h+":"+m;
			 if (tp_rdv.getVisibility() == View.VISIBLE)
			 heure.setText(result);
		 }
	}
	/**
	 * Reloads the doctors and indexes them by the clicked position, so getAllDocteurs must return
	 * rows in the same order as when the list adapter was filled.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		opdocteurs.open();
		list = opdocteurs.getAllDocteurs();
		Edt_nom_prenom_doct.setText( list.get(arg2).getNom_doct()+" "+ list.get(arg2).getPre_doct() );
		// mat_cnss_doct is set here, by the inline doctor form and by a name picked through the
		// autocomplete field. A name only typed leaves it unchanged for chercher_affect.
		mat_cnss_doct=list.get(arg2).getNum_mat_doc();
		switcher.setAnimation(AnimationUtils.makeInAnimation(RendezVousActivity.this, true));
		// Returns to the form view, where the chosen name now fills the autocomplete field.
		switcher.showPrevious();
		
	}
	public void changeHeure(View target){
    }
	 /**
	  * Reads the serialized Alarm from the app's private file. When the file is missing, a new
	  * active alarm at 4:01 is made but not written. On a read or class error, alarm stays null.
	  */
	 public void charger() {
	    	  alarm = null;

	    	   try {
	    	        ObjectInputStream alarmOIS = new ObjectInputStream(
	    	           openFileInput("alarm.serial"));
	    	        alarm = (Alarm) alarmOIS.readObject();
	    	        alarmOIS.close();
	    	   } catch (FileNotFoundException e) {
	    	        alarm = new Alarm();
	    	        alarm.setActive(true);
	    	        Time t =new Time();
	    	        t.hour=4;
	    	        t.minute=1;
	    	        alarm.setHeure(t);
	    	   }
	    	   catch (IOException ioe) { 
	    	        ioe.printStackTrace(); 
	    	   }
	    	   catch (ClassNotFoundException cnfe) {
	    	        cnfe.printStackTrace();
	    	   }     
	    }
    /**
     * Writes the current alarm to the same private file that charger reads, replacing its content.
     */
    public void sauver() {
    	try {           
            ObjectOutputStream alarmOOS = new ObjectOutputStream(
               openFileOutput("alarm.serial",Context.MODE_PRIVATE));
            alarmOOS.writeObject(alarm);
            alarmOOS.flush();
            alarmOOS.close();
         } catch (IOException ioe) {
            ioe.printStackTrace();
         }    
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Time t = new Time();
	    t.hour = hourOfDay;
       	t.minute = minute;
       	// alarm is loaded by charger() if it is not yet. planifierAlarm then schedules the hour
       	// stored here.
       	if (alarm == null)
       		charger();
       	alarm.setHeure(t);
       	planifierAlarm();
	}
	/**
	 * Cancels any earlier alarm with ALARM_ID, then sets a single RTC_WAKEUP broadcast to
	 * AlarmReceiver at the chosen hour today, or tomorrow if that hour has passed.
	 */
	private void planifierAlarm()
	{
	    AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(this, AlarmReceiver.class);
	    // Le fameux PendingIntent
	    PendingIntent pendingintent = PendingIntent.getBroadcast(this, ALARM_ID, intent, 0);
	    // On commence par supprimer le PendingIntent
	    am.cancel(pendingintent); 
	    
	    // Le reveil
	    Calendar reveil = Calendar.getInstance(); 
	    // The hour chosen through onTimeSet, or 16:33 while none is chosen
	    reveil.set(Calendar.HOUR_OF_DAY, alarm == null ? 16 : alarm.getHeure());
	    reveil.set(Calendar.MINUTE, alarm == null ? 33 : alarm.getMinute());        
	 
	    // l'heure courante
	    Calendar cal = Calendar.getInstance();                
	    // Both seconds are zeroed so the comparison works by the minute. At 16:33:40 with a 16:33
	    // target, reveil is not before cal, so the alarm is set for today at 16:33:00, already
	    // past, and AlarmManager fires it at once.
	    reveil.set(Calendar.SECOND, 00);
	    cal.set(Calendar.SECOND, 00);
	    // A time already past today is moved to the next day.
	    if (reveil.before(cal))
	    	reveil.add(Calendar.DAY_OF_YEAR, 1);
	 
	    // La difference entre heure courante et celle du reveil
	    long diff = reveil.getTimeInMillis() - cal.getTimeInMillis();
	    // cal plus diff equals reveil's own time, so the alarm is set at reveil's date and hour
	    // with zero seconds.
	    am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+diff, pendingintent);
	    // Shows the day of the month and the unpadded hour at which the alarm was set.
	    Toast.makeText(this, "Alarme programm\u00e9 le "+reveil.get(Calendar.DAY_OF_MONTH)+" \u00e0 "+reveil.get(Calendar.HOUR_OF_DAY)+":"+reveil.get(Calendar.MINUTE), Toast.LENGTH_SHORT).show();
	}

    
    
   // notification -------------------------------------------------
    
    
    @Override
    protected void onDestroy() {
    	// Undoes the registration made in onCreate and closes the two helpers left open. The
    	// appointment helper is already closed right after its insert.
    	unregisterReceiver(receiver);
    	opdocteurs.close();
    	opAffect.close();
    	super.onDestroy();
    }
    
    /**
     * An inner, non-static class, so it can call not() on the activity that registered it.
     */
    public class Receiver extends BroadcastReceiver {
		@Override 
		public void onReceive(Context context, Intent intent) {			        
		    // Runs on each "ALARM_ACTION" broadcast sent without a component.
		    not();
		}
		}

	    
}
