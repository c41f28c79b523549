/*
 * Plain data holder for one medicine: its id, its numeric code, its name and its type, read and
 * written through getters and setters.
 */
package com.privaza.controlhealth.calendrier.medicaments;

public class Medicament
{
	
	private int id_med;
	private int code_med;
	private String nom_med;
	private String type_med;
	
	/**
	 * The no-argument constructor leaves both ints at 0 and both strings null until the setters
	 * fill them.
	 */
	public Medicament()
	{
		super();
	}

	public Medicament(int id_med,int code_med,String nom_med,String type_med) {
		super();
		this.id_med=id_med;
		this.code_med=code_med;
		this.nom_med=nom_med;
		this.type_med=type_med;
	}

	
	public int getCode_med() {
		return code_med;
	}

	public int getId_med() {
		return id_med;
	}

	public String getNom_med() {
		return nom_med;
	}

	public String getType_med() {
		return type_med;
	}

	public void setCode_med(int code_med) {
		this.code_med = code_med;
	}

	public void setId_med(int id_med) {
		this.id_med = id_med;
	}

	public void setNom_med(String nom_med) {
		this.nom_med = nom_med;
	}

	public void setType_med(String type_med) {
		this.type_med = type_med;
	}


	
}
