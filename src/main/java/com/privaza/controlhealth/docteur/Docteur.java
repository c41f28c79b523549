/*
 * Plain holder for one doctor's matricule, names, phone, mail and specialty, with a getter and a
 * setter for each field. OpDocteur.getAllDocteurs builds these from table rows, and the list
 * screens read them back for display and editing.
 */
package com.privaza.controlhealth.docteur;

public class Docteur {
	/**
	 * The CNSS matricule, which Docteur_gestion uses as the key when updating or deleting the row.
	 */
	private String num_mat_doc ;
	private String nom_doct ;
	private String pre_doct;
	/**
	 * The phone is kept as text, so leading zeros and numbers of any length stay as typed.
	 */
	private String tel_doct;
	private String mail_doct ;
	private String specialite_doct ;
	
	/**
	 * The arguments run phone before mail, the same order in which getAllDocteurs reads the
	 * columns.
	 */
	public Docteur(String num_mat_doc, String nom_doct, String pre_doct,
			String tel_doct, String mail_doct, String specialite_doct) {
		super();
		this.num_mat_doc = num_mat_doc;
		this.nom_doct = nom_doct;
		this.pre_doct = pre_doct;
		this.tel_doct = tel_doct;
		this.mail_doct = mail_doct;
		this.specialite_doct = specialite_doct;
	}

	public String getNum_mat_doc() {
		return num_mat_doc;
	}

	public void setNum_mat_doc(String num_mat_doc) {
		this.num_mat_doc = num_mat_doc;
	}

	public String getNom_doct() {
		return nom_doct;
	}

	public void setNom_doct(String nom_doct) {
		this.nom_doct = nom_doct;
	}

	public String getPre_doct() {
		return pre_doct;
	}

	public void setPre_doct(String pre_doct) {
		this.pre_doct = pre_doct;
	}

	public String getTel_doct() {
		return tel_doct;
	}

	public void setTel_doct(String tel_doct) {
		this.tel_doct = tel_doct;
	}

	public String getMail_doct() {
		return mail_doct;
	}

	public void setMail_doct(String mail_doct) {
		this.mail_doct = mail_doct;
	}

	public String getSpecialite_doct() {
		return specialite_doct;
	}

	public void setSpecialite_doct(String specialite_doct) {
		this.specialite_doct = specialite_doct;
	}
	

}
