/*
 * Lets a user record a prescription for a medicine already stored in the medicament database. A
 * spinner lists each distinct stored name; choosing one fills a type spinner with that name's
 * stored types, and choosing a type fills the unit spinner with one dose unit. A reminder dialog,
 * opened from its own button, sets the shared fields heure_premier_prise, valeur_rappel,
 * pas_entre_prises and the static selection. The prescription button then validates the form with
 * NUMBER_PATTERN and TIME_PATTERN, looks up the medicine code by name and type, writes one
 * prescription row and one intake row, and moves to Information_med_activity. The start date field
 * starts at today's date and can be changed through a date picker dialog.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Medicament_gestion extends Activity {

	Button btn_ajout_presc;
	EditText edt_nom_med;
	EditText edt_code_med;
	/**
	 * Zero-padded day and month strings built by updateDisplay for the start date field.
	 */
	private String jour;
	private String mois;
	Spinner sp_type_med;
	int defaultValueOne = 1;
	int defaultValueTwo = 2;
	/**
	 * Reminder offset sent with the prescription: 0 for "heure meme", otherwise the number read
	 * from the reminder dialog's second spinner.
	 */
	int valeur_rappel=0;
	/**
	 * Interval between intakes from the reminder dialog, 0 when its field is left empty; stored in
	 * the intake row.
	 */
	int pas_entre_prises=0;
	String frequence;
	Button btn_ajout_rappel;
	/**
	 * Time of the first intake as typed in the reminder dialog; it stays null until that dialog's
	 * Ok button runs, and the prescription button checks it against TIME_PATTERN.
	 */
	public String heure_premier_prise;
	/**
	 * Reminder mode written to the prescription; being static, its value belongs to the class
	 * rather than one activity instance, and only the reminder dialog's type spinner changes it.
	 */
	public static String selection="heure meme";
	/**
	 * Start date shown in the date field and used to seed the date picker; mMonth is zero-based as
	 * in Calendar.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	ArrayList<Integer> list_remplir= new ArrayList<Integer>();
	 Intent intent;
	 String nom_medi;
	 /**
	  * Each helper uses its own database file at version 1 with this activity as context; a
	  * helper's connection exists only after its open() is called.
	  */
	 public OpMedicament op_medicament = new OpMedicament(Medicament_gestion.this, "medicaments.db", 1);
	 public OpPrescription op_prescription = new OpPrescription(Medicament_gestion.this, "prescription.db", 1);
	 public OpPrendre op_prendre = new OpPrendre(Medicament_gestion.this, "prendre.db", 1);
	 /**
	  * Types of the currently chosen medicine, replaced each time a name is picked.
	  */
	 public ArrayList<String> type = new ArrayList<String>();
	 /**
	  * One-element array backing the unit spinner; the type listener overwrites its single entry,
	  * so the unit spinner offers exactly one choice.
	  */
	 public String[] type_dose= new String[1];
	 AlertDialog.Builder bd=null;
	 AlertDialog.Builder bd_modif_supprim=null;
/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicament_gestion);
        // Opened before any button handler can use it; the save path opens it again before
        // inserting.
        this.op_prescription.open();
        this.btn_ajout_presc=(Button)this.findViewById(R.id.Btn_ajout_presc_med);
        this.btn_ajout_rappel=(Button)this.findViewById(R.id.Btn_ajout_rappel_med);
        intent = new Intent(Medicament_gestion.this,Ajout_Medicament_activity.class);
        Spinner Edt_nom_med = (Spinner)this.findViewById(R.id.Edt_auto_complete_nom);
        EditText Edt_date_presc= (EditText)this.findViewById(R.id.Edt_date_debut_med);
        final Spinner sp_type_med_presc = (Spinner)this.findViewById(R.id.Spinner_type_med_presc);
        
        // Tapping the date field shows the managed date dialog built in onCreateDialog.
        Edt_date_presc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
				
			}
		});
     // get the current date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
       
    updateDisplay(); 
      
    
            
               // Build the name list: copy every stored medicine name, blank later repeats, then
               // keep the non-blank entries.
               String[] nom_medic = null; 
        		op_medicament.open();
        		ArrayList<Medicament> content_med = op_medicament.getAllMedicaments();   
        		if (content_med != null) {
        			nom_medic = new String[content_med.size()];
        		}
        		for (int i = 0; i < nom_medic.length; i++) {
        			nom_medic[i]= content_med.get(i).getNom_med();	
        		}
        		int k=0;
        		// Delete duplicate strings
        		for (int i=0; i<nom_medic.length; i++) // Outer loop 
        		{
        		  for (int j=i+1; j<nom_medic.length; j++) 
        		  { // Inner loop
        		    if (nom_medic[i].toString().equals(nom_medic[j])) // Duplicate string is found
        		    { 
        		      nom_medic[j]=""; 
        		      k++;
        		      Log.i(null, "k = " + String.valueOf(k));
        		    }
        		  }
        		}
        		ArrayList<String> nom_medicaments = new ArrayList<String>();
        		for (int i = 0; i < nom_medic.length; i++) {
        			// Blanked repeats are dropped here, so each name appears once, in order of
        			// first appearance.
        			if (!((nom_medic[i].toString()).equals("")) ){
        				nom_medicaments.add(nom_medic[i]);
        		}
        		}
        	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, nom_medicaments);
        	    Edt_nom_med.setAdapter(adapter);
        	    // Picking a name reloads the type spinner with every type stored for that name and
        	    // makes the type controls visible.
        	    Edt_nom_med.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        		    @Override
        		    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long arg3) {
        		        // This local shadows the static selection field, so picking a name does
        		        // not change the reminder mode.
        		        String selection = (String) parent.getItemAtPosition(position);
        		        Log.i(null, "type " +selection );
        		        Spinner sp_type_med_presc = (Spinner)findViewById(R.id.Spinner_type_med_presc);
        		        final TextView txt_type =(TextView) findViewById(R.id.Txt_type_med);
        		         // get_type_med returns one entry per matching row, so a name stored twice
        		         // with the same type shows that type twice.
        		         type =op_medicament.get_type_med(selection);
        		         ArrayAdapter<String> spinner_array =new ArrayAdapter<String>(Medicament_gestion.this,android.R.layout.simple_spinner_item, type);
        		         sp_type_med_presc.setVisibility(View.VISIBLE);
        		         txt_type.setVisibility(View.VISIBLE);
        		         sp_type_med_presc.setAdapter(spinner_array);
        		         String type_med_presc =sp_type_med_presc.getSelectedItem().toString();
        		         Log.i(null, "valeur type " +type_med_presc );
        		         
        		    }

        		    @Override
        		    public void onNothingSelected(AdapterView<?> arg0) {
        		    }
        		});
        	    // Maps the chosen type to its dose unit and reloads the unit spinner with it;
        	    // "Sirop" gives "Cuillère à mesure", and both "Pommade" and "Crème" give
        	    // "Application".
        	    sp_type_med_presc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        		    @Override
        		    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long arg3) {
        		        String type_med_presc = (String) parent.getItemAtPosition(position);
        		        // A type not in this chain leaves type_dose[0] as it was, so the unit
        		        // spinner keeps the previous unit, or null before any match.
        		        if(type_med_presc.toString().equals("Comprimé"))
        		        type_dose[0]="Comprimé";
        		        else if(type_med_presc.toString().equals("Sirop"))
        		       	type_dose[0]="Cuillère à mesure";
        		        else if(type_med_presc.toString().equals("Suppositoire"))
        		       	type_dose[0]="Suppositoire";
        		        else if(type_med_presc.toString().equals("Pommade"))
        		       	type_dose[0]="Application";
        		        else if(type_med_presc.toString().equals("Crème"))
        		       	type_dose[0]="Application";
        		        else if(type_med_presc.toString().equals("Aérosol doseur"))
        		       	type_dose[0]="Bouffée";
        		        else if(type_med_presc.toString().equals("Injection"))
        		        type_dose[0]="Injection";
        		        else if(type_med_presc.toString().equals("Collyre"))
        		       	type_dose[0]="Goutte";
        		         Spinner sp_unite = (Spinner)findViewById(R.id.Spinner_unite_presc);
        		         ArrayAdapter<String> spinner_array_adapter =new ArrayAdapter<String>(Medicament_gestion.this,android.R.layout.simple_spinner_item, type_dose);
        		         sp_unite.setAdapter(spinner_array_adapter);
        		         
        		    }

        		    @Override
        		    public void onNothingSelected(AdapterView<?> arg0) {
        		    }
        		});
        	   String nom_medicament1 = Edt_nom_med.getSelectedItem().toString();
        	   Log.i(null, "nom medi" +nom_medicament1);
               // Saving reads every form field again at click time, so values typed after onCreate
               // are the ones used.
               btn_ajout_presc.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Both helpers are opened here because fetch_code_medicament and the intake
					// insert need their connections.
					op_medicament.open();
		        	op_prendre.open();
					Spinner Edt_nom_med = (Spinner)findViewById(R.id.Edt_auto_complete_nom);
        	       EditText Edt_date_presc= (EditText)findViewById(R.id.Edt_date_debut_med);
        	       EditText Edt_nbre_jours_presc=(EditText)findViewById(R.id.Edt_nbre_jours_med);
        	       EditText Edt_nbre_doses_presc =(EditText)findViewById(R.id.Edt_nbre_doses_med);
        	       Spinner sp_unite= (Spinner)findViewById(R.id.Spinner_unite_presc);
        	       EditText Edt_frequence_presc =(EditText)findViewById(R.id.Edt_frequence_doses_med);
        	       EditText Edt_unite_temps_presc = (EditText)findViewById(R.id.Edt_unite_temps_med);
        	       Spinner sp_type_med_presc = (Spinner)findViewById(R.id.Spinner_type_med_presc);
					     String nom_med =Edt_nom_med.getSelectedItem().toString();
					     String date_presc =Edt_date_presc.getText().toString();
						 String nb_jour =Edt_nbre_jours_presc.getText().toString();
						 String nb_dose =Edt_nbre_doses_presc.getText().toString();
						 String freq =Edt_frequence_presc.getText().toString();
						 String unite_temp =Edt_unite_temps_presc.getText().toString();
						 String type_unite_presc =sp_unite.getSelectedItem().toString();
						 String type_med_presc =sp_type_med_presc.getSelectedItem().toString();
						 
						 
						 // Any exception inside this block, from the time check to the inserts, is
						 // caught below and the click ends without saving or moving on.
						 try{
						 // NUMBER_PATTERN accepts only one or more digits, so an empty field or
						 // "-3" puts an error on that field.
						 Pattern pattern_code = Pattern.compile(NUMBER_PATTERN);
							Matcher matcher_nb_jour = pattern_code.matcher(nb_jour);
							Matcher matcher_nb_dose = pattern_code.matcher(nb_dose);
							Matcher matcher_frequence = pattern_code.matcher(freq);
							Matcher matcher_unite = pattern_code.matcher(unite_temp);

							Pattern pattern_temps = Pattern.compile(TIME_PATTERN);
							// The reminder dialog must have been confirmed first: before that
							// heure_premier_prise is null, this call throws, and the catch ends
							// the click.
							Matcher matcher_temps = pattern_temps.matcher(heure_premier_prise);
							
							// Each check reports on its own, so every invalid field is flagged in
							// one click.
							if(!matcher_temps.matches()){
			        			Toast.makeText(Medicament_gestion.this, "l'heure n'est pas valide", Toast.LENGTH_LONG).show();
			        		}
							if(!matcher_nb_jour.matches()) 
          	                Edt_nbre_jours_presc.setError("le nombre des jours est invalide");
          	       if(!matcher_nb_dose.matches()) 
          	    	  Edt_nbre_doses_presc.setError("le nombre des doses est invalide");
          	       if(!matcher_frequence.matches()) 
          	    	  Edt_frequence_presc.setError("la frequence est invalide");
          	       if(!matcher_unite.matches()) 
          	    	  Edt_unite_temps_presc.setError("l'unité est invalide");
          	        // Parsing only after every pattern matches means parseInt sees digit strings
          	        // only; a value beyond int range still throws NumberFormatException and the
          	        // catch ends the click without saving.
          	        if(matcher_nb_jour.matches() && matcher_nb_dose.matches() && matcher_frequence.matches() &&
          	        	matcher_unite.matches() && matcher_temps.matches()){    
						int nbre_jours_presc = Integer.parseInt(nb_jour);
						int nbre_doses_presc = Integer.parseInt(nb_dose);
						int frequence_presc = Integer.parseInt(freq);
						int unite_temps_presc = Integer.parseInt(unite_temp);
						// Gives 0 when no row has this name and type, and that 0 is what gets
						// stored as the code.
						int code_med_presc = op_medicament.fetch_code_medicament(nom_med,type_med_presc);
						op_prescription.open();
		        		op_prescription.inserrer(date_presc,nbre_jours_presc,unite_temps_presc,frequence_presc,
		        				nbre_doses_presc, type_unite_presc,code_med_presc,valeur_rappel,selection);
		        		// The intake row uses the same medicine code and start date as the
		        		// prescription row just written.
		        		op_prendre.inserrer(code_med_presc,date_presc,heure_premier_prise, pas_entre_prises);
						op_prescription.getAllPrescriptions();
Log.i(null, "code " + String.valueOf(code_med_presc));
		        		op_prescription.close();
		        		// finish() only marks the activity to end; the next line still starts the
		        		// information screen.
		        		Intent retour = new Intent(Medicament_gestion.this, Information_med_activity.class);
		        		Medicament_gestion.this.finish();
		        		Medicament_gestion.this.startActivity(retour);
          	        }
         }
        	catch(Exception e){};
			}
			});
       
               // The reminder dialog needs the frequency first: with the frequency field empty it
               // only shows a message, otherwise it opens the detail_rappel_medicament layout.
               btn_ajout_rappel.setOnClickListener(new View.OnClickListener() {
            	   public void onClick(View v) {
            		   final EditText Edt_frequence_presc =(EditText)findViewById(R.id.Edt_frequence_doses_med);
            		   String frequence = Edt_frequence_presc.getText().toString();
            		   if(frequence.toString().equals("")){
            			   
        		           AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Medicament_gestion.this);
        		  
        		         // set title
        		         alertDialogBuilder.setTitle("champs manquant");
        		 
        		         // set dialog message
        		         alertDialogBuilder
        		             .setMessage("Veuillez entrer le nombre des doses par jour")
        		             .setCancelable(false)
        		             .setNegativeButton("OK",new DialogInterface.OnClickListener() {
        		                 public void onClick(DialogInterface dialog,int id) {
        		                	dialog.cancel();
        		                 }
        		             });
        		 
        		             // create alert dialog
        		             AlertDialog alertDialog = alertDialogBuilder.create();
        		 
        		             // show it
        		          alertDialog.show();

        		         } 

            		   else {
            		   // The dialog view is inflated once per click, and both the Ok handler and
            		   // the type spinner listener look up their views in this same view.
            		   final View alertDialogView = LayoutInflater.from(Medicament_gestion.this)
							.inflate(R.layout.detail_rappel_medicament, null);
					// Defining AlertDialog
					AlertDialog.Builder bd = new AlertDialog.Builder(
							Medicament_gestion.this);
					bd.setView(alertDialogView);
					final  Spinner sp_choix_rappel  = (Spinner)alertDialogView.findViewById(R.id.Sp_choix_rappel_med);
					 
			        bd.setTitle(" Information Medicaments ");
			        bd.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	        			  
			        
			        // Ok reads the first intake time, the reminder type and the interval from the
			        // dialog and stores them in the activity's fields for the later save.
			        public void onClick(DialogInterface dialog, int id) {
			        	
			        	final Spinner Edt_2eme_choix_rappel = (Spinner)alertDialogView.findViewById(R.id.Edt_choix_2eme_rappel_med);
				         TextView view = (TextView)alertDialogView.findViewById(R.id.Txt_choix_2eme_rappel_med);
				         EditText Edt_pas_entre_prises = (EditText)alertDialogView.findViewById(R.id.Edt_pas_entre_prise);
				         EditText Edt_heure_premiere_prise =(EditText)alertDialogView.findViewById(R.id.Edt_heure_premiere_prise);
				          heure_premier_prise =Edt_heure_premiere_prise.getText().toString();
			                  Spinner sp_choix_rappel = (Spinner)alertDialogView.findViewById(R.id.Sp_choix_rappel_med);
			                  String choix_rappel = sp_choix_rappel.getSelectedItem().toString();
			                  String choix_2eme_rappel = Edt_2eme_choix_rappel.getSelectedItem().toString();
			                  // For "Avant" or "Apres" the second spinner's value becomes
			                  // valeur_rappel; for "heure meme" the 0 set by the spinner listener
			                  // is kept.
			                  if(!choix_rappel.equals("heure meme")) valeur_rappel = Integer.parseInt(choix_2eme_rappel);
			                  String pas_prise = Edt_pas_entre_prises.getText().toString();
			                  try{
			                  Pattern pattern_temps = Pattern.compile(TIME_PATTERN);
      	              	        Matcher matcher_temps = pattern_temps.matcher(heure_premier_prise);
      	              		  
      	              		              	       
      	              	        // An invalid time only shows a toast; heure_premier_prise is
      	              	        // already stored, so the prescription button rejects it again.
      	              	        if(!matcher_temps.matches()){
      	              	        	
      	              	        Toast.makeText(Medicament_gestion.this, "l'heure n'est pas valide", Toast.LENGTH_LONG).show();
      	              	        }
      	              	        if(matcher_temps.matches()){  
      	              	        // An empty interval means 0; otherwise the typed number is parsed,
      	              	        // and a non-number throws and leaves pas_entre_prises unchanged.
      	              	        if(pas_prise.toString().equals(""))
      	              	        	pas_entre_prises=0;
      	              	        if(!pas_prise.toString().equals("")){
      	              	        pas_entre_prises = Integer.parseInt(pas_prise.toString());
      	              	        }
      	              	        }}
      	              	              	        catch(Exception e){};   
			              
			               
			        		
			        	}});
	        		  
			          // Changing the reminder type updates the static selection, shows the offset
			          // spinner for "Avant" and "Apres", and hides it for "heure meme" while
			          // resetting valeur_rappel to 0.
			          sp_choix_rappel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	               		    @Override
	               		    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
	               		       selection = (String) parent.getItemAtPosition(position);
	               		    Spinner Edt_2eme_choix_rappel = (Spinner)alertDialogView.findViewById(R.id.Edt_choix_2eme_rappel_med);
	               		    TextView Txt_2eme_choix_rappel = (TextView)alertDialogView.findViewById(R.id.Txt_choix_2eme_rappel_med);
	               		    EditText Edt_pas_entre_prises = (EditText)alertDialogView.findViewById(R.id.Edt_pas_entre_prise);
	               		 TextView Txt_pas_entre_prises = (TextView)alertDialogView.findViewById(R.id.Txt_pas_entre_prise);
	               		    
	               		    final EditText Edt_frequence_presc =(EditText)findViewById(R.id.Edt_frequence_doses_med);
       	                     // The frequency is read on each selection; the button already refused
       	                     // an empty field, and a value above 1 reveals the interval field, so
       	                     // 3 shows it and 1 leaves it hidden.
       	                     int frequence_presc = Integer.parseInt(Edt_frequence_presc.getText().toString());
	               		 if(selection.toString().equals("Avant") ){
		                     Edt_2eme_choix_rappel.setVisibility(View.VISIBLE);
		                     Txt_2eme_choix_rappel.setVisibility(View.VISIBLE);
					            String choix_2eme_rappel = Edt_2eme_choix_rappel.getSelectedItem().toString();
	                            // The Ok button takes the second spinner's item again.
	                            valeur_rappel = Integer.parseInt(choix_2eme_rappel);
	               		       }
	               		    if(selection.toString().equals("Apres") ){
	               		         Edt_2eme_choix_rappel.setVisibility(View.VISIBLE);
		                     Txt_2eme_choix_rappel.setVisibility(View.VISIBLE);
					            String choix_2eme_rappel = Edt_2eme_choix_rappel.getSelectedItem().toString();
	                            valeur_rappel = Integer.parseInt(choix_2eme_rappel);
	               		       }
	               		 if(selection.toString().equals("heure meme")){
               		         Edt_2eme_choix_rappel.setVisibility(View.GONE);
                               Txt_2eme_choix_rappel.setVisibility(View.GONE);
                               valeur_rappel = 0;}
	               		if(frequence_presc > 1){
       		        	 Edt_pas_entre_prises.setVisibility(View.VISIBLE);
                         Txt_pas_entre_prises.setVisibility(View.VISIBLE);}
      
	               		        }
	               		    

	               		    @Override
	               		    public void onNothingSelected(AdapterView<?> parent) {
	               		    }
	               		});
			          
			          AlertDialog alertDialog = bd.create();
        			  alertDialog.show();
            		   }
            		   
            	   }
               });                
   	                
    }

/**
 * Writes mDay, mMonth and mYear into the date field as day/month/year, padding day and month to
 * two digits; day 7 with mMonth 0 gives "07/01/" followed by the year.
 */
private void updateDisplay() {
	int jr =mDay;
	 // mMonth is zero-based, so it is shifted by one before padding.
	 int ms = mMonth +1;
	if (jr == 1 || jr == 2 || jr == 2 || jr == 3 
			|| jr == 4 || jr == 5 || jr == 6 || jr == 7 || jr == 8 || jr == 9) 
		jour = "0" + String.valueOf(jr);
	else 
		jour = String.valueOf(jr);
	if (ms == 1 || ms == 2 || ms == 2 || ms == 3
			|| ms == 4 || ms == 5 || ms == 6 || ms == 7 || ms == 8 || ms == 9) 
		mois = "0" + String.valueOf(ms);
	else 
		mois = String.valueOf(ms);
	
	EditText Edt_date_presc= (EditText)this.findViewById(R.id.Edt_date_debut_med);
	Edt_date_presc.setText(new StringBuilder().append(jour)
			.append("/").append(mois).append("/").append(String.valueOf(mYear)));

		
	
}

// the callback received when the user "sets" the date in the dialog
private DatePickerDialog.OnDateSetListener mDateSetListener =
          new DatePickerDialog.OnDateSetListener() {

				// Stores the picked date and refreshes the field; monthOfYear is zero-based like
				// mMonth.
				public void onDateSet(DatePicker view, int year, 
						int monthOfYear, int dayOfMonth) {
					mYear = year;
		            mMonth = monthOfYear;
		            mDay = dayOfMonth;
		           
		            updateDisplay();	
		            
				}
          };
          static final int DATE_DIALOG_ID = 0;
/**
 * Called by the activity for showDialog(DATE_DIALOG_ID); the picker opens on the stored date, and
 * any other id returns null.
 */
protected Dialog onCreateDialog(int id) {
    switch (id) {
    case DATE_DIALOG_ID:
        return new DatePickerDialog(this,
                    mDateSetListener,
                   
                    mYear, mMonth, mDay);
    }
    return null;
}

/**
 * One or more ASCII digits and nothing else; used with matches(), so the whole string must fit.
 */
private static final String NUMBER_PATTERN = "^[0-9]+$";
/**
 * Hours 0 to 23 written with one or two digits, then minutes 00 to 59: "9:05" and "23:59" match,
 * "24:00" and "9:5" do not.
 */
private static final String TIME_PATTERN="([01]?[0-9]|2[0-3]):[0-5][0-9]" ;
}
