/*
 * Startup screen that waits about three seconds behind a progress dialog, then routes the user by
 * what the patient store holds. onCreate opens the patient and location stores into static fields
 * and fixes the PDF path. A worker thread sleeps, dismisses the dialog and posts one message to
 * the handler, which does the routing on the thread that built the activity. With no patient the
 * handler seeds the location table and opens registration. Otherwise it shows a sign-in dialog
 * checked against the first stored patient, whose second button writes that patient's password
 * into a PDF and offers it as a mail attachment.
 */
package com.privaza.controlhealth.principale;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.privaza.controlhealth.calendrier.douleurs.OpLocalisation;
import com.privaza.controlhealthh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class BienvenueActivity extends Activity {
  //lien du fichier, dans le dossier propre a l'application (fixe dans onCreate)
  
  private static String FILEPass = null ; 
	//les fonts utilises
	 private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
		      Font.BOLD);
	 /**
	  * Used only for the password line, so it stands out in red under the smaller bold label.
	  */
	 private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
		      Font.NORMAL, BaseColor.RED);
	 private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
		      Font.BOLD);
	 private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
		      Font.BOLD);
	/**
	 * These are public static so they can be reached outside this class; they stay null until
	 * onCreate assigns them, and each new instance of this screen replaces them with freshly
	 * opened stores.
	 */
	public static OpPatient op_patient = null;
	public static OpLocalisation remplissage_localisation = null;
	//liste des patients enregistres
	static ArrayList<Patient> test_content = new ArrayList<Patient>();
	//la boite de dialog
	private Dialog dialog = null;
	//vrai apres onDestroy : la fin de l'attente ne touche plus cet ecran
	private boolean detruite = false;
	/**
	 * The handler is created as a field, so it binds to the looper of the thread that builds the
	 * activity, the main thread. Messages from the worker thread therefore run here, where dialogs
	 * and startActivity can be used.
	 */
	private Handler handler = new Handler() {
			@Override
		public void handleMessage(Message msg) {
			// onDestroy sets this flag; without the check, a message arriving after the screen is
			// gone would open dialogs or activities from a dead activity.
			if (detruite) return;

			test_content = op_patient.getAllPatients();
			// An empty patient list is taken as first launch, so the location table is filled only
			// while no patient exists.
			if (test_content.size() == 0) {
				// The eleven names passed with 0 come first. Each later group, numbered 1 to 11,
				// holds parts of the name at that position in the first group: group 2 lists
				// right-arm parts under "Bras droite", the second name, and group 11 lists face
				// parts under "Tete", the eleventh.
				remplissage_localisation.inserrer("Abdomen", 0);
				remplissage_localisation.inserrer("Bras droite", 0);
				remplissage_localisation.inserrer("Bras gauche", 0);
				remplissage_localisation.inserrer("Cou", 0);
				remplissage_localisation.inserrer("Dos", 0);
				remplissage_localisation.inserrer("Fessier", 0);
				remplissage_localisation.inserrer("Jambe droite", 0);
				remplissage_localisation.inserrer("Jambe gauche", 0);
				remplissage_localisation.inserrer("Poitrine", 0);
				remplissage_localisation.inserrer("Region pelvienne", 0);
				remplissage_localisation.inserrer("Tete", 0);
				
				remplissage_localisation.inserrer("Région inferieur de l'abdomen", 1);
				remplissage_localisation.inserrer("Région supérieur de l'abdomen", 1);
		
				remplissage_localisation.inserrer("Aisselle droite", 2);
				remplissage_localisation.inserrer("Avant-bras droit", 2);
				remplissage_localisation.inserrer("Bras droit", 2);
				remplissage_localisation.inserrer("Coude droit",2);
				remplissage_localisation.inserrer("Doigts main droit", 2);
				remplissage_localisation.inserrer("Main droit", 2);
				remplissage_localisation.inserrer("Paume main droit", 2);
				remplissage_localisation.inserrer("Poignet droit", 2);
				remplissage_localisation.inserrer("Epaule droite", 2);
			
				remplissage_localisation.inserrer("Aisselle gauche", 3);
				remplissage_localisation.inserrer("Avant-bras gauche", 3);
				remplissage_localisation.inserrer("Bras gauche", 3);
				remplissage_localisation.inserrer("Coude gauche", 3);
				remplissage_localisation.inserrer("Doigts main gauche", 3);
				remplissage_localisation.inserrer("Main gauche", 3);
				remplissage_localisation.inserrer("Paume main gauche", 3);
				remplissage_localisation.inserrer("Poignet gauche", 3);
				remplissage_localisation.inserrer("Epaule gauche", 3);
				
				
				
				remplissage_localisation.inserrer("Cou", 4);
				
				remplissage_localisation.inserrer("Colonne dorsale", 5);
				remplissage_localisation.inserrer("Dos (droite)", 5);
				remplissage_localisation.inserrer("Dos (gauche)", 5);
				
				
				remplissage_localisation.inserrer("Fesse droite", 6);
				remplissage_localisation.inserrer("Fesse gauche", 6);
				
			
				remplissage_localisation.inserrer("Arrière du genou droit", 7);
				remplissage_localisation.inserrer("Cheville droite", 7);
				remplissage_localisation.inserrer("Cuisse droite", 7);
				remplissage_localisation.inserrer("Genou droite", 7);
				remplissage_localisation.inserrer("Mollet droit", 7);
				remplissage_localisation.inserrer("Muscles ischio-jambiers droits", 7);
				remplissage_localisation.inserrer("Orteils pied droit", 7);
				remplissage_localisation.inserrer("Pied droit", 7);
				remplissage_localisation.inserrer("Plante pied droit", 7);
				remplissage_localisation.inserrer("Tibia droit", 7);
			
				remplissage_localisation.inserrer("Arrière du genou gauche", 8);
				remplissage_localisation.inserrer("Cheville gauche", 8);
				remplissage_localisation.inserrer("Cuisse gauche", 8);
				remplissage_localisation.inserrer("Genou gauche", 8);
				remplissage_localisation.inserrer("Mollet gauche", 8);
				remplissage_localisation.inserrer("Muscles ischio-jambiers gauches", 8);
				remplissage_localisation.inserrer("Orteils pied gauche", 8);
				remplissage_localisation.inserrer("Pied gauche", 8);
				remplissage_localisation.inserrer("Plante pied gauche", 8);
				remplissage_localisation.inserrer("Tibia gauche", 8);
				
		
				remplissage_localisation.inserrer("Côté du thorax", 9);
				remplissage_localisation.inserrer("Poitrine côté droit", 9);
				remplissage_localisation.inserrer("Poitrine côté gauche", 9);
				remplissage_localisation.inserrer("Sternum", 9);
				
				
				remplissage_localisation.inserrer("Bassin", 10);
				remplissage_localisation.inserrer("Hanche droite", 10);
				remplissage_localisation.inserrer("Hanche gauche", 10);
				remplissage_localisation.inserrer("Parties génitales", 10);
				remplissage_localisation.inserrer("Région inguinale droite", 10);
				remplissage_localisation.inserrer("Région inguitale gauche", 10);

				remplissage_localisation.inserrer("Bouche", 11);
				remplissage_localisation.inserrer("Front", 11);
				remplissage_localisation.inserrer("Joue droite", 11);
				remplissage_localisation.inserrer("Joue gauche", 11);
				remplissage_localisation.inserrer("Mâchoire", 11);
				remplissage_localisation.inserrer("Nez", 11);
				remplissage_localisation.inserrer("Oreille droite", 11);
				remplissage_localisation.inserrer("Oreille gauche", 11);
				remplissage_localisation.inserrer("Tête", 11);
				remplissage_localisation.inserrer("Oeil droit", 11);
				remplissage_localisation.inserrer("Oeil gauche", 11);
				
				// premier lancement : aucun patient, on passe a l'inscription
				Intent i = new Intent(BienvenueActivity.this, InscriptionActivity.class);
        		startActivity(i);
        		// finish removes this screen from the back stack, so Back from registration does
        		// not return here.
        		finish();
				
			}
			else{
			//creation de boite de dialog
					 final View alertDialogView = LayoutInflater.from(BienvenueActivity.this).inflate(R.layout.authentification, null);
		         
		          // No buttons are set on the builder; the layout's own Btn_auth does the check.
		          AlertDialog.Builder bd = new AlertDialog.Builder(BienvenueActivity.this);
		            
		          bd.setView(alertDialogView);
		          bd.setTitle(" Authentification ");
		          EditText Edt_mail = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mail);
				  EditText Edt_pass = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mdp);
				  Button btn_auth = (Button) alertDialogView.findViewById(R.id.Btn_auth);
				  Edt_mail.getText().toString();
				  Edt_pass.getText().toString();
				  
				  
				  // The fields are read again at tap time, not when the dialog is built, so the
				  // text typed at that moment is what gets compared.
				  btn_auth.setOnClickListener(new View.OnClickListener() {		           	    
		               	    @Override
		    	    		public void onClick(View v) {				           	    	
		               	    	// On recupere les EditText de la boite de dialogue
		               	    	
		    	    			
		        			EditText Edt_mail = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mail);
		    				EditText Edt_pass = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mdp);
		    			    Button  btn_mdp = (Button) alertDialogView.findViewById(R.id.Btn_auth_mdp);
		    			    
		    			    String mail=Edt_mail.getText().toString();
		               		String pass=Edt_pass.getText().toString();
		               		
		               		// Only the first stored patient is checked, and both mail and password
		               		// must match exactly, case included. get(0) is safe because this
		               		// branch runs only when the list is non-empty.
		               		if((test_content.get(0).getMail_pat()).toString().equals(mail) && (test_content.get(0).getMdp_pat()).toString().equals(pass)){
				           	    Intent j = new Intent(BienvenueActivity.this, MainActivity.class);       	    		
				           	    startActivity(j);
				           	    // Finishing here keeps Back in MainActivity from returning to
				           	    // sign-in.
				           	    finish();
		               		}
		               		else{
		               			EditText Edt_mail1 = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mail);
		               			EditText Edt_pass1 = (EditText) alertDialogView.findViewById(R.id.Edt_auth_mdp);
		               			
					               // Both fields get the same error, since the check does not tell
					               // which one is wrong.
					               Edt_mail1.setError("combinaison mail et mot de passe incorrect");
					               Edt_pass1.setError("combinaison mail et mot de passe incorrect");
					               		               
					           	// Btn_auth_mdp gets its listener only here, after a failed
					           	// attempt; each later failure replaces it with an identical one.
					           	btn_mdp.setOnClickListener(new View.OnClickListener() {		
					           		@Override
					           		public void onClick(View v) {
					           			
					           			// The PDF is written first and mailed second. On any
					           			// failure the toast shows and return skips the mail, so no
					           			// intent is sent without a finished file.
					           			try {
					          				     
					          				      Log.i(null, "ici 2");
		             				        	   Document document = new Document();
		             				        	   // FileOutputStream overwrites any Password.pdf
		             				        	   // already at FILEPass.
		             				        	   PdfWriter.getInstance(document, new FileOutputStream(FILEPass));
		   
		             				        	   Log.i(null, "ici 3");
		             				        	   document.open();
		             				        	
		             				        	   document.addTitle("My first PDF");
		             				        	
		             				        	   addMetaData(document);
		             				        	   addTitlePage(document);
		             				        	   document.close();
		             				        	 
		             				        	  } catch (Exception e) {
		             				        		 
		             				        	   e.printStackTrace();
		             				        	   Toast.makeText(BienvenueActivity.this, "le fichier du mot de passe n'a pas pu être créé", Toast.LENGTH_LONG).show();
		             				        	   return;
		             				        	  }
					           			
										
					           			// The patient's stored address is prefilled as recipient,
					           			// and the PDF is attached as a file Uri; the chooser lets
					           			// the user pick the mail app.
					           			Intent i = new Intent(android.content.Intent.ACTION_SEND);
					        			i.setType("text/plain");  
					        			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{test_content.get(0).getMail_pat()});			
					        			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mot de Passe oublié");  
					        			i.putExtra(Intent.EXTRA_TEXT, "ci joint vous trouverez votre ancien mot de passe ");
					        			
					        			
					        			 File file = new File(FILEPass);
					        		     Uri uri = Uri.parse("file://" + file.getAbsolutePath());
					        		  
					        		     i.putExtra(Intent.EXTRA_STREAM, uri);
					        			
					        			//Envoie de l'intent par mail
											try {  
												// If no app can handle the send, the exception is
												// caught and nothing is shown.
												startActivity(Intent.createChooser(i, "Send mail..."));
												
										} catch (ActivityNotFoundException ex) {  
											
										}  
											
					           		
					           		}
					           	 
					           		});
								
					           		
					               		               		               					
									}
		    					}
					  
				
		          	});
		           		
		          	AlertDialog alertDialog = bd.create();
		          	alertDialog.show();
		          	
			  
			}
		}
	};

	 /**
	  * Fills the PDF info fields with fixed text; none of them depends on the patient.
	  */
	 private static void addMetaData(Document document) {
		    document.addTitle("My first PDF");
		    document.addSubject("Using iText");
		    document.addKeywords("Java, PDF, iText");
		    document.addAuthor("Alex Martin");
		    document.addCreator("Alex Martin");
		  }

			 
		  /**
		   * Builds one block: a heading, a line with the system user name and current time, three
		   * blank lines, the label, eight blank lines, then the first patient's password in red.
		   * It reads test_content.get(0), which holds because it is reached only from the sign-in
		   * branch.
		   */
		  private static void addTitlePage(Document document)
		      throws DocumentException {
		    Paragraph preface = new Paragraph();
		    // Lets write a big header
		    preface.add(new Paragraph("Mot de passe", catFont));

		    // Will create: Report generated by: _name, _date
		    preface.add(new Paragraph(
		        "Report generated by: " + System.getProperty("user.name") + ", " + new Date(),
		        smallBold));
		    addEmptyLine(preface, 3);
		    preface.add(new Paragraph(
		        "Votre ancien Mot de passe est : ", smallBold));
		    
		    addEmptyLine(preface, 8);
		    preface.add(new Paragraph(
		        (test_content.get(0).getMdp_pat()), redFont));

		    document.add(preface);
		    // Start a new page
		    document.newPage();
		  }

		  /**
		   * Adds the given number of paragraphs, each holding one space; for example, 3 gives
		   * three blank lines, and 0 or less adds nothing.
		   */
		  private static void addEmptyLine(Paragraph paragraph, int number) {
		    for (int i = 0; i < number; i++) {
		      paragraph.add(new Paragraph(" "));
		    }
		  }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bienvenue);
		// The store is opened before the worker thread starts, so it is ready when the handler
		// reads it three seconds later.
		op_patient= new OpPatient(this,"Patient.db", 1);
		op_patient.open();
		
		remplissage_localisation = new OpLocalisation(this ,"Localisation.db",1);
		remplissage_localisation.open();
		// The path is fixed here, before the sign-in dialog that writes the PDF can appear.
		FILEPass = getExternalFilesDir(null)+File.separator+"Password.pdf" ;
		
		// The dialog is kept in a field so both the worker thread and onDestroy can dismiss it.
		dialog = ProgressDialog.show(this, "Information","Chargement des données ");
			
			final Thread thread=new Thread(new Runnable(){
			public void run()
			{
				// The wait is a fixed three seconds. The dialog is dismissed only if the sleep
				// ends normally, but the message is sent either way, so routing still happens
				// after an interrupt.
				try {Thread.sleep(3000);
				dialog.dismiss();}
				
				catch (InterruptedException e) {
					e.printStackTrace();
				}				
				handler.sendEmptyMessage(0);
			}		
		});
		thread.start();
	}

	@Override
	protected void onDestroy() {
		// This is set first, so a message already queued finds it true and does nothing.
		detruite = true;
		dialog.dismiss();
		//le fichier du mot de passe ne reste pas apres cet ecran
		new File(FILEPass).delete();
		super.onDestroy();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bienvenue, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
