/*
 * Holds one patient-linked reading: a patient key string, an integer id, a numeric value and a
 * date string. It has plain getters and setters, plus three helpers that cut the day, month and
 * year out of the date at fixed character positions.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

public class Rythme 
{
	private String cin_patient;
	private int Id_rythme;
	private double Valeur_rythme;
	private  String Date_rythme;
	
	
	public Rythme(String cin_patient, int id_rythme, double valeur_rythme,
			String date_rythme) {
		this.cin_patient = cin_patient;
		Id_rythme = id_rythme;
		Valeur_rythme = valeur_rythme;
		Date_rythme = date_rythme;
	}

	public Rythme() {
	}

	
	public String getDate_rythme()
	{
		return Date_rythme;
	}

	public String getCin_patient()
	{
		return cin_patient;
	}

	
	public int getId_rythme()
	{
		return Id_rythme;
	}

	
	public double getValeur_rythme()
	{
		return Valeur_rythme;
	}

	
	public void setDate_rythme(String date_rythme)
	{
		Date_rythme = date_rythme;
	}

	public void setCin_patient(String  cin_pat)
	{
		cin_patient = cin_pat;
	}


	public void setId_rythme(int id_rythme)
	{
		Id_rythme = id_rythme;
	}

	/**
	 * Returns characters 0–1 of the date. All three date helpers expect a string of at least ten
	 * characters with the parts at fixed offsets, and they throw on a shorter or null date.
	 */
	public String get_day_Date_rythme()
	{
		return Date_rythme.substring(0, 2);
		
	}
	
	
	public void setValeur_rythme(double valeur_rythme)
	{
		Valeur_rythme = valeur_rythme;
	}
	
	public String get_mois_Date_rythme()
	{
		return Date_rythme.substring(3, 5);
		
	}
	public String get_annee_Date_rythme()
	{
		return Date_rythme.substring(6, 10);
		
	}
	
	
}
