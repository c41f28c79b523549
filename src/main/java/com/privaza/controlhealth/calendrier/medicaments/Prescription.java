/*
 * Holds one prescription row as read by OpPrescription, whose ten-argument constructor fills the
 * fields from cursor indexes 0 to 9. Id_patient and Id_medicament are not among those fields, so
 * they stay 0 unless their setters are called. rappel_med has a getter and setter, but the
 * constructor is the only way to set it from the database.
 */
package com.privaza.controlhealth.calendrier.medicaments;

public class Prescription 
{
	/**
	 * Neither this field nor Id_medicament is set by the constructor or by OpPrescription, so both
	 * keep the int default 0 unless set.
	 */
	private int Id_patient;
	private int Id_medicament;
	/**
	 * Receives the prescription table's id column, the value that OpPrescription reads back but
	 * never writes.
	 */
	private int Id_prescriptin;
	private String date_debut;
	private int nbre_jours;
	private int unite_temps;
	private int frequence;
	private int nb_doses;
	private String unite;
	private int code_med_presc;
	private int rappel_med;
	private String premier_rappel_med;
	
	public Prescription()
	{
		
	}
	
	/**
	 * nb_dose is stored in nb_doses and premier_rappel in premier_rappel_med; the arguments follow
	 * OpPrescription's column order, not the field declaration order.
	 */
	public Prescription(int id_presc, String date_debut, int nbre_jours,
			int unite_temps, int frequence, int nb_dose, String unite, int code_med_presc, int rappel_med, String premier_rappel) {
		Id_prescriptin = id_presc;
		this.date_debut = date_debut;
		this.nbre_jours = nbre_jours;
		this.unite_temps = unite_temps;
		this.frequence = frequence;
		this.unite = unite;
		this.code_med_presc = code_med_presc;
		this.nb_doses = nb_dose;
		this.rappel_med = rappel_med;
		this.premier_rappel_med = premier_rappel;
	}

	public String getPremier_rappel_med() {
		return premier_rappel_med;
	}

	public void setPremier_rappel_med(String premier_rappel_med) {
		this.premier_rappel_med = premier_rappel_med;
	}

	public String getDate_debut() {
		return date_debut;
	}
	public int getFrequence() {
		return frequence;
	}
	public int getId_medicament() {
		return Id_medicament;
	}
	public int getId_patient() {
		return Id_patient;
	}
	public int getId_prescriptin() {
		return Id_prescriptin;
	}
	public int getNb_doses() {
		return nb_doses;
	}
	public int getUnite_temps() {
		return unite_temps;
	}
	public void setDate_debut(String date_debut) {
		this.date_debut = date_debut;
	}
	
	public int getNbre_jours() {
		return nbre_jours;
	}
	public void setNbre_jours(int nbre_jours) {
		this.nbre_jours = nbre_jours;
	}
	
	public void setFrequence(int frequence) {
		this.frequence = frequence;
	}
	
	public void setId_medicament(int id_medicament) {
		Id_medicament = id_medicament;
	}
	public void setId_patient(int id_patient) {
		Id_patient = id_patient;
	}
	public void setId_prescriptin(int id_prescriptin) {
		Id_prescriptin = id_prescriptin;
	}
	public void setNb_doses(int nb_doses) {
		this.nb_doses = nb_doses;
	}
	public String getUnite() {
		return unite;
	}
	public void setUnite(String unite) {
		this.unite = unite;
	}
	
	public void setUnite_temps(int unite_temps) {
		this.unite_temps = unite_temps;
	}
	public int getCode_med_presc() {
		return code_med_presc;
	}
	public void setCode_med_presc(int code_med_presc) {
		this.code_med_presc = code_med_presc;
	}
	public int getRappel_med() {
		return rappel_med;
	}
	public void setRappel_med(int rappel_med) {
		this.rappel_med = rappel_med;
	}
}
