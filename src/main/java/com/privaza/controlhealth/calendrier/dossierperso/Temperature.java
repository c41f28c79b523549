/*
 * Holds one patient-linked temperature entry: a patient key string, an integer id, a numeric value
 * and a date string. It has getters and setters, plus three helpers that slice day, month and year
 * out of the stored date by fixed positions.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

public class Temperature {
	
	private String cin_patient;
	private int id_temperature;
	private double valeur_temperature;
	private String date_temperature;
	
	
	
	public Temperature(String cin_patient, int id_temperature,
			double valeur_temperature, String date_temperature) {
		super();
		this.cin_patient = cin_patient;
		this.id_temperature = id_temperature;
		this.valeur_temperature = valeur_temperature;
		this.date_temperature = date_temperature;
	}
	public String getCin_patient()
	{
		return cin_patient;
	}
	public Temperature() {
	}

	
	public void setCin_patient(String cin_patient)
	{
		this.cin_patient = cin_patient;
	}
	
	public int getId_temperature() 
	{
		return id_temperature;
	}
	public void setId_temperature(int id_temperature) 
	{
		this.id_temperature = id_temperature;
	}
	
	
	public double getValeur_temperature()
	{
		return valeur_temperature;
	}
	public void setValeur_temperature(double valeur_temperature)
	{
		this.valeur_temperature = valeur_temperature;
	}
	
	
	public String getDate_temperature()
	{
		return date_temperature;
	}
	public void setDate_temperature(String date_temperature) 
	{
		this.date_temperature = date_temperature;
	}
	/**
	 * Returns characters 0–1 of the date. On a null date this throws NullPointerException instead
	 * of returning anything.
	 */
	public String get_day_Date_temperature()
	{
		return date_temperature.substring(0, 2);
		
	}
	public String get_mois_Date_temperature()
	{
		return date_temperature.substring(3, 5);
		
	}
	/**
	 * Returns characters 6–9 of the date, so a date shorter than ten characters makes substring
	 * throw StringIndexOutOfBoundsException.
	 */
	public String get_annee_Date_temperature()
	{
		return date_temperature.substring(6, 10);
		
	}

}
