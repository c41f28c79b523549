/*
 * Builds a settings screen that loads every stored health record and medication entry from local
 * databases and can export them all as one PDF. onCreate opens each database helper, reads its
 * full contents, closes it, and copies the readings into static parallel arrays and lists. The
 * static PDF builders later read those fields when the user confirms the export dialog, so
 * onCreate must have run before any builder is called. The export writes a title page, then seven
 * numbered chapters in a fixed order, each holding either a table or a short message when its
 * source is empty.
 */
package com.privaza.controlhealth.principale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.itextpdf.text.Anchor;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.List;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.privaza.controlhealth.calendrier.dossierperso.OpPoids;
import com.privaza.controlhealth.calendrier.dossierperso.OpRythme;
import com.privaza.controlhealth.calendrier.dossierperso.OpTemperature;
import com.privaza.controlhealth.calendrier.dossierperso.OpTension;
import com.privaza.controlhealth.calendrier.dossierperso.Poid;
import com.privaza.controlhealth.calendrier.dossierperso.Rythme;
import com.privaza.controlhealth.calendrier.dossierperso.Temperature;
import com.privaza.controlhealth.calendrier.dossierperso.Tension;
import com.privaza.controlhealth.calendrier.medicaments.Medicament;
import com.privaza.controlhealth.calendrier.medicaments.OpMedicament;
import com.privaza.controlhealth.calendrier.medicaments.OpPrendre;
import com.privaza.controlhealth.calendrier.medicaments.OpPrescription;
import com.privaza.controlhealth.calendrier.medicaments.Prendre;
import com.privaza.controlhealth.calendrier.medicaments.Prescription;
import com.privaza.controlhealthh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class Parametrage_gestion extends Activity {
	/**
	 * Parallel arrays: index i of a value array and index i of the matching date array describe
	 * the same reading. They are static so the static PDF builders can read what onCreate loaded.
	 */
	public static double valeur_tension[];
	public static String date_tension[];
	public static double valeur_temperature[];
	public static String date_temperature[];
	public static double valeur_poids[];
	public static String date_poids[];
	public static double valeur_rythme[];
	public static String date_rythme[];
	/**
	 * Target path of the full export in the external storage root. The failure handler deletes
	 * this file.
	 */
	private static String FILE = Environment.getExternalStorageDirectory()+File.separator +"Tous les Donnees.pdf";
    private static String FILETemp = Environment.getExternalStorageDirectory()+File.separator +"Temperature.pdf";
    private static String FILETension = Environment.getExternalStorageDirectory()+File.separator +"Tension.pdf";
    private static String FILERythme = Environment.getExternalStorageDirectory()+File.separator +"Rythme.pdf";
    private static String FILEPoids = Environment.getExternalStorageDirectory()+File.separator +"Poids.pdf";
    /**
     * Bold 18 pt font used for the title line and for every chapter heading anchor.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,Font.BOLD);
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.NORMAL, BaseColor.RED);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD);
    /**
     * Medication, prescription and reminder lists. onCreate replaces each one with the database
     * contents before any export can run.
     */
    public static ArrayList<Medicament> content_medicament = new ArrayList<Medicament>();
    public static ArrayList<Prescription> content_presc = new ArrayList<Prescription>();
    public static ArrayList<Prendre> content_prendre = new ArrayList<Prendre>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parametrage_gestion);
		OpTemperature op_temp = new OpTemperature(this, "Temperature.db", 1);
		OpPoids op_poids = new OpPoids(this, "Poids.db", 1);
		OpRythme op_rythme = new OpRythme(this, "Rythme.db", 1);
		OpTension op_tension = new OpTension(this, "Tension.db", 1);
		OpMedicament op_medicament = new OpMedicament(this, "medicaments.db", 1);
		OpPrescription op_prescription = new OpPrescription(this, "prescription.db", 1);
		OpPrendre op_prendre = new OpPrendre(this, "prendre.db", 1);
		// Every helper is opened before any getAll call, because the reads below need an open
		// database.
		op_temp.open();
		op_poids.open();
		op_rythme.open();
		op_tension.open();
		op_medicament.open();
		op_prescription.open();
		op_prendre.open();
		Button btn_a_propos = (Button)findViewById(R.id.Btn_a_propos);
		btn_a_propos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent a_propos = new Intent(Parametrage_gestion.this, Apropos.class);
				startActivity(a_propos);
			}
		});
		ArrayList<Temperature> content_temp = new ArrayList<Temperature>();
		// The list returned by the helper replaces the empty list created on the line above.
		content_temp = op_temp.getAllTemperature();
		ArrayList<Tension> content_tension = new ArrayList<Tension>();
		content_tension = op_tension.getAllTension();
		ArrayList<Poid> content_poids = new ArrayList<Poid>();
		content_poids = op_poids.getAllPoids();
		ArrayList<Rythme> content_rythme = new ArrayList<Rythme>();
		content_rythme = op_rythme.getAllRythme();
		// The medication lists go straight into the static fields, because their table builders
		// read the lists directly instead of copied arrays.
		content_medicament = op_medicament.getAllMedicaments();
		content_presc = op_prescription.getAllPrescriptions();
		content_prendre = op_prendre.getAllPrises();
		// All reads are finished, so the helpers can be closed. The returned lists stay in memory
		// and are still used after this point.
		op_temp.close();
		op_poids.close();
		op_rythme.close();
		op_tension.close();
		op_medicament.close();
		op_prescription.close();
		op_prendre.close();
		Log.i(null, "taille "+String.valueOf(content_temp.size()));
		// Each array gets exactly its list's size. With no readings, the length is zero, and the
		// addContent methods check that length to print a message instead of a table.
		date_temperature = new String[content_temp.size()];
		valeur_temperature = new double[content_temp.size()];
		date_tension = new String[content_tension.size()];
		valeur_tension = new double[content_tension.size()];
		date_poids = new String[content_poids.size()];
		valeur_poids = new double[content_poids.size()];
		date_rythme = new String[content_rythme.size()];
		valeur_rythme = new double[content_rythme.size()];
		// Copies each record's date and value into the same index of both arrays, so for any i the
		// two arrays describe one reading.
		for (int i=0; i<content_temp.size(); i++){
			date_temperature[i] = content_temp.get(i).getDate_temperature();
			valeur_temperature[i] = content_temp.get(i).getValeur_temperature();
		}
		for (int i=0; i<content_tension.size(); i++){
			date_tension[i] = content_tension.get(i).getDate_tension();
			valeur_tension[i] = content_tension.get(i).getValeur_tension();
		}
		
		for (int i=0; i<content_poids.size(); i++){
			date_poids[i] = content_poids.get(i).getDate_poids();
			valeur_poids[i] = content_poids.get(i).getValeur_poids();
		}
		
		for (int i=0; i<content_rythme.size(); i++){
			date_rythme[i] = content_rythme.get(i).getDate_rythme();
			valeur_rythme[i] = content_rythme.get(i).getValeur_rythme();
		}
		Button extraire = (Button)findViewById(R.id.Btn_extraction);
		// The extraction button opens a dialog built from a custom layout. The PDF is only written
		// when that dialog's OK button is pressed.
		extraire.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater layoutInflater
			     = LayoutInflater.from(Parametrage_gestion.this);
			   // Declared final so the OK handler can look up the checkbox inside this inflated
			   // view.
			   final View alertDialogView = layoutInflater.inflate(R.layout.extraction_detail, null);
			   
			   AlertDialog.Builder bd = new AlertDialog.Builder(Parametrage_gestion.this);
			   bd.setView(alertDialogView);
			   bd.setNegativeButton("OK",new DialogInterface.OnClickListener() {
				      @Override
				      public void onClick(DialogInterface dialog, int which) {
				    	CheckBox chek_donnees = (CheckBox)alertDialogView.findViewById(R.id.Check_tous);
				    	// Only the "all data" checkbox triggers an export. If it is unchecked,
				    	// pressing OK just closes the dialog and writes nothing.
				    	if (chek_donnees.isChecked()){
				    		 Log.i(null, "extraire dd");
				    		 try {Log.i(null, "ici 2");
							Document document = new Document();
						      // Binding the writer to the file stream must come before
						      // document.open(), because content added to an unbound document is
						      // not written anywhere.
						      PdfWriter.getInstance(document, new FileOutputStream(FILE));
						      Log.i(null, "ici 3");
						      document.open();
						      document.addTitle("My first PDF");
						      // addMetaData also sets the title, so the same title is set twice
						      // here. The second call is the one that follows addTitle above.
						      addMetaData(document);
						      addTitlePage(document);
						      // This call order fixes the order of chapters in the file. It
						      // matches the chapter numbers the builders pass: temperature 1,
						      // tension 2, weight 3, heart rate 4, medications 5, prescriptions 6,
						      // reminders 7.
						      addContentTemperature(document);
						      addContentTension(document);
						      addContentPoids(document);
						      addContentRythme(document);
						      addContentMedicament(document);
						      addContentPrescription(document);
						      addContentPrise(document);
						      // Closing the document finishes the PDF and writes its trailer. A
						      // file that is never closed is left incomplete.
						      document.close();
				    		 } catch (Exception e) {
				    		      // Any failure, whether an I/O, iText or runtime exception,
				    		      // deletes the partly written file so a broken PDF is not left
				    		      // behind, then tells the user with a long toast.
				    		      e.printStackTrace();
				    		      new File(FILE).delete();
				    		      Toast.makeText(Parametrage_gestion.this, "l'extraction des donn\u00e9es a \u00e9chou\u00e9", Toast.LENGTH_LONG).show();
				    		    }
				    	} 	
				      }
				  });			   
				
				AlertDialog alertDialog = bd.create();
			   alertDialog.show();
			}
		});
		Button Btn_profil = (Button)findViewById(R.id.Btn_Gestion_profil);
		Btn_profil.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent profil = new Intent(Parametrage_gestion.this, Profil_activity.class);
				startActivity(profil);
			}
		});
		
	}
	/**
	 * Fills the PDF document-information fields. Because iText keeps metadata until open() has
	 * written the header, this must be called after open() in the flow above but before the first
	 * page content is flushed.
	 */
	private static void addMetaData(Document document) {
	    document.addTitle("My first PDF");
	    document.addSubject("Using iText");
	    document.addKeywords("Java, PDF, iText");
	    document.addAuthor("Jean Dupont");
	    document.addCreator("Jean Dupont");
	  }
	/**
	 * Writes the cover page: a large heading, a line with the JVM user.name property and the
	 * current date and time, three blank lines, a description sentence, and eight more blank
	 * lines. newPage then forces the first chapter onto page two.
	 */
	private static void addTitlePage(Document document)
		      throws DocumentException {
		    Paragraph preface = new Paragraph();
		    preface.add(new Paragraph("MedCare", catFont));		    
		    preface.add(new Paragraph(
		            "Report generated by: " + System.getProperty("user.name") + ", " + new Date(), smallBold));		    
		    addEmptyLine(preface, 3);
		    preface.add(new Paragraph(
		            "Ce document contient tous les donn\u00e9es personnelles qui sont stock\u00e9es dans l'application MedCare ",
		            smallBold));
		    addEmptyLine(preface,8);		    
		    document.add(preface);
		    document.newPage();
		  }
	 /**
	  * Chapter 1. The anchor gives the heading a named destination. Five blank lines separate the
	  * heading from the body. A zero-length date array, meaning no readings were loaded, produces
	  * a single message paragraph instead of a table.
	  */
	 private static void addContentTemperature(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Les Valeurs du Temp\u00e9rature", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 1);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 5);
		    catPart.add(paragraph);		   
		    if (date_temperature.length == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour la Temperature");
		        catPart.add(paragraph1);
		    }else{
		    	createTableTemperature(catPart);
		    }		    
		    document.add(catPart);
		    // A second anchor is created and named, but it is never added to the document, so it
		    // leaves no mark in the PDF.
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");		  }
	 /**
	  * Chapter 5. It follows the same pattern as the reading chapters but adds six blank lines,
	  * and it tests the medication list size directly instead of an array length.
	  */
	 private static void addContentMedicament(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Liste des M\u00e9dicaments", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 5);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 6);
		    catPart.add(paragraph);		   
		    if (content_medicament.size() == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour les M\u00e9dicaments");
		        catPart.add(paragraph1);
		    }else{
		    	createTableMedicaments(catPart);
		    }		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");		  }
	 /**
	  * Chapter 6. An empty prescription list gives a message; otherwise the seven-column
	  * prescription table is added.
	  */
	 private static void addContentPrescription(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Liste des Prescriptions", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 6);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 6);
		    catPart.add(paragraph);		   
		    if (content_presc.size() == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour les Prescription");
		        catPart.add(paragraph1);
		    }else{
		    	createTablePrescription(catPart);
		    } 		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");	
		 }
	 /**
	  * Chapter 7. The message or table choice depends on the reminder list's size, but the table
	  * rows are counted from the prescription list, as createTablePrise shows.
	  */
	 private static void addContentPrise(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Liste des Rappels sur les M\u00e9dicaments", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 7);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 6);
		    catPart.add(paragraph);		   
		    if (content_prendre.size() == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour les Rappels");
		        catPart.add(paragraph1);
		    }else{
		    	createTablePrise(catPart);
		    } 		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");	
		 }
	 /**
	  * Chapter 2, for blood pressure readings. It follows the same shape as chapter 1, using the
	  * tension arrays.
	  */
	 private static void addContentTension(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Les Valeurs du Tension", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 2);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 5);
		    catPart.add(paragraph);		   
		    if (date_tension.length == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour la Tension");
		        catPart.add(paragraph1);
		    }else{
		    	createTableTension(catPart);
		    } 		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");	  }
	 /**
	  * Chapter 3, for weight readings. The empty check uses the weight date array's length.
	  */
	 private static void addContentPoids(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Les valeurs du Poids", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 3);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 5);
		    catPart.add(paragraph);		   
		    if (date_poids.length == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour le Poids");
		        catPart.add(paragraph1);
		    }else{
		    	createTablePoids(catPart);
		    }		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");	  }
	 /**
	  * Chapter 4, for heart rate readings. The empty check uses the heart rate date array's
	  * length.
	  */
	 private static void addContentRythme(Document document) throws DocumentException {
		    Anchor anchor = new Anchor("Les valeurs du Rythme Cardiaque", catFont);
		    anchor.setName("ESTIMATING APP");
		    Chapter catPart = new Chapter(new Paragraph(anchor), 4);		    
		    Paragraph paragraph = new Paragraph();
		    addEmptyLine(paragraph, 5);
		    catPart.add(paragraph);		   
		    if (date_rythme.length == 0){
		    	Paragraph paragraph1 = new Paragraph();
		        paragraph1.add("Vous n'avez pas ins\u00e9rer des donn\u00e9es pour le Rythme Cardiaque");
		        catPart.add(paragraph1);
		    }else{
		    	createTableRythme(catPart);
		    }		    
		    document.add(catPart);
		    Anchor anchor2 = new Anchor("Second Chapter", catFont);
		    anchor2.setName("Second Chapter");	  }
		  /**
		   * Three-column table: date, value, and a blank third column. The header row has three
		   * cells and each reading adds three more. For example, two readings give 3 + 2×3 = 9
		   * cells, which is three full rows.
		   */
		  private static void createTableTemperature(Section subCatPart)
		      throws BadElementException {
		    PdfPTable table = new PdfPTable(3);
		    PdfPCell c1 = new PdfPCell(new Phrase("Date Temperature:"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);
		    PdfPCell c11= new PdfPCell(new Phrase("Valeur de Temperature"));
		    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c11);		
		    PdfPCell c12= new PdfPCell(new Phrase(""));
		    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c12);
		    // Marks the first row as a header, so iText repeats it at the top of each page when
		    // the table spans pages.
		    table.setHeaderRows(1);
		    for (int i= 0; i<date_temperature.length; i++){
		    	table.addCell(date_temperature[i]);
		    	// The double is printed by String.valueOf, so 37.0 appears as "37.0" with no
		    	// rounding or unit.
		    	table.addCell(String.valueOf(valeur_temperature[i]));
		    	table.addCell("");
		    }		   
		    subCatPart.add(table);
		  }
		  /**
		   * One row per medication: its code, name and type. The row count equals the medication
		   * list size, and the caller has already ruled out an empty list.
		   */
		  private static void createTableMedicaments(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(3);
			    PdfPCell c1 = new PdfPCell(new Phrase("Code M\u00e9dicament :"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Nom M\u00e9dicament :"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase("Type M\u00e9dicament :"));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			   
			    table.setHeaderRows(1);
			    for (int i= 0; i<content_medicament.size();i++){			    	
			    	// The code is converted with String.valueOf because addCell(String) needs
			    	// text; the name and type are passed as returned.
			    	table.addCell(String.valueOf(content_medicament.get(i).getCode_med()));
			    	table.addCell(content_medicament.get(i).getNom_med());
			    	table.addCell(content_medicament.get(i).getType_med());
			    }		   
			    subCatPart.add(table);
			  }
		  /**
		   * Seven-column prescription table. The header has seven cells, and each prescription
		   * adds exactly seven, so rows stay aligned. Adding a column means updating the
		   * constructor count, the header and the loop together.
		   */
		  private static void createTablePrescription(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(7);
			    PdfPCell c1 = new PdfPCell(new Phrase("Code M\u00e9dicament :"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Date de prise :"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase("Nombre des jours:"));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			    PdfPCell c13= new PdfPCell(new Phrase("Unit\u00e9 :"));
			    c13.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c13);
			    PdfPCell c14= new PdfPCell(new Phrase("Nombre des doses :"));
			    c14.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c14);
			    PdfPCell c15= new PdfPCell(new Phrase("Fr\u00e9quence :"));
			    c15.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c15);
			    PdfPCell c16= new PdfPCell(new Phrase("Chaque (jours) :"));
			    c16.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c16);
			    table.setHeaderRows(1);
			    for (int i= 0; i<content_presc.size();i++){			    	
			    	table.addCell(String.valueOf(content_presc.get(i).getCode_med_presc()));
			    	table.addCell(content_presc.get(i).getDate_debut());
			    	table.addCell(String.valueOf(content_presc.get(i).getNbre_jours()));
			    	table.addCell(String.valueOf(content_presc.get(i).getUnite()));
			    	table.addCell(String.valueOf(content_presc.get(i).getNb_doses()));
			    	table.addCell(String.valueOf(content_presc.get(i).getFrequence()));
			    	table.addCell(String.valueOf(content_presc.get(i).getUnite_temps()));
			    }		   
			    subCatPart.add(table);
			  }
		  /**
		   * Six-column reminder table. The data for each row comes from two lists: code, start
		   * date and reminder fields from the prescription list, and the first dose time and
		   * interval from the reminder list.
		   */
		  private static void createTablePrise(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(6);
			    PdfPCell c1 = new PdfPCell(new Phrase("Code M\u00e9dicament :"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Date de prise :"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase("Heure de premiere prise :"));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			    PdfPCell c13= new PdfPCell(new Phrase("Pas entre les prises :"));
			    c13.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c13);
			    PdfPCell c14= new PdfPCell(new Phrase("Se rappeler dans :"));
			    c14.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c14);
			    PdfPCell c15= new PdfPCell(new Phrase("Nombre des heures :"));
			    c15.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c15);			    
			    table.setHeaderRows(1);
			    // The loop runs over the prescription list's size and reads the reminder list at
			    // the same index. This requires the two lists to line up entry for entry, and the
			    // reminder list must hold at least as many entries as the prescription list.
			    for (int i= 0; i<content_presc.size();i++){			    	
			    	table.addCell(String.valueOf(content_presc.get(i).getCode_med_presc()));
			    	table.addCell(content_presc.get(i).getDate_debut());
			    	table.addCell(content_prendre.get(i).getHeure_premier_prise());
			    	table.addCell(String.valueOf(content_prendre.get(i).getPas_entre_prises()));
			    	table.addCell(content_presc.get(i).getPremier_rappel_med());
			    	table.addCell(String.valueOf(content_presc.get(i).getRappel_med()));
			    }		   
			    subCatPart.add(table);
			  }
			  
		  /**
		   * Heart rate table, built the same way as the temperature table. With n readings it
		   * holds 3 + 3n cells.
		   */
		  private static void createTableRythme(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(3);
			    PdfPCell c1 = new PdfPCell(new Phrase("Date Rythme:"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Valeur de Rythme"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase(""));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			    table.setHeaderRows(1);
			    for (int i= 0; i<date_rythme.length; i++){
			    	table.addCell(date_rythme[i]);
			    	table.addCell(String.valueOf(valeur_rythme[i]));
			    	table.addCell("");
			    }		   
			    subCatPart.add(table);
			  }
		  /**
		   * Weight table, built with the same layout: a date, the value printed with
		   * String.valueOf, and an empty third cell.
		   */
		  private static void createTablePoids(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(3);
			    PdfPCell c1 = new PdfPCell(new Phrase("Date Poids:"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Valeur du Poids"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase(""));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			    table.setHeaderRows(1);
			    for (int i= 0; i<date_poids.length; i++){
			    	table.addCell(date_poids[i]);
			    	table.addCell(String.valueOf(valeur_poids[i]));
			    	table.addCell("");
			    }		   
			    subCatPart.add(table);
			  }
		  /**
		   * Blood pressure table. Each reading is stored as a single double, so it prints as one
		   * number such as "12.8".
		   */
		  private static void createTableTension(Section subCatPart)
			      throws BadElementException {
			    PdfPTable table = new PdfPTable(3);
			    PdfPCell c1 = new PdfPCell(new Phrase("Date Tension:"));
			    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c1);
			    PdfPCell c11= new PdfPCell(new Phrase("Valeur de Tension"));
			    c11.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c11);		
			    PdfPCell c12= new PdfPCell(new Phrase(""));
			    c12.setHorizontalAlignment(Element.ALIGN_CENTER);
			    table.addCell(c12);
			    table.setHeaderRows(1);
			    for (int i= 0; i<date_tension.length; i++){
			    	table.addCell(date_tension[i]);
			    	table.addCell(String.valueOf(valeur_tension[i]));
			    	table.addCell("");
			    }		   
			    subCatPart.add(table);
			  }
		  /**
		   * Adds a numbered, non-lettered list with 10 pt symbol indentation and three fixed items
		   * to the given section.
		   */
		  private static void createList(Section subCatPart) {
			    List list = new List(true, false, 10);
			    list.add(new ListItem("First point"));
			    list.add(new ListItem("Second point"));
			    list.add(new ListItem("Third point"));
			    subCatPart.add(list);
			  }

			  /**
			   * Pads a paragraph vertically by appending one single-space paragraph per requested
			   * line. For example, number 3 adds three lines, while 0 or a negative number adds
			   * nothing.
			   */
			  private static void addEmptyLine(Paragraph paragraph, int number) {
			    for (int i = 0; i < number; i++) {
			      paragraph.add(new Paragraph(" "));
			    }
			  }
}
