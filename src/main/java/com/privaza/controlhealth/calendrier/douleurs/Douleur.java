/*
 * Carries one recorded pain as text (location name, intensity label, date and comment) plus an
 * integer row id.
 */
package com.privaza.controlhealth.calendrier.douleurs;

public class Douleur 
{
	/**
	 * Intensite_doul holds the label chosen in IntensiteDouleurActivity, for example "moyenne"
	 * when the bar rests at 50.
	 */
	private String nom_localisation , Intensite_doul,date_douleur,comment_doul;
	private int id_douleur;

	
	
	/**
	 * The id is not a constructor argument. OpDouleur.getAllDouleurs sets it with setId_douleur
	 * after building the object, so a new Douleur has id 0 until then.
	 */
	public Douleur(String nom_localisation, String intensite_doul,
			String date_douleur, String comment_doul) {
		super();
		this.nom_localisation = nom_localisation;
		Intensite_doul = intensite_doul;
		this.date_douleur = date_douleur;
		this.comment_doul = comment_doul;
	}

	
	public String getNom_localisation()
	{
		return nom_localisation;
	}

	public void setNom_localisation(String nom_localisation)
	{
		this.nom_localisation = nom_localisation;
	}

	public String getIntensite_doul()
	{
		return Intensite_doul;
	}

	public void setIntensite_doul(String intensite_doul)
	{
		Intensite_doul = intensite_doul;
	}

	public String getDate_douleur()
	{
		return date_douleur;
	}

	public void setDate_douleur(String date_douleur)
	{
		this.date_douleur = date_douleur;
	}

	public String getComment_doul()
	{
		return comment_doul;
	}

	public void setComment_doul(String comment_doul)
	{
		this.comment_doul = comment_doul;
	}

	public int getId_douleur()
	{
		return id_douleur;
	}

	public void setId_douleur(int id_douleur)
	{
		this.id_douleur = id_douleur;
	}
	
}
