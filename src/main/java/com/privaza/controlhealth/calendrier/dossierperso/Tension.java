/*
 * Holds one patient-linked entry with an integer id, a numeric value and a date string. Three
 * helpers take the day, month and year out of the date by fixed character ranges.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

public class Tension
{
	private String cin_patient;
	private int Id_tension;
	private double Valeur_tension;
	private  String Date_tension;
	
	
	public Tension(String cin_patient, int id_tension, double valeur_tension,
			String date_tension) {
		this.cin_patient = cin_patient;
		Id_tension = id_tension;
		Valeur_tension = valeur_tension;
		Date_tension = date_tension;
	}

	public Tension() {
	}

	
	public String getDate_tension()
	{
		return Date_tension;
	}

	public String getCin_patient()
	{
		return cin_patient;
	}

	
	public int getId_tension()
	{
		return Id_tension;
	}

	
	public double getValeur_tension()
	{
		return Valeur_tension;
	}

	
	public void setDate_tension(String date_tension)
	{
		Date_tension = date_tension;
	}

	public void setCin_patient(String  cin_pat)
	{
		cin_patient = cin_pat;
	}


	public void setId_tension(int id_tension)
	{
		Id_tension = id_tension;
	}

	/**
	 * Returns characters 0–1 of the date. The month and year helpers below read 3–4 and 6–9, so
	 * every date must have at least ten characters or substring throws.
	 */
	public String get_day_Date_tension()
	{
		return Date_tension.substring(0, 2);
		
	}
	
	
	public void setValeur_tension(double valeur_tension)
	{
		Valeur_tension = valeur_tension;
	}
	
	public String get_mois_Date_tension()
	{
		return Date_tension.substring(3, 5);
		
	}
	public String get_annee_Date_tension()
	{
		return Date_tension.substring(6, 10);
		
	}
	

}
